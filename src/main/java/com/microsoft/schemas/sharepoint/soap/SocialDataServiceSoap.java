/*
 * Declares the JAX-WS service endpoint interface for a remote SOAP service that counts, reads,
 * adds, changes and deletes comments, ratings and tags, either per user or per URL, and that
 * exports and imports that social data for replication. A JAX-WS runtime turns each method into a
 * document/literal wrapped operation. It packs the Java arguments into the named request wrapper
 * class, sends it with the given SOAPAction, then reads the result element out of the response
 * wrapper class. The interface holds no state between calls, and nothing in it requires calls in
 * any particular order. Any link between operations exists only on the service side or in the
 * values a caller passes along.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", name = "SocialDataServiceSoap")
@XmlSeeAlso({ ObjectFactory.class })
public interface SocialDataServiceSoap {

    // Sends a CountCommentsOfUser wrapper whose only field is userAccountName and returns the
    // CountCommentsOfUserResult element as an int. The result is a primitive, so the response must
    // carry a number; an absent result cannot come back as null. Nothing here validates or
    // normalises the account name, which is sent exactly as given. No checked exceptions are
    // declared, so a SOAP fault from the service reaches the caller as a runtime JAX-WS exception,
    // not as a return value.
    @WebMethod(operationName = "CountCommentsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/CountCommentsOfUser")
    @WebResult(name = "CountCommentsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "CountCommentsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountCommentsOfUser")
    @ResponseWrapper(localName = "CountCommentsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountCommentsOfUserResponse")
    public int countCommentsOfUser(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName
    );

    // Takes a single url string, copied unchanged into the CountCommentsOnUrl wrapper. This
    // interface does no encoding or normalising, so two spellings of the same address reach the
    // service as two different values. The count comes back as the primitive int in
    // CountCommentsOnUrlResult.
    @WebMethod(operationName = "CountCommentsOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/CountCommentsOnUrl")
    @WebResult(name = "CountCommentsOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "CountCommentsOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountCommentsOnUrl")
    @ResponseWrapper(localName = "CountCommentsOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountCommentsOnUrlResponse")
    public int countCommentsOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Combines both filters of the two counts above into one request. Both parameters are Strings,
    // and the Java order (userAccountName, then url) is what maps each argument to its wrapper
    // field. Arguments passed the other way round still compile and are sent under the wrong
    // element names, so keep this order when calling or editing.
    @WebMethod(operationName = "CountCommentsOfUserOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/CountCommentsOfUserOnUrl")
    @WebResult(name = "CountCommentsOfUserOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "CountCommentsOfUserOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountCommentsOfUserOnUrl")
    @ResponseWrapper(localName = "CountCommentsOfUserOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountCommentsOfUserOnUrlResponse")
    public int countCommentsOfUserOnUrl(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Returns the user's comments wrapped in an ArrayOfSocialCommentDetail container.
    // maximumItemsToReturn and startIndex are boxed Integers, so either may be null. For example,
    // getCommentsOfUser(name, 20, 40) puts 20 and 40 into the two wrapper fields, while passing
    // null leaves a field null, and how that field then appears on the wire depends on the
    // GetCommentsOfUser wrapper class's JAXB mapping. No bounds check happens here, so negative
    // values are sent as given.
    @WebMethod(operationName = "GetCommentsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetCommentsOfUser")
    @WebResult(name = "GetCommentsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetCommentsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetCommentsOfUser")
    @ResponseWrapper(localName = "GetCommentsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetCommentsOfUserResponse")
    public ArrayOfSocialCommentDetail getCommentsOfUser(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn,
        @WebParam(name = "startIndex", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer startIndex
    );

    // Same paging pair as getCommentsOfUser, keyed by url instead of a user, plus
    // excludeItemsTime. This is the only comment read here that takes a time filter. The calendar
    // is a reference type and may be null. A calendar that is not null is marshalled in XML Schema
    // dateTime form, so a timezone left undefined is written without any offset, and what the
    // service makes of such a time is decided remotely. Results come back in an
    // ArrayOfSocialCommentDetail.
    @WebMethod(operationName = "GetCommentsOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetCommentsOnUrl")
    @WebResult(name = "GetCommentsOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetCommentsOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetCommentsOnUrl")
    @ResponseWrapper(localName = "GetCommentsOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetCommentsOnUrlResponse")
    public ArrayOfSocialCommentDetail getCommentsOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn,
        @WebParam(name = "startIndex", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer startIndex,
        @WebParam(name = "excludeItemsTime", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        javax.xml.datatype.XMLGregorianCalendar excludeItemsTime
    );

    // Unlike the user-only and url-only comment reads, this variant takes no maximumItemsToReturn
    // or startIndex. Each call therefore returns whatever set the service sends in one
    // ArrayOfSocialCommentDetail, with no way to page through it from this signature. Both
    // parameters are Strings, in the order userAccountName then url, so swapped arguments compile
    // silently.
    @WebMethod(operationName = "GetCommentsOfUserOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetCommentsOfUserOnUrl")
    @WebResult(name = "GetCommentsOfUserOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetCommentsOfUserOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetCommentsOfUserOnUrl")
    @ResponseWrapper(localName = "GetCommentsOfUserOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetCommentsOfUserOnUrlResponse")
    public ArrayOfSocialCommentDetail getCommentsOfUserOnUrl(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Creates a comment from url, comment text, isHighPriority and title, and returns the
    // SocialCommentDetail carried in AddCommentResult. isHighPriority is a boxed Boolean here, so
    // it may be null, unlike the primitive boolean of the same name in updateComment. Three of the
    // four parameters are Strings, so the Java order of url, comment, then title must be kept to
    // land each value in the right wrapper field.
    @WebMethod(operationName = "AddComment", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/AddComment")
    @WebResult(name = "AddCommentResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "AddComment", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.AddComment")
    @ResponseWrapper(localName = "AddCommentResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.AddCommentResponse")
    public SocialCommentDetail addComment(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "comment", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String comment,
        @WebParam(name = "isHighPriority", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Boolean isHighPriority,
        @WebParam(name = "title", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String title
    );

    // Sends url and lastModifiedTime as the only values that pick out the comment, because no
    // comment id parameter exists, together with the new text and priority. isHighPriority is a
    // primitive boolean here, so every call sends true or false explicitly, even when only the
    // text is meant to change. The reply is an XMLGregorianCalendar read from UpdateCommentResult.
    @WebMethod(operationName = "UpdateComment", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/UpdateComment")
    @WebResult(name = "UpdateCommentResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "UpdateComment", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.UpdateComment")
    @ResponseWrapper(localName = "UpdateCommentResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.UpdateCommentResponse")
    public javax.xml.datatype.XMLGregorianCalendar updateComment(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "lastModifiedTime", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        javax.xml.datatype.XMLGregorianCalendar lastModifiedTime,
        @WebParam(name = "comment", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String comment,
        @WebParam(name = "isHighPriority", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        boolean isHighPriority
    );

    // Uses the same url and lastModifiedTime pair as updateComment to select the comment. There is
    // no @WebResult and the return type is void, so the DeleteCommentResponse wrapper carries no
    // value back. A normal return is the only sign of success, and a SOAP fault arrives as a
    // runtime exception.
    @WebMethod(operationName = "DeleteComment", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/DeleteComment")
    @RequestWrapper(localName = "DeleteComment", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteComment")
    @ResponseWrapper(localName = "DeleteCommentResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteCommentResponse")
    public void deleteComment(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "lastModifiedTime", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        javax.xml.datatype.XMLGregorianCalendar lastModifiedTime
    );

    // Returns the number of ratings recorded for url as the primitive int in
    // CountRatingsOnUrlResult. Like the comment counts, the value is computed remotely on each
    // call, and nothing in this interface caches it between calls.
    @WebMethod(operationName = "CountRatingsOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/CountRatingsOnUrl")
    @WebResult(name = "CountRatingsOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "CountRatingsOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountRatingsOnUrl")
    @ResponseWrapper(localName = "CountRatingsOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountRatingsOnUrlResponse")
    public int countRatingsOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Fetches all ratings for one account in an ArrayOfSocialRatingDetail. Unlike
    // getCommentsOfUser and getTagsOfUser, it has no maximumItemsToReturn or startIndex, so the
    // size of the reply is set entirely by the service.
    @WebMethod(operationName = "GetRatingsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetRatingsOfUser")
    @WebResult(name = "GetRatingsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetRatingsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingsOfUser")
    @ResponseWrapper(localName = "GetRatingsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingsOfUserResponse")
    public ArrayOfSocialRatingDetail getRatingsOfUser(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName
    );

    // Returns a collection of ratings for url in an ArrayOfSocialRatingDetail. Its name differs
    // from getRatingOnUrl by a single letter, and both take just one url String. Calling the wrong
    // one still compiles, but it yields a different return type and a different operation on the
    // wire.
    @WebMethod(operationName = "GetRatingsOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetRatingsOnUrl")
    @WebResult(name = "GetRatingsOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetRatingsOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingsOnUrl")
    @ResponseWrapper(localName = "GetRatingsOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingsOnUrlResponse")
    public ArrayOfSocialRatingDetail getRatingsOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // The singular counterpart of getRatingsOnUrl. It sends the same single url field but returns
    // one SocialRatingDetail from GetRatingOnUrlResult instead of a collection. Whose rating it is
    // cannot come from these arguments, since no user is passed.
    @WebMethod(operationName = "GetRatingOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetRatingOnUrl")
    @WebResult(name = "GetRatingOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetRatingOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingOnUrl")
    @ResponseWrapper(localName = "GetRatingOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingOnUrlResponse")
    public SocialRatingDetail getRatingOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Takes userAccountName first, then url, the same order as countCommentsOfUserOnUrl. Returns a
    // single SocialRatingDetail. Both arguments are Strings, so the compiler does not catch them
    // being swapped.
    @WebMethod(operationName = "GetRatingOfUserOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetRatingOfUserOnUrl")
    @WebResult(name = "GetRatingOfUserOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetRatingOfUserOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingOfUserOnUrl")
    @ResponseWrapper(localName = "GetRatingOfUserOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingOfUserOnUrlResponse")
    public SocialRatingDetail getRatingOfUserOnUrl(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Sends url, rating, title and a FeedbackData object, and returns an XMLGregorianCalendar from
    // SetRatingResult. rating is a primitive int with no range check here, so 0, negative or very
    // large values are all sent unchanged and only the service decides which are accepted.
    // analysisDataEntry is a reference type and may be null, and its own fields are marshalled
    // through the FeedbackData JAXB mapping.
    @WebMethod(operationName = "SetRating", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/SetRating")
    @WebResult(name = "SetRatingResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "SetRating", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.SetRating")
    @ResponseWrapper(localName = "SetRatingResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.SetRatingResponse")
    public javax.xml.datatype.XMLGregorianCalendar setRating(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "rating", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        int rating,
        @WebParam(name = "title", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String title,
        @WebParam(name = "analysisDataEntry", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        FeedbackData analysisDataEntry
    );

    // Sends only url, with no user argument, so which rating is removed cannot be chosen from this
    // call. The method is void and has no @WebResult, so success is a normal return and a fault
    // surfaces as a runtime exception.
    @WebMethod(operationName = "DeleteRating", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/DeleteRating")
    @RequestWrapper(localName = "DeleteRating", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteRating")
    @ResponseWrapper(localName = "DeleteRatingResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteRatingResponse")
    public void deleteRating(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Returns a SocialRatingAverageDetail for url. No averaging takes place on this side: the
    // detail object is whatever the service placed in GetRatingAverageOnUrlResult.
    @WebMethod(operationName = "GetRatingAverageOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetRatingAverageOnUrl")
    @WebResult(name = "GetRatingAverageOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetRatingAverageOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingAverageOnUrl")
    @ResponseWrapper(localName = "GetRatingAverageOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetRatingAverageOnUrlResponse")
    public SocialRatingAverageDetail getRatingAverageOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // A void, url-only operation with no @WebResult, so the caller gets no data back. A normal
    // return means only that no fault was reported, and a fault arrives as a runtime exception.
    @WebMethod(operationName = "PropagateRating", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/PropagateRating")
    @RequestWrapper(localName = "PropagateRating", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.PropagateRating")
    @ResponseWrapper(localName = "PropagateRatingResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.PropagateRatingResponse")
    public void propagateRating(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Returns the tag count for one account as the primitive int in CountTagsOfUserResult. The
    // account name is passed through unchanged.
    @WebMethod(operationName = "CountTagsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/CountTagsOfUser")
    @WebResult(name = "CountTagsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "CountTagsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountTagsOfUser")
    @ResponseWrapper(localName = "CountTagsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.CountTagsOfUserResponse")
    public int countTagsOfUser(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName
    );

    // Takes only a boxed maximumItemsToReturn, which may be null, and returns an
    // ArrayOfSocialTermDetail. getAllTagTerms has exactly the same Java signature but is a
    // different operation with a different action, so choosing between them depends on the method
    // name alone.
    @WebMethod(operationName = "GetTagTerms", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagTerms")
    @WebResult(name = "GetTagTermsResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagTerms", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagTerms")
    @ResponseWrapper(localName = "GetTagTermsResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagTermsResponse")
    public ArrayOfSocialTermDetail getTagTerms(
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn
    );

    // Term read scoped to one account, with the same nullable Integer limit as getTagTerms.
    // Parameters go userAccountName first, then the limit. Because their types differ, mixing them
    // up is a compile error rather than a silent swap.
    @WebMethod(operationName = "GetTagTermsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagTermsOfUser")
    @WebResult(name = "GetTagTermsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagTermsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagTermsOfUser")
    @ResponseWrapper(localName = "GetTagTermsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagTermsOfUserResponse")
    public ArrayOfSocialTermDetail getTagTermsOfUser(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn
    );

    // Term read scoped to one url, shaped like getTagTermsOfUser with url in place of the account
    // name. The limit is a nullable Integer, and the reply is an ArrayOfSocialTermDetail.
    @WebMethod(operationName = "GetTagTermsOnUrl", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagTermsOnUrl")
    @WebResult(name = "GetTagTermsOnUrlResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagTermsOnUrl", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagTermsOnUrl")
    @ResponseWrapper(localName = "GetTagTermsOnUrlResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagTermsOnUrlResponse")
    public ArrayOfSocialTermDetail getTagTermsOnUrl(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn
    );

    // Same argument and result types as getTagTerms, sent under the GetAllTagTerms operation and
    // action. A null limit is passed to the wrapper class as null, just as in getTagTerms.
    @WebMethod(operationName = "GetAllTagTerms", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetAllTagTerms")
    @WebResult(name = "GetAllTagTermsResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetAllTagTerms", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagTerms")
    @ResponseWrapper(localName = "GetAllTagTermsResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagTermsResponse")
    public ArrayOfSocialTermDetail getAllTagTerms(
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn
    );

    // Unlike every other term read here, maximumItemsToReturn is a primitive int, so it can never
    // be null and is always sent as a number. For example, a caller with no limit in mind still
    // has to pass a value such as 0, and 0 then goes on the wire as 0. urlFolder is a plain String
    // sent unchanged.
    @WebMethod(operationName = "GetAllTagTermsForUrlFolder", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetAllTagTermsForUrlFolder")
    @WebResult(name = "GetAllTagTermsForUrlFolderResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetAllTagTermsForUrlFolder", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagTermsForUrlFolder")
    @ResponseWrapper(localName = "GetAllTagTermsForUrlFolderResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagTermsForUrlFolderResponse")
    public ArrayOfSocialTermDetail getAllTagTermsForUrlFolder(
        @WebParam(name = "urlFolder", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String urlFolder,
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        int maximumItemsToReturn
    );

    // Returns ArrayOfSocialTagDetail, tag detail objects rather than the term detail objects the
    // getTagTerms family returns, for a single url. There are no limit or paging parameters.
    @WebMethod(operationName = "GetTags", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTags")
    @WebResult(name = "GetTagsResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTags", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTags")
    @ResponseWrapper(localName = "GetTagsResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagsResponse")
    public ArrayOfSocialTagDetail getTags(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // The tag counterpart of getCommentsOfUser, with the same nullable Integer limit and
    // startIndex. For example, getTagsOfUser(name, 50, 0) fills both wrapper fields with 50 and 0,
    // while nulls are left to the GetTagsOfUser wrapper mapping. Results come back as
    // ArrayOfSocialTagDetail.
    @WebMethod(operationName = "GetTagsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagsOfUser")
    @WebResult(name = "GetTagsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagsOfUser")
    @ResponseWrapper(localName = "GetTagsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagsOfUserResponse")
    public ArrayOfSocialTagDetail getTagsOfUser(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "maximumItemsToReturn", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer maximumItemsToReturn,
        @WebParam(name = "startIndex", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Integer startIndex
    );

    // Looks up URLs by termID and returns only their strings in an ArrayOfString. The id is a
    // String with no format check here, so any text is sent and a malformed id is reported, if at
    // all, by the service.
    @WebMethod(operationName = "GetTagUrls", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagUrls")
    @WebResult(name = "GetTagUrlsResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagUrls", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrls")
    @ResponseWrapper(localName = "GetTagUrlsResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsResponse")
    public ArrayOfString getTagUrls(
        @WebParam(name = "termID", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String termID
    );

    // Keyword counterpart of getTagUrls, with the same String argument and ArrayOfString result.
    // Because the types match, calling the wrong one of the two compiles and sends a keyword as a
    // termID, or the other way round.
    @WebMethod(operationName = "GetTagUrlsByKeyword", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagUrlsByKeyword")
    @WebResult(name = "GetTagUrlsByKeywordResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagUrlsByKeyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsByKeyword")
    @ResponseWrapper(localName = "GetTagUrlsByKeywordResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsByKeywordResponse")
    public ArrayOfString getTagUrlsByKeyword(
        @WebParam(name = "keyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String keyword
    );

    // Parameter order here is termID first, then userAccountName. That is the reverse of the
    // user-first order in methods such as getRatingOfUserOnUrl. Both are Strings, so a caller that
    // assumes user-first compiles and sends each value in the other's element.
    @WebMethod(operationName = "GetTagUrlsOfUser", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagUrlsOfUser")
    @WebResult(name = "GetTagUrlsOfUserResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagUrlsOfUser", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsOfUser")
    @ResponseWrapper(localName = "GetTagUrlsOfUserResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsOfUserResponse")
    public ArrayOfString getTagUrlsOfUser(
        @WebParam(name = "termID", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String termID,
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName
    );

    // Same shape as getTagUrlsOfUser with keyword in place of termID. The order is again keyword
    // first, then userAccountName, with the same risk of silently transposed String arguments.
    @WebMethod(operationName = "GetTagUrlsOfUserByKeyword", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetTagUrlsOfUserByKeyword")
    @WebResult(name = "GetTagUrlsOfUserByKeywordResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetTagUrlsOfUserByKeyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsOfUserByKeyword")
    @ResponseWrapper(localName = "GetTagUrlsOfUserByKeywordResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetTagUrlsOfUserByKeywordResponse")
    public ArrayOfString getTagUrlsOfUserByKeyword(
        @WebParam(name = "keyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String keyword,
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName
    );

    // Takes the same termID as getTagUrls but returns ArrayOfSocialUrlDetail, detail objects
    // rather than bare URL strings. Code that switches between the two must also switch how it
    // reads the result.
    @WebMethod(operationName = "GetAllTagUrls", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetAllTagUrls")
    @WebResult(name = "GetAllTagUrlsResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetAllTagUrls", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagUrls")
    @ResponseWrapper(localName = "GetAllTagUrlsResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagUrlsResponse")
    public ArrayOfSocialUrlDetail getAllTagUrls(
        @WebParam(name = "termID", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String termID
    );

    // Keyword counterpart of getAllTagUrls, returning ArrayOfSocialUrlDetail. Its argument and
    // result types match getAllTagUrls, so only the method name separates the two operations.
    @WebMethod(operationName = "GetAllTagUrlsByKeyword", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetAllTagUrlsByKeyword")
    @WebResult(name = "GetAllTagUrlsByKeywordResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetAllTagUrlsByKeyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagUrlsByKeyword")
    @ResponseWrapper(localName = "GetAllTagUrlsByKeywordResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetAllTagUrlsByKeywordResponse")
    public ArrayOfSocialUrlDetail getAllTagUrlsByKeyword(
        @WebParam(name = "keyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String keyword
    );

    // Adds a tag to url by termID with a title and a boxed isPrivate, which may be null, and
    // returns the SocialTagDetail from AddTagResult. Three of the four parameters are Strings, so
    // keep the url, termID, title order to land each value in the right wrapper field.
    @WebMethod(operationName = "AddTag", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/AddTag")
    @WebResult(name = "AddTagResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "AddTag", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.AddTag")
    @ResponseWrapper(localName = "AddTagResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.AddTagResponse")
    public SocialTagDetail addTag(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "termID", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String termID,
        @WebParam(name = "title", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String title,
        @WebParam(name = "isPrivate", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Boolean isPrivate
    );

    // Same signature and return type as addTag, with keyword in place of termID, sent as the
    // AddTagByKeyword operation. isPrivate is again a nullable Boolean.
    @WebMethod(operationName = "AddTagByKeyword", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/AddTagByKeyword")
    @WebResult(name = "AddTagByKeywordResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "AddTagByKeyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.AddTagByKeyword")
    @ResponseWrapper(localName = "AddTagByKeywordResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.AddTagByKeywordResponse")
    public SocialTagDetail addTagByKeyword(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "keyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String keyword,
        @WebParam(name = "title", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String title,
        @WebParam(name = "isPrivate", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.Boolean isPrivate
    );

    // Removes the tag identified by url and termID. It is void with no @WebResult, so success is a
    // normal return and a fault arrives as a runtime exception. Both parameters are Strings in
    // url, termID order.
    @WebMethod(operationName = "DeleteTag", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/DeleteTag")
    @RequestWrapper(localName = "DeleteTag", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteTag")
    @ResponseWrapper(localName = "DeleteTagResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteTagResponse")
    public void deleteTag(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "termID", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String termID
    );

    // Keyword form of deleteTag, with the same void, fault-as-exception behaviour. The url,
    // keyword order matches addTagByKeyword.
    @WebMethod(operationName = "DeleteTagByKeyword", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/DeleteTagByKeyword")
    @RequestWrapper(localName = "DeleteTagByKeyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteTagByKeyword")
    @ResponseWrapper(localName = "DeleteTagByKeywordResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteTagByKeywordResponse")
    public void deleteTagByKeyword(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url,
        @WebParam(name = "keyword", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String keyword
    );

    // Sends only url, with no termID or keyword, so the call cannot narrow which tags on that url
    // are affected. The method is void, and only a fault, raised as a runtime exception, signals
    // failure.
    @WebMethod(operationName = "DeleteTags", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/DeleteTags")
    @RequestWrapper(localName = "DeleteTags", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteTags")
    @ResponseWrapper(localName = "DeleteTagsResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.DeleteTagsResponse")
    public void deleteTags(
        @WebParam(name = "url", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String url
    );

    // Requests a SocialReplicationData for the window from startTime to endTime. Both calendars
    // are reference types and may be null. Nothing here checks that startTime comes before
    // endTime, or that the two use the same timezone, so the pair is sent exactly as built. For
    // example, a start later than the end reaches the service unchanged.
    @WebMethod(operationName = "GetSocialDataForIncrementalReplication", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetSocialDataForIncrementalReplication")
    @WebResult(name = "GetSocialDataForIncrementalReplicationResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetSocialDataForIncrementalReplication", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetSocialDataForIncrementalReplication")
    @ResponseWrapper(localName = "GetSocialDataForIncrementalReplicationResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetSocialDataForIncrementalReplicationResponse")
    public SocialReplicationData getSocialDataForIncrementalReplication(
        @WebParam(name = "startTime", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        javax.xml.datatype.XMLGregorianCalendar startTime,
        @WebParam(name = "endTime", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        javax.xml.datatype.XMLGregorianCalendar endTime
    );

    // Full export scoped by one account name, with no time window, returning
    // SocialReplicationData. This is the same type as the incremental read, so code that consumes
    // either result can share handling.
    @WebMethod(operationName = "GetSocialDataForFullReplication", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/GetSocialDataForFullReplication")
    @WebResult(name = "GetSocialDataForFullReplicationResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "GetSocialDataForFullReplication", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetSocialDataForFullReplication")
    @ResponseWrapper(localName = "GetSocialDataForFullReplicationResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.GetSocialDataForFullReplicationResponse")
    public SocialReplicationData getSocialDataForFullReplication(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName
    );

    // Takes a SocialReplicationData, the same type the two getSocialData methods return, so a
    // value read from one endpoint can be passed straight in here at the type level. It returns a
    // primitive boolean from ReplicateIncrementalSocialDataResult, so the reply must carry true or
    // false. A fault, which is distinct from a false result, arrives as a runtime exception.
    @WebMethod(operationName = "ReplicateIncrementalSocialData", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/ReplicateIncrementalSocialData")
    @WebResult(name = "ReplicateIncrementalSocialDataResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "ReplicateIncrementalSocialData", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.ReplicateIncrementalSocialData")
    @ResponseWrapper(localName = "ReplicateIncrementalSocialDataResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.ReplicateIncrementalSocialDataResponse")
    public boolean replicateIncrementalSocialData(
        @WebParam(name = "changes", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        SocialReplicationData changes
    );

    // Full-replication counterpart of replicateIncrementalSocialData, adding userAccountName ahead
    // of changes to scope the import. Like the incremental form, it returns a primitive boolean,
    // and faults surface as runtime exceptions rather than as false.
    @WebMethod(operationName = "ReplicateFullSocialData", action = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService/ReplicateFullSocialData")
    @WebResult(name = "ReplicateFullSocialDataResult", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
    @RequestWrapper(localName = "ReplicateFullSocialData", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.ReplicateFullSocialData")
    @ResponseWrapper(localName = "ReplicateFullSocialDataResponse", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", className = "com.microsoft.schemas.sharepoint.soap.ReplicateFullSocialDataResponse")
    public boolean replicateFullSocialData(
        @WebParam(name = "userAccountName", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        java.lang.String userAccountName,
        @WebParam(name = "changes", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService")
        SocialReplicationData changes
    );
}
