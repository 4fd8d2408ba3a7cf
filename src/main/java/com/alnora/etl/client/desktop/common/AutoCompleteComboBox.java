/*
 * Editable combo box whose editor document accepts only text that some item starts with, ignoring
 * case, and fills in the rest of that item. AutoCompleteDocument turns each insert, remove and
 * replace into a prefix and passes it to complete. complete finds the item through lookupItem,
 * selects it, rewrites the editor with the whole item and selects the part after the prefix. The
 * shared blnSelecting flag lets that rewrite, and the combo's own editor updates, bypass the
 * lookup.
 */
package com.alnora.etl.client.desktop.common;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import com.alee.laf.combobox.WebComboBox;

/**
 * Combo editável que completa o texto digitado com o primeiro item que começa por ele
 * (sem diferenciar maiúsculas). O item completado fica selecionado e a parte completada fica
 * marcada, de modo que a digitação continua por cima dela. Um texto que não inicia nenhum item é
 * recusado, então a seleção é sempre um dos itens.
 */
public class AutoCompleteComboBox extends WebComboBox {
	private static final long serialVersionUID = 1L;
	
	private JTextComponent txtEditor;
	
	/**
	 * Verdadeiro enquanto o próprio documento troca o texto do editor (e enquanto a seleção do
	 * combo o reescreve): essas alterações não passam pela busca.
	 */
	private boolean blnSelecting = false;
	
	public AutoCompleteComboBox(Object[] arrItems) {
		super(arrItems);
		
		setEditable(true);
		txtEditor = (JTextComponent) getEditor().getEditorComponent();
		// The document is swapped before the text is set, so setText goes through replace and
		// insertString here and selects the matching item.
		txtEditor.setDocument(new AutoCompleteDocument());
		
		if (getSelectedItem() != null) {
			txtEditor.setText(getSelectedItem().toString());
		}
	}
	
	/**
	 * Primeiro item cujo texto começa com o prefixo; o item selecionado tem preferência.
	 */
	private Object lookupItem(String strPrefix) {
		// The selected item is tried first so it survives a shorter prefix: with items Ana and
		// Anabel and Anabel selected, the prefix An keeps Anabel.
		Object objSelected = getSelectedItem();
		
		if (objSelected != null && startsWithIgnoreCase(objSelected.toString(), strPrefix)) {
			return objSelected;
		}
		
		// Otherwise the first item in list order wins; null items are skipped.
		for (int intItem = 0; intItem < getItemCount(); intItem++) {
			Object objItem = getItemAt(intItem);
			
			if (objItem != null && startsWithIgnoreCase(objItem.toString(), strPrefix)) {
				return objItem;
			}
		}
		
		return null;
	}
	
	private static boolean startsWithIgnoreCase(String strText, String strPrefix) {
		// Compares only the first strPrefix.length() characters, is false when the text is shorter
		// than the prefix, and is true for any item when the prefix is empty.
		return strText.regionMatches(true, 0, strPrefix, 0, strPrefix.length());
	}
	
	private class AutoCompleteDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		
		@Override
		public void insertString(int intOffset, String strText, AttributeSet attributeSet) throws BadLocationException {
			// Rewrites done by complete go through super and must not start another lookup.
			if (blnSelecting) {
				return;
			}
			
			// The prefix drops everything after the insertion point, including the highlighted
			// tail: typing a over the selection in Anabel at offset 2 gives the prefix Ana. On no
			// match the text stays as it was and only a beep sounds.
			if (!complete(getText(0, intOffset) + strText)) {
				Toolkit.getDefaultToolkit().beep();
			}
		}
		
		@Override
		public void remove(int intOffset, int intLength) throws BadLocationException {
			if (blnSelecting) {
				return;
			}
			
			// Apagar só recua a marcação: o item inteiro continua no editor.
			// Apagar a parte marcada até o fim também encurta o prefixo em um caractere.
			int intPrefixEnd = intOffset;
			
			// This covers removing a range that runs to the end while text is selected, as
			// backspace does over the highlighted tail. The prefix then loses one more character:
			// with Ana typed in Anabel, removing bel at 3 gives the prefix An.
			if (intLength > 0 && intOffset + intLength == getLength()
					&& txtEditor.getSelectionStart() != txtEditor.getSelectionEnd()) {
				intPrefixEnd = Math.max(0, intOffset - 1);
			}
			
			// The text is never shortened directly; complete rebuilds the whole item from the
			// prefix.
			complete(getText(0, intPrefixEnd));
		}
		
		@Override
		public void replace(int intOffset, int intLength, String strText, AttributeSet attributeSet) throws BadLocationException {
			// Digitar por cima da parte marcada não é apagar: só a inserção completa o prefixo.
			if (strText == null || strText.isEmpty()) {
				// An empty replacement is a plain removal, and super.replace passes it to the
				// remove override above.
				super.replace(intOffset, intLength, strText, attributeSet);
			} else {
				// The replaced range is not removed first, because insertString builds its prefix
				// only from the text before intOffset.
				insertString(intOffset, strText, attributeSet);
			}
		}
		
		/**
		 * Seleciona o item que começa com o prefixo, mostra-o inteiro e marca o que vem depois do
		 * prefixo. Devolve falso (sem mudar nada) quando nenhum item começa com ele.
		 */
		private boolean complete(String strPrefix) throws BadLocationException {
			Object objItem = lookupItem(strPrefix);
			
			if (objItem == null) {
				return false;
			}
			
			// Set before setSelectedItem, so the editor update the combo then makes is ignored by
			// insertString and remove.
			blnSelecting = true;
			try {
				if (!objItem.equals(getSelectedItem())) {
					setSelectedItem(objItem);
				}
				
				// super calls bypass the overrides, so the whole item is written without another
				// lookup.
				super.remove(0, getLength());
				super.insertString(0, objItem.toString(), null);
			}
			finally {
				// Cleared in finally, so a failed rewrite does not leave the document ignoring all
				// later input.
				blnSelecting = false;
			}
			
			// Caret at the end, then moved back to the prefix end, selects the completed tail:
			// prefix Ana in Anabel selects bel, which the next keystroke replaces.
			txtEditor.setCaretPosition(getLength());
			txtEditor.moveCaretPosition(Math.min(strPrefix.length(), getLength()));
			
			return true;
		}
	}
}
