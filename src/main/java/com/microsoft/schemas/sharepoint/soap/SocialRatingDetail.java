package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SocialRatingDetail complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="SocialRatingDetail">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/sharepoint/soap/}SocialDataDetail">
 *       &lt;sequence>
 *         &lt;element name="Rating" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SocialRatingDetail", propOrder = {
    "rating"
})
public class SocialRatingDetail
    extends SocialDataDetail
{

    // A primitive int defaults to 0, so a missing Rating element cannot be told apart from a
    // rating of 0. The schema makes the element required.
    @XmlElement(name = "Rating")
    protected int rating;

    /**
     * Gets the value of the rating property.
     * 
     */
    public int getRating() {
        return rating;
    }

    /**
     * Sets the value of the rating property.
     * 
     */
    public void setRating(int value) {
        this.rating = value;
    }

}
