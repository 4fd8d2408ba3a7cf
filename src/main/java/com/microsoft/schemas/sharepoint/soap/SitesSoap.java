package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Service endpoint interface for the Sites service.
 * 
 * 
 */
@WebService(name = "SitesSoap", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
@XmlSeeAlso({
    // ObjectFactory is listed so the JAXB context built for this interface also knows the element
    // factories and wrapper types it declares, not only the types named in method signatures.
    ObjectFactory.class
})
public interface SitesSoap {


    /**
     * Returns information about the site.
     * 
     * @param siteUrl
     *     The URL of the site.
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetSite", action = "http://schemas.microsoft.com/sharepoint/soap/GetSite")
    @WebResult(name = "GetSiteResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "GetSite", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetSite")
    @ResponseWrapper(localName = "GetSiteResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetSiteResponse")
    public String getSite(
        @WebParam(name = "SiteUrl", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String siteUrl);

    /**
     * Lists the site templates available for the site.
     * 
     * @param lcid
     *     The locale identifier for site templates.
     * @param getSiteTemplatesResult
     *     Holder receiving the operation result.
     * @param templateList
     *     Holder receiving the available site templates.
     */
    @WebMethod(operationName = "GetSiteTemplates", action = "http://schemas.microsoft.com/sharepoint/soap/GetSiteTemplates")
    @RequestWrapper(localName = "GetSiteTemplates", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetSiteTemplates")
    @ResponseWrapper(localName = "GetSiteTemplatesResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetSiteTemplatesResponse")
    public void getSiteTemplates(
        @WebParam(name = "LCID", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        long lcid,
        @WebParam(name = "GetSiteTemplatesResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", mode = WebParam.Mode.OUT)
        Holder<Long> getSiteTemplatesResult,
        @WebParam(name = "TemplateList", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", mode = WebParam.Mode.OUT)
        Holder<ArrayOfTemplate> templateList);

    /**
     * Requests a new form digest.
     * 
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetUpdatedFormDigest", action = "http://schemas.microsoft.com/sharepoint/soap/GetUpdatedFormDigest")
    @WebResult(name = "GetUpdatedFormDigestResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "GetUpdatedFormDigest", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetUpdatedFormDigest")
    @ResponseWrapper(localName = "GetUpdatedFormDigestResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetUpdatedFormDigestResponse")
    public String getUpdatedFormDigest();

    /**
     * Requests a new form digest, returned as form digest information.
     * 
     * @param url
     *     The URL to request the digest for.
     * @return
     *     returns com.microsoft.schemas.sharepoint.soap.FormDigestInformation
     */
    @WebMethod(operationName = "GetUpdatedFormDigestInformation", action = "http://schemas.microsoft.com/sharepoint/soap/GetUpdatedFormDigestInformation")
    @WebResult(name = "GetUpdatedFormDigestInformationResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "GetUpdatedFormDigestInformation", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetUpdatedFormDigestInformation")
    @ResponseWrapper(localName = "GetUpdatedFormDigestInformationResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetUpdatedFormDigestInformationResponse")
    public FormDigestInformation getUpdatedFormDigestInformation(
        @WebParam(name = "url", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String url);

    /**
     * Exports the content of a site.
     * 
     * @param jobName
     *     The job name.
     * @param webUrl
     *     The URL of the Web site.
     * @param dataPath
     *     The location of the exported data.
     * @param includeSubwebs
     *     Whether to include subsites in the export.
     * @param includeUserSecurity
     *     Whether to include user security in the export.
     * @param overWrite
     *     The overWrite flag.
     * @param cabSize
     *     The maximum size of a cabinet file when exporting data content.
     * @return
     *     returns int
     */
    @WebMethod(operationName = "ExportWeb", action = "http://schemas.microsoft.com/sharepoint/soap/ExportWeb")
    @WebResult(name = "ExportWebResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "ExportWeb", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.ExportWeb")
    @ResponseWrapper(localName = "ExportWebResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.ExportWebResponse")
    public int exportWeb(
        @WebParam(name = "jobName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String jobName,
        @WebParam(name = "webUrl", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String webUrl,
        @WebParam(name = "dataPath", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String dataPath,
        @WebParam(name = "includeSubwebs", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean includeSubwebs,
        @WebParam(name = "includeUserSecurity", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean includeUserSecurity,
        @WebParam(name = "overWrite", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean overWrite,
        @WebParam(name = "cabSize", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        int cabSize);

    /**
     * Imports files into the indicated site.
     * 
     * @param jobName
     *     The job name.
     * @param webUrl
     *     The URL of the Web site.
     * @param dataFiles
     *     The data files to be imported.
     * @param logPath
     *     The log path.
     * @param includeUserSecurity
     *     Whether to include user security in the import.
     * @param overWrite
     *     The overWrite flag.
     * @return
     *     returns int
     */
    @WebMethod(operationName = "ImportWeb", action = "http://schemas.microsoft.com/sharepoint/soap/ImportWeb")
    @WebResult(name = "ImportWebResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "ImportWeb", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.ImportWeb")
    @ResponseWrapper(localName = "ImportWebResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.ImportWebResponse")
    public int importWeb(
        @WebParam(name = "jobName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String jobName,
        @WebParam(name = "webUrl", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String webUrl,
        @WebParam(name = "dataFiles", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        ArrayOfString dataFiles,
        @WebParam(name = "logPath", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String logPath,
        @WebParam(name = "includeUserSecurity", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean includeUserSecurity,
        @WebParam(name = "overWrite", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean overWrite);

    /**
     * Exports the site as a solution package.
     * 
     * @param solutionFileName
     *     The name of the resulting solution package file.
     * @param title
     *     The title of the solution package.
     * @param description
     *     The description of the solution package.
     * @param fullReuseExportMode
     *     Whether to perform a full reuse export.
     * @param includeWebContent
     *     Whether to export the Web site's content.
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "ExportSolution", action = "http://schemas.microsoft.com/sharepoint/soap/ExportSolution")
    @WebResult(name = "ExportSolutionResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "ExportSolution", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.ExportSolution")
    @ResponseWrapper(localName = "ExportSolutionResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.ExportSolutionResponse")
    public String exportSolution(
        @WebParam(name = "solutionFileName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String solutionFileName,
        @WebParam(name = "title", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String title,
        @WebParam(name = "description", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String description,
        @WebParam(name = "fullReuseExportMode", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean fullReuseExportMode,
        @WebParam(name = "includeWebContent", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        boolean includeWebContent);

    /**
     * Creates a new Web site.
     * 
     * @param url
     *     The URL of the new Web site.
     * @param title
     *     The title of the new Web site.
     * @param description
     *     The description of the new Web site.
     * @param templateName
     *     The template the new Web site is based on.
     * @param language
     *     The language identifier for the new site.
     * @param locale
     *     The locale identifier for the new site.
     * @param collationLocale
     *     The collation locale identifier for the new site.
     * @param uniquePermissions
     *     Whether to use unique permissions.
     * @param anonymous
     *     Whether to allow anonymous access.
     * @param presence
     *     Whether to enable presence awareness for the site.
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "CreateWeb", action = "http://schemas.microsoft.com/sharepoint/soap/CreateWeb")
    @WebResult(name = "CreateWebResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "CreateWeb", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.CreateWeb")
    @ResponseWrapper(localName = "CreateWebResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.CreateWebResponse")
    public String createWeb(
        @WebParam(name = "url", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String url,
        @WebParam(name = "title", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String title,
        @WebParam(name = "description", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String description,
        @WebParam(name = "templateName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String templateName,
        @WebParam(name = "language", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        Long language,
        @WebParam(name = "locale", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        Long locale,
        @WebParam(name = "collationLocale", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        Long collationLocale,
        @WebParam(name = "uniquePermissions", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        Boolean uniquePermissions,
        @WebParam(name = "anonymous", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        Boolean anonymous,
        @WebParam(name = "presence", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        Boolean presence);

    /**
     * Deletes a Web site.
     * 
     * @param url
     *     The URL of the Web site.
     */
    @WebMethod(operationName = "DeleteWeb", action = "http://schemas.microsoft.com/sharepoint/soap/DeleteWeb")
    @RequestWrapper(localName = "DeleteWeb", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.DeleteWeb")
    @ResponseWrapper(localName = "DeleteWebResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.DeleteWebResponse")
    public void deleteWeb(
        @WebParam(name = "url", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        String url);

}
