/*
 * Declares the client-side contract for a set of SOAP operations in the meetings namespace, from
 * which a JAX-WS runtime can build a proxy that turns each Java call into one SOAP request. Each
 * method is mapped by its annotations to an operation name and SOAPAction, and its parameters are
 * packed into the request wrapper class named in RequestWrapper, each as a child element named by
 * its WebParam. Replies are unpacked from the ResponseWrapper class: void methods take nothing
 * back, while the others return the nested Result object from that wrapper. XmlSeeAlso on
 * ObjectFactory makes the JAXB types reachable through that factory known to the binding context
 * used for these messages.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * SharePoint Meetings web service interface
 */
@WebService(targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", name = "MeetingsSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface MeetingsSoap {

    /**
     * Assigns a title to a meeting workspace.
     */
    @WebMethod(operationName = "SetWorkspaceTitle", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/SetWorkspaceTitle")
    @RequestWrapper(localName = "SetWorkspaceTitle", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.SetWorkspaceTitle")
    @ResponseWrapper(localName = "SetWorkspaceTitleResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.SetWorkspaceTitleResponse")
    public void setWorkspaceTitle(
        @WebParam(name = "title", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String title
    );

    /**
     * Updates a meeting by using uid, sequence, datestamp, and other parameters.
     */
    @WebMethod(operationName = "UpdateMeeting", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/UpdateMeeting")
    @RequestWrapper(localName = "UpdateMeeting", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.UpdateMeeting")
    @ResponseWrapper(localName = "UpdateMeetingResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.UpdateMeetingResponse")
    public void updateMeeting(
        @WebParam(name = "uid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String uid,
        @WebParam(name = "sequence", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long sequence,
        @WebParam(name = "utcDateStamp", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateStamp,
        @WebParam(name = "title", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String title,
        @WebParam(name = "location", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String location,
        @WebParam(name = "utcDateStart", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateStart,
        @WebParam(name = "utcDateEnd", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateEnd,
        @WebParam(name = "nonGregorian", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        boolean nonGregorian
    );

    // Fetches the meeting workspaces by sending the single recurring flag, packed into a
    // GetMeetingWorkspaces element, and returning the child element named
    // GetMeetingWorkspacesResult taken from the GetMeetingWorkspacesResponse wrapper. Because
    // recurring is a primitive boolean, it can never be null and is always written into the
    // request, as false when the caller has no preference. The return type is the nested result
    // class of the response wrapper, not the wrapper itself, so callers receive only the content
    // held in that result element.
    @WebMethod(operationName = "GetMeetingWorkspaces", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/GetMeetingWorkspaces")
    @WebResult(name = "GetMeetingWorkspacesResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
    @RequestWrapper(localName = "GetMeetingWorkspaces", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.GetMeetingWorkspaces")
    @ResponseWrapper(localName = "GetMeetingWorkspacesResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.GetMeetingWorkspacesResponse")
    public GetMeetingWorkspacesResponse.GetMeetingWorkspacesResult getMeetingWorkspaces(
        @WebParam(name = "recurring", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        boolean recurring
    );

    /**
     * Records an attendee's response to an invitation to a meeting.
     */
    @WebMethod(operationName = "SetAttendeeResponse", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/SetAttendeeResponse")
    @RequestWrapper(localName = "SetAttendeeResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.SetAttendeeResponse")
    @ResponseWrapper(localName = "SetAttendeeResponseResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.SetAttendeeResponseResponse")
    public void setAttendeeResponse(
        @WebParam(name = "attendeeEmail", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String attendeeEmail,
        @WebParam(name = "recurrenceId", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long recurrenceId,
        @WebParam(name = "uid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String uid,
        @WebParam(name = "sequence", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long sequence,
        @WebParam(name = "utcDateTimeOrganizerCriticalChange", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateTimeOrganizerCriticalChange,
        @WebParam(name = "utcDateTimeAttendeeCriticalChange", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateTimeAttendeeCriticalChange,
        @WebParam(name = "response", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        com.microsoft.schemas.sharepoint.soap.AttendeeResponse response
    );

    /**
     * Returns information about meetings and attendees.
     */
    @WebMethod(operationName = "GetMeetingsInformation", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/GetMeetingsInformation")
    @WebResult(name = "GetMeetingsInformationResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
    @RequestWrapper(localName = "GetMeetingsInformation", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.GetMeetingsInformation")
    @ResponseWrapper(localName = "GetMeetingsInformationResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.GetMeetingsInformationResponse")
    public GetMeetingsInformationResponse.GetMeetingsInformationResult getMeetingsInformation(
        @WebParam(name = "requestFlags", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long requestFlags,
        @WebParam(name = "lcid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long lcid
    );

    /**
     * Reopens a meeting previously closed by 'removeMeeting'.
     */
    @WebMethod(operationName = "RestoreMeeting", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/RestoreMeeting")
    @RequestWrapper(localName = "RestoreMeeting", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.RestoreMeeting")
    @ResponseWrapper(localName = "RestoreMeetingResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.RestoreMeetingResponse")
    public void restoreMeeting(
        @WebParam(name = "uid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String uid
    );

    /**
     * Sends an ICal file to the SharePoint Foundation server to create a new meeting.
     */
    @WebMethod(operationName = "AddMeetingFromICal", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/AddMeetingFromICal")
    @WebResult(name = "AddMeetingFromICalResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
    @RequestWrapper(localName = "AddMeetingFromICal", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.AddMeetingFromICal")
    @ResponseWrapper(localName = "AddMeetingFromICalResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.AddMeetingFromICalResponse")
    public AddMeetingFromICalResponse.AddMeetingFromICalResult addMeetingFromICal(
        @WebParam(name = "organizerEmail", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String organizerEmail,
        @WebParam(name = "icalText", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String icalText
    );

    /**
     * Creates a new meeting by using uid, sequence, datestamp, and other parameters.
     */
    @WebMethod(operationName = "AddMeeting", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/AddMeeting")
    @WebResult(name = "AddMeetingResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
    @RequestWrapper(localName = "AddMeeting", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.AddMeeting")
    @ResponseWrapper(localName = "AddMeetingResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.AddMeetingResponse")
    public AddMeetingResponse.AddMeetingResult addMeeting(
        @WebParam(name = "organizerEmail", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String organizerEmail,
        @WebParam(name = "uid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String uid,
        @WebParam(name = "sequence", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long sequence,
        @WebParam(name = "utcDateStamp", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateStamp,
        @WebParam(name = "title", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String title,
        @WebParam(name = "location", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String location,
        @WebParam(name = "utcDateStart", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateStart,
        @WebParam(name = "utcDateEnd", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateEnd,
        @WebParam(name = "nonGregorian", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        boolean nonGregorian
    );

    /**
     * Sends an ICal file to the SharePoint Foundation server to update an existing meeting.
     */
    @WebMethod(operationName = "UpdateMeetingFromICal", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/UpdateMeetingFromICal")
    @WebResult(name = "UpdateMeetingFromICalResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
    @RequestWrapper(localName = "UpdateMeetingFromICal", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.UpdateMeetingFromICal")
    @ResponseWrapper(localName = "UpdateMeetingFromICalResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.UpdateMeetingFromICalResponse")
    public UpdateMeetingFromICalResponse.UpdateMeetingFromICalResult updateMeetingFromICal(
        @WebParam(name = "icalText", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String icalText,
        @WebParam(name = "ignoreAttendees", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        boolean ignoreAttendees
    );

    /**
     * Removes a meeting from the SharePoint site.  The meeting can be restored later with 'restoreMeeting'.
     */
    @WebMethod(operationName = "RemoveMeeting", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/RemoveMeeting")
    @RequestWrapper(localName = "RemoveMeeting", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.RemoveMeeting")
    @ResponseWrapper(localName = "RemoveMeetingResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.RemoveMeetingResponse")
    public void removeMeeting(
        @WebParam(name = "recurrenceId", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long recurrenceId,
        @WebParam(name = "uid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String uid,
        @WebParam(name = "sequence", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long sequence,
        @WebParam(name = "utcDateStamp", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        javax.xml.datatype.XMLGregorianCalendar utcDateStamp,
        @WebParam(name = "cancelMeeting", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        boolean cancelMeeting
    );

    /**
     * Removes a workspace from the SharePoint site.
     */
    @WebMethod(operationName = "DeleteWorkspace", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/DeleteWorkspace")
    @RequestWrapper(localName = "DeleteWorkspace", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.DeleteWorkspace")
    @ResponseWrapper(localName = "DeleteWorkspaceResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.DeleteWorkspaceResponse")
    public void deleteWorkspace();

    /**
     * Creates a new meeting workspace.
     */
    @WebMethod(operationName = "CreateWorkspace", action = "http://schemas.microsoft.com/sharepoint/soap/meetings/CreateWorkspace")
    @WebResult(name = "CreateWorkspaceResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
    @RequestWrapper(localName = "CreateWorkspace", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.CreateWorkspace")
    @ResponseWrapper(localName = "CreateWorkspaceResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/", className = "com.microsoft.schemas.sharepoint.soap.CreateWorkspaceResponse")
    public CreateWorkspaceResponse.CreateWorkspaceResult createWorkspace(
        @WebParam(name = "title", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String title,
        @WebParam(name = "templateName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        java.lang.String templateName,
        @WebParam(name = "lcid", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        long lcid,
        @WebParam(name = "timeZoneInformation", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/meetings/")
        TimeZoneInf timeZoneInformation
    );
}
