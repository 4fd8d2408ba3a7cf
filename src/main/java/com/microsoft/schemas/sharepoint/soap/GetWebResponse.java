package com.microsoft.schemas.sharepoint.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Child element order on the wire follows propOrder, which lists field names, not element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebResult", "sWebMetadata", "vWebs",
		"vLists", "vfpUrls", "strRoles", "vRolesUsers", "vRolesGroups" })
@XmlRootElement(name = "GetWebResponse")
public class GetWebResponse {

	// unsignedInt ranges from 0 to 4294967295, beyond int's maximum of 2147483647, so the field is
	// a long.
	@XmlElement(name = "GetWebResult")
	@XmlSchemaType(name = "unsignedInt")
	protected long getWebResult;

	// Required by the schema, unlike the other children, which are left out when null.
	@XmlElement(required = true)
	protected SWebMetadata sWebMetadata;

	protected ArrayOfSWebWithTime vWebs;

	protected ArrayOfSListWithTime vLists;

	// The element is named vFPUrls while the field is vfpUrls, so propOrder refers to vfpUrls.
	@XmlElement(name = "vFPUrls")
	protected ArrayOfSFPUrl vfpUrls;

	protected String strRoles;

	// vRolesUsers and vRolesGroups map to elements of the same names, and a null value leaves each
	// one out.
	protected ArrayOfString vRolesUsers;

	protected ArrayOfString vRolesGroups;

	// Because the field is primitive, this returns 0 both when the reply carried 0 and when it had
	// no GetWebResult element.
	public long getGetWebResult() {
		return getWebResult;
	}

	// Accepts any long, but only values from 0 to 4294967295 fit the schema type.
	public void setGetWebResult(long value) {
		this.getWebResult = value;
	}

	public SWebMetadata getSWebMetadata() {
		return sWebMetadata;
	}

	public void setSWebMetadata(SWebMetadata value) {
		this.sWebMetadata = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"content" })
	public static class GetWebResult {

		@XmlMixed
		@XmlAnyElement(lax = true)
		protected List<Object> content;

		/*
		 * Gets the rest of the content model.
		 */
		public List<Object> getContent() {
			// Created on the first call, so the getter never returns null and edits go straight
			// into this object.
			if (content == null) {
				content = new ArrayList<Object>();
			}
			return this.content;
		}

	}

	public ArrayOfSWebWithTime getVWebs() {
		return vWebs;
	}

	/*
	 * Sets the value of the vWebs property.
	 * 
	 */
	public void setVWebs(ArrayOfSWebWithTime value) {
		this.vWebs = value;
	}

	/**
	 * Gets the value of the vLists property.
	 * 
	 * @return possible object is {@link ArrayOfSListWithTime }
	 * 
	 */
	public ArrayOfSListWithTime getVLists() {
		return vLists;
	}

	/**
	 * Sets the value of the vLists property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfSListWithTime }
	 * 
	 */
	public void setVLists(ArrayOfSListWithTime value) {
		this.vLists = value;
	}

	/**
	 * Gets the value of the vfpUrls property.
	 * 
	 * @return possible object is {@link ArrayOfSFPUrl }
	 * 
	 */
	public ArrayOfSFPUrl getVFPUrls() {
		return vfpUrls;
	}

	/**
	 * Sets the value of the vfpUrls property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfSFPUrl }
	 * 
	 */
	public void setVFPUrls(ArrayOfSFPUrl value) {
		this.vfpUrls = value;
	}

	/**
	 * Gets the value of the strRoles property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStrRoles() {
		return strRoles;
	}

	/**
	 * Sets the value of the strRoles property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStrRoles(String value) {
		this.strRoles = value;
	}

	/**
	 * Gets the value of the vRolesUsers property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getVRolesUsers() {
		return vRolesUsers;
	}

	/**
	 * Sets the value of the vRolesUsers property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setVRolesUsers(ArrayOfString value) {
		this.vRolesUsers = value;
	}

	/**
	 * Gets the value of the vRolesGroups property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getVRolesGroups() {
		return vRolesGroups;
	}

	/**
	 * Sets the value of the vRolesGroups property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setVRolesGroups(ArrayOfString value) {
		this.vRolesGroups = value;
	}

}
