package com.microsoft.schemas.sharepoint.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AddMeetingFromICalResult" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "addMeetingFromICalResult" })
@XmlRootElement(name = "AddMeetingFromICalResponse")
public class AddMeetingFromICalResponse {

	// Null when the response has no result element. The explicit name is needed because the
	// element starts with a capital letter.
	@XmlElement(name = "AddMeetingFromICalResult")
	protected AddMeetingFromICalResponse.AddMeetingFromICalResult addMeetingFromICalResult;

	/**
	 * Gets the value of the addMeetingFromICalResult property.
	 * 
	 * @return possible object is {@link AddMeetingFromICalResponse.AddMeetingFromICalResult }
	 * 
	 */
	public AddMeetingFromICalResponse.AddMeetingFromICalResult getAddMeetingFromICalResult() {
		return addMeetingFromICalResult;
	}

	/**
	 * Sets the value of the addMeetingFromICalResult property.
	 * 
	 * @param value
	 *            allowed object is {@link AddMeetingFromICalResponse.AddMeetingFromICalResult }
	 * 
	 */
	public void setAddMeetingFromICalResult(AddMeetingFromICalResponse.AddMeetingFromICalResult value) {
		this.addMeetingFromICalResult = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "content" })
	public static class AddMeetingFromICalResult {

		// Mixed, lax content: text between elements arrives as String, elements bound to known
		// classes arrive as those objects, and anything else as a DOM Element. Order in the list
		// is document order.
		@XmlMixed
		@XmlAnyElement(lax = true)
		protected List<Object> content;

		/**
		 * Gets the value of the content property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the content property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getContent().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Object }
		 * 
		 * 
		 */
		public List<Object> getContent() {
			// Created on first access, so callers never see null. An empty list means no content,
			// and since this same list is the one marshalled, changes made through it are sent.
			if (content == null) {
				content = new ArrayList<Object>();
			}
			return this.content;
		}

	}

}
