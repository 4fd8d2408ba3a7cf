/*
 * Builds or reads the GetListItemChangesWithKnowledge request element through JAXB. Its five
 * optional children are query, viewFields, queryOptions, knowledge and contains. Each has its own
 * nested holder that carries a single arbitrary XML fragment in its any field. A caller wraps each
 * prepared fragment in its holder, sets the holders on the outer object and marshals it. JAXB
 * writes them in the propOrder sequence and skips any holder that is null. Unmarshalling runs the
 * same path backwards, filling the protected fields directly because field access is declared.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="query" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="viewFields" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="queryOptions" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="knowledge" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="contains" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "query",
    "viewFields",
    "queryOptions",
    "knowledge",
    "contains"
})
@XmlRootElement(name = "GetListItemChangesWithKnowledge")
public class GetListItemChangesWithKnowledge {

    // Bound to a child named query; the name is taken from the field because no element annotation
    // gives another.
    protected GetListItemChangesWithKnowledge.Query query;
    // Null after unmarshalling means viewFields was absent. A holder with a null any means the
    // element was present but empty.
    protected GetListItemChangesWithKnowledge.ViewFields viewFields;
    // Each slot has its own nested class, so the compiler rejects, for example, a Query holder
    // passed to setQueryOptions.
    protected GetListItemChangesWithKnowledge.QueryOptions queryOptions;
    // Fourth in propOrder, so knowledge is always written between queryOptions and contains,
    // whatever order the setters ran in.
    protected GetListItemChangesWithKnowledge.Knowledge knowledge;
    // Last in propOrder; a null value means no contains element is written.
    protected GetListItemChangesWithKnowledge.Contains contains;

    /**
     * Gets the value of the query property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChangesWithKnowledge.Query }
     *     
     */
    public GetListItemChangesWithKnowledge.Query getQuery() {
        // Returns the holder reference itself, so edits to its fragment change the request that
        // will be marshalled.
        return query;
    }

    /**
     * Sets the value of the query property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChangesWithKnowledge.Query }
     *     
     */
    public void setQuery(GetListItemChangesWithKnowledge.Query value) {
        // No validation happens here; null removes the query element from the output.
        this.query = value;
    }

    /**
     * Gets the value of the viewFields property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChangesWithKnowledge.ViewFields }
     *     
     */
    public GetListItemChangesWithKnowledge.ViewFields getViewFields() {
        return viewFields;
    }

    /**
     * Sets the value of the viewFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChangesWithKnowledge.ViewFields }
     *     
     */
    public void setViewFields(GetListItemChangesWithKnowledge.ViewFields value) {
        this.viewFields = value;
    }

    /**
     * Gets the value of the queryOptions property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChangesWithKnowledge.QueryOptions }
     *     
     */
    public GetListItemChangesWithKnowledge.QueryOptions getQueryOptions() {
        return queryOptions;
    }

    /**
     * Sets the value of the queryOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChangesWithKnowledge.QueryOptions }
     *     
     */
    public void setQueryOptions(GetListItemChangesWithKnowledge.QueryOptions value) {
        // Replaces the previous holder outright; fragments are never merged.
        this.queryOptions = value;
    }

    /**
     * Gets the value of the knowledge property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChangesWithKnowledge.Knowledge }
     *     
     */
    public GetListItemChangesWithKnowledge.Knowledge getKnowledge() {
        // Null unless knowledge was set by the caller or present in unmarshalled input.
        return knowledge;
    }

    /**
     * Sets the value of the knowledge property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChangesWithKnowledge.Knowledge }
     *     
     */
    public void setKnowledge(GetListItemChangesWithKnowledge.Knowledge value) {
        // The holder's fragment is only read when the request is marshalled, so it may still be
        // filled in after this call.
        this.knowledge = value;
    }

    /**
     * Gets the value of the contains property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChangesWithKnowledge.Contains }
     *     
     */
    public GetListItemChangesWithKnowledge.Contains getContains() {
        return contains;
    }

    /**
     * Sets the value of the contains property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChangesWithKnowledge.Contains }
     *     
     */
    public void setContains(GetListItemChangesWithKnowledge.Contains value) {
        // Passing null removes contains from the output, which the schema permits because every
        // child has minOccurs zero.
        this.contains = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Query {

        // Lax any-element binding. On read, a child whose name matches a root element registered
        // in the JAXBContext becomes that JAXB object, and any other child stays a DOM Element. On
        // write, either kind becomes the single child of query. Being a single Object field, it
        // keeps at most one fragment.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            // Callers must test the runtime type before casting, since it depends on the input and
            // on which classes the JAXBContext knows. Null means query was empty.
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            // Nothing is checked here, so a value JAXB cannot write as an element only shows up as
            // an error when the request is marshalled.
            this.any = value;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class ViewFields {

        // Same lax binding as Query: recognised root elements become JAXB objects, others remain
        // DOM Elements, and only one child is held.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            // Returned without conversion, exactly as the unmarshaller or the caller stored it.
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            this.any = value;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class QueryOptions {

        // Holds the single child of queryOptions. With lax binding, an unknown element is kept as
        // a DOM Element instead of being dropped.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            // Overwrites any earlier fragment, since queryOptions can hold only one child here.
            this.any = value;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Knowledge {

        // Holds the single child of knowledge under the same lax rule. Its type after
        // unmarshalling depends on whether the child's element name is registered in the
        // JAXBContext.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            // Null when the knowledge element was empty, or when the caller built this holder
            // without calling setAny.
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            // A null value with the holder still attached writes an empty knowledge element rather
            // than omitting it.
            this.any = value;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Contains {

        // Holds the single child of contains, turned into a JAXB object only when its element name
        // is registered in the JAXBContext.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            // Setting null still writes an empty contains element, as long as this holder stays
            // attached to the request.
            this.any = value;
        }

    }

}
