/*
 * Stand-in for com.alee.extended.tree.AbstractAsyncTreeDataProvider of WebLaF 1.29 (not published
 * on Maven Central), written from its callers. The build uses WebLaF 1.27, whose
 * AbstractTreeDataProvider is the same base under another name: it implements 1.27's
 * AsyncTreeDataProvider and keeps the filter and comparator set through setChildsFilter and
 * setChildsComparator, answering them from getChildsFilter and getChildsComparator.
 */
package com.alee.extended.tree;

public abstract class AbstractAsyncTreeDataProvider<N extends AsyncUniqueNode> extends AbstractTreeDataProvider<N> {
}
