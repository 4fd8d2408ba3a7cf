package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.microsoft.schemas.sharepoint.soap package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.microsoft.schemas.sharepoint.soap
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetListResponse }
     * 
     */
    public GetListResponse createGetListResponse() {
        // Building a JAXBContext from this package name loads this registry and binds every class
        // returned by its create methods. Dropping a method can leave that class unknown, and its
        // root element then fails to unmarshal.
        return new GetListResponse();
    }

    /**
     * Create an instance of {@link AddListResponse }
     * 
     */
    public AddListResponse createAddListResponse() {
        // Each call returns a fresh object with nothing cached or shared, so the caller owns it
        // and can change it freely.
        return new AddListResponse();
    }

    /**
     * Create an instance of {@link AddWikiPageResponse }
     * 
     */
    public AddWikiPageResponse createAddWikiPageResponse() {
        // Only the no-argument constructor is called here, so each bound class must keep one. JAXB
        // also needs it when unmarshalling.
        return new AddWikiPageResponse();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceToken }
     * 
     */
    public GetListItemChangesSinceToken createGetListItemChangesSinceToken() {
        // This is the request wrapper only. Its Query, ViewFields, QueryOptions and Contains parts
        // have their own create methods below and start out unset on this object.
        return new GetListItemChangesSinceToken();
    }

    /**
     * Create an instance of {@link UpdateContentTypeXmlDocument }
     * 
     */
    public UpdateContentTypeXmlDocument createUpdateContentTypeXmlDocument() {
        // Distinct from UpdateContentTypesXmlDocument further down, which differs only by the
        // plural. Check the class name before using either one.
        return new UpdateContentTypeXmlDocument();
    }

    /**
     * Create an instance of {@link UpdateContentType }
     * 
     */
    public UpdateContentType createUpdateContentType() {
        // The nested ContentTypeProperties, NewFields, UpdateFields and DeleteFields parts are not
        // filled in here and must be built and attached separately.
        return new UpdateContentType();
    }

    /**
     * Create an instance of {@link AddListFromFeatureResponse }
     * 
     */
    public AddListFromFeatureResponse createAddListFromFeatureResponse() {
        // The outer response comes back without its nested AddListFromFeatureResult set.
        return new AddListFromFeatureResponse();
    }

    /**
     * Create an instance of {@link UpdateList }
     * 
     */
    public UpdateList createUpdateList() {
        // The new request has no ListProperties or field changes attached. The nested parts are
        // created by the UpdateList methods below.
        return new UpdateList();
    }

    /**
     * Create an instance of {@link UpdateListItems }
     * 
     */
    public UpdateListItems createUpdateListItems() {
        // The Updates part is not created here. It comes from createUpdateListItemsUpdates.
        return new UpdateListItems();
    }

    /**
     * Create an instance of {@link GetListCollectionResponse }
     * 
     */
    public GetListCollectionResponse createGetListCollectionResponse() {
        // Its GetListCollectionResult stays unset until unmarshalling or the caller fills it in.
        return new GetListCollectionResponse();
    }

    /**
     * Create an instance of {@link GetListItems }
     * 
     */
    public GetListItems createGetListItems() {
        // Query, ViewFields and QueryOptions are separate nested types with their own create
        // methods and stay null on this object.
        return new GetListItems();
    }

    /**
     * Create an instance of {@link GetAttachmentCollectionResponse }
     * 
     */
    public GetAttachmentCollectionResponse createGetAttachmentCollectionResponse() {
        return new GetAttachmentCollectionResponse();
    }

    /**
     * Create an instance of {@link UpdateListResponse }
     * 
     */
    public UpdateListResponse createUpdateListResponse() {
        return new UpdateListResponse();
    }

    /**
     * Create an instance of {@link CreateContentType }
     * 
     */
    public CreateContentType createCreateContentType() {
        return new CreateContentType();
    }

    /**
     * Create an instance of {@link UpdateContentTypeResponse }
     * 
     */
    public UpdateContentTypeResponse createUpdateContentTypeResponse() {
        return new UpdateContentTypeResponse();
    }

    /**
     * Create an instance of {@link GetVersionCollectionResponse }
     * 
     */
    public GetVersionCollectionResponse createGetVersionCollectionResponse() {
        return new GetVersionCollectionResponse();
    }

    /**
     * Create an instance of {@link ApplyContentTypeToListResponse }
     * 
     */
    public ApplyContentTypeToListResponse createApplyContentTypeToListResponse() {
        return new ApplyContentTypeToListResponse();
    }

    /**
     * Create an instance of {@link UpdateContentTypesXmlDocumentResponse }
     * 
     */
    public UpdateContentTypesXmlDocumentResponse createUpdateContentTypesXmlDocumentResponse() {
        return new UpdateContentTypesXmlDocumentResponse();
    }

    /**
     * Create an instance of {@link GetListContentTypesAndPropertiesResponse }
     * 
     */
    public GetListContentTypesAndPropertiesResponse createGetListContentTypesAndPropertiesResponse() {
        return new GetListContentTypesAndPropertiesResponse();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledgeResponse }
     * 
     */
    public GetListItemChangesWithKnowledgeResponse createGetListItemChangesWithKnowledgeResponse() {
        // The plain and WithKnowledge change requests are separate classes, and neither one is
        // built from the other here.
        return new GetListItemChangesWithKnowledgeResponse();
    }

    /**
     * Create an instance of {@link UpdateListItemsWithKnowledgeResponse }
     * 
     */
    public UpdateListItemsWithKnowledgeResponse createUpdateListItemsWithKnowledgeResponse() {
        return new UpdateListItemsWithKnowledgeResponse();
    }

    /**
     * Create an instance of {@link DeleteContentTypeXmlDocumentResponse }
     * 
     */
    public DeleteContentTypeXmlDocumentResponse createDeleteContentTypeXmlDocumentResponse() {
        return new DeleteContentTypeXmlDocumentResponse();
    }

    /**
     * Create an instance of {@link GetListItemChanges }
     * 
     */
    public GetListItemChanges createGetListItemChanges() {
        // Only ViewFields and Contains have create methods for this class, while the SinceToken
        // and WithKnowledge variants also offer Query and QueryOptions.
        return new GetListItemChanges();
    }

    /**
     * Create an instance of {@link GetListContentTypesResponse }
     * 
     */
    public GetListContentTypesResponse createGetListContentTypesResponse() {
        return new GetListContentTypesResponse();
    }

    /**
     * Create an instance of {@link GetListItemChangesResponse }
     * 
     */
    public GetListItemChangesResponse createGetListItemChangesResponse() {
        return new GetListItemChangesResponse();
    }

    /**
     * Create an instance of {@link GetListItemsResponse }
     * 
     */
    public GetListItemsResponse createGetListItemsResponse() {
        return new GetListItemsResponse();
    }

    /**
     * Create an instance of {@link GetListContentTypeResponse }
     * 
     */
    public GetListContentTypeResponse createGetListContentTypeResponse() {
        return new GetListContentTypeResponse();
    }

    /**
     * Create an instance of {@link UpdateContentTypeXmlDocumentResponse }
     * 
     */
    public UpdateContentTypeXmlDocumentResponse createUpdateContentTypeXmlDocumentResponse() {
        // This response is paired with UpdateContentTypeXmlDocument, not with
        // UpdateContentTypesXmlDocumentResponse.
        return new UpdateContentTypeXmlDocumentResponse();
    }

    /**
     * Create an instance of {@link AddDiscussionBoardItemResponse }
     * 
     */
    public AddDiscussionBoardItemResponse createAddDiscussionBoardItemResponse() {
        return new AddDiscussionBoardItemResponse();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceTokenResponse }
     * 
     */
    public GetListItemChangesSinceTokenResponse createGetListItemChangesSinceTokenResponse() {
        return new GetListItemChangesSinceTokenResponse();
    }

    /**
     * Create an instance of {@link DeleteContentTypeResponse }
     * 
     */
    public DeleteContentTypeResponse createDeleteContentTypeResponse() {
        return new DeleteContentTypeResponse();
    }

    /**
     * Create an instance of {@link UpdateListItemsResponse }
     * 
     */
    public UpdateListItemsResponse createUpdateListItemsResponse() {
        return new UpdateListItemsResponse();
    }

    /**
     * Create an instance of {@link GetListAndViewResponse }
     * 
     */
    public GetListAndViewResponse createGetListAndViewResponse() {
        return new GetListAndViewResponse();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledge }
     * 
     */
    public GetListItemChangesWithKnowledge createGetListItemChangesWithKnowledge() {
        return new GetListItemChangesWithKnowledge();
    }

    /**
     * Create an instance of {@link UpdateListItemsWithKnowledge }
     * 
     */
    public UpdateListItemsWithKnowledge createUpdateListItemsWithKnowledge() {
        return new UpdateListItemsWithKnowledge();
    }

    /**
     * Create an instance of {@link UpdateContentTypesXmlDocument }
     * 
     */
    public UpdateContentTypesXmlDocument createUpdateContentTypesXmlDocument() {
        return new UpdateContentTypesXmlDocument();
    }

    /**
     * Create an instance of {@link GetListResponse.GetListResult }
     * 
     */
    public GetListResponse.GetListResult createGetListResponseGetListResult() {
        // The nested class is created with no enclosing instance, which Java allows only for a
        // static nested class. Making it an inner class would break this line.
        return new GetListResponse.GetListResult();
    }

    /**
     * Create an instance of {@link AddList }
     * 
     */
    public AddList createAddList() {
        // This is the request whose reply is AddListResponse, with AddListResult nested in that
        // reply.
        return new AddList();
    }

    /**
     * Create an instance of {@link AddListResponse.AddListResult }
     * 
     */
    public AddListResponse.AddListResult createAddListResponseAddListResult() {
        // Method names join the outer and nested class names, so AddListResponse.AddListResult
        // becomes createAddListResponseAddListResult. This keeps same-named nested types apart.
        return new AddListResponse.AddListResult();
    }

    /**
     * Create an instance of {@link CreateContentTypeResponse }
     * 
     */
    public CreateContentTypeResponse createCreateContentTypeResponse() {
        return new CreateContentTypeResponse();
    }

    /**
     * Create an instance of {@link AddWikiPageResponse.AddWikiPageResult }
     * 
     */
    public AddWikiPageResponse.AddWikiPageResult createAddWikiPageResponseAddWikiPageResult() {
        // This method name follows the same Outer plus Nested joining as the other nested result
        // factories.
        return new AddWikiPageResponse.AddWikiPageResult();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceToken.Query }
     * 
     */
    public GetListItemChangesSinceToken.Query createGetListItemChangesSinceTokenQuery() {
        // Several request classes each declare their own Query. This one belongs only to
        // GetListItemChangesSinceToken and cannot stand in for GetListItems.Query.
        return new GetListItemChangesSinceToken.Query();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceToken.ViewFields }
     * 
     */
    public GetListItemChangesSinceToken.ViewFields createGetListItemChangesSinceTokenViewFields() {
        // This ViewFields is specific to GetListItemChangesSinceToken, not shared with the other
        // request classes.
        return new GetListItemChangesSinceToken.ViewFields();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceToken.QueryOptions }
     * 
     */
    public GetListItemChangesSinceToken.QueryOptions createGetListItemChangesSinceTokenQueryOptions() {
        // This QueryOptions is a separate type from GetListItems.QueryOptions and
        // GetListItemChangesWithKnowledge.QueryOptions.
        return new GetListItemChangesSinceToken.QueryOptions();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceToken.Contains }
     * 
     */
    public GetListItemChangesSinceToken.Contains createGetListItemChangesSinceTokenContains() {
        // Contains exists under GetListItemChangesSinceToken, GetListItemChanges and
        // GetListItemChangesWithKnowledge, and each is its own class.
        return new GetListItemChangesSinceToken.Contains();
    }

    /**
     * Create an instance of {@link UpdateContentTypeXmlDocument.NewDocument }
     * 
     */
    public UpdateContentTypeXmlDocument.NewDocument createUpdateContentTypeXmlDocumentNewDocument() {
        // The NewDocument part of the singular UpdateContentTypeXmlDocument request.
        return new UpdateContentTypeXmlDocument.NewDocument();
    }

    /**
     * Create an instance of {@link CheckInFile }
     * 
     */
    public CheckInFile createCheckInFile() {
        return new CheckInFile();
    }

    /**
     * Create an instance of {@link UpdateContentType.ContentTypeProperties }
     * 
     */
    public UpdateContentType.ContentTypeProperties createUpdateContentTypeContentTypeProperties() {
        // This ContentTypeProperties is a separate type from
        // CreateContentType.ContentTypeProperties.
        return new UpdateContentType.ContentTypeProperties();
    }

    /**
     * Create an instance of {@link UpdateContentType.NewFields }
     * 
     */
    public UpdateContentType.NewFields createUpdateContentTypeNewFields() {
        // NewFields, UpdateFields and DeleteFields also exist under UpdateList. The outer class in
        // the method name tells them apart.
        return new UpdateContentType.NewFields();
    }

    /**
     * Create an instance of {@link UpdateContentType.UpdateFields }
     * 
     */
    public UpdateContentType.UpdateFields createUpdateContentTypeUpdateFields() {
        return new UpdateContentType.UpdateFields();
    }

    /**
     * Create an instance of {@link UpdateContentType.DeleteFields }
     * 
     */
    public UpdateContentType.DeleteFields createUpdateContentTypeDeleteFields() {
        return new UpdateContentType.DeleteFields();
    }

    /**
     * Create an instance of {@link AddListFromFeatureResponse.AddListFromFeatureResult }
     * 
     */
    public AddListFromFeatureResponse.AddListFromFeatureResult createAddListFromFeatureResponseAddListFromFeatureResult() {
        return new AddListFromFeatureResponse.AddListFromFeatureResult();
    }

    /**
     * Create an instance of {@link UpdateList.ListProperties }
     * 
     */
    public UpdateList.ListProperties createUpdateListListProperties() {
        // The nested properties part of UpdateList, created empty.
        return new UpdateList.ListProperties();
    }

    /**
     * Create an instance of {@link UpdateList.NewFields }
     * 
     */
    public UpdateList.NewFields createUpdateListNewFields() {
        return new UpdateList.NewFields();
    }

    /**
     * Create an instance of {@link UpdateList.UpdateFields }
     * 
     */
    public UpdateList.UpdateFields createUpdateListUpdateFields() {
        return new UpdateList.UpdateFields();
    }

    /**
     * Create an instance of {@link UpdateList.DeleteFields }
     * 
     */
    public UpdateList.DeleteFields createUpdateListDeleteFields() {
        // This DeleteFields belongs to UpdateList and is distinct from
        // UpdateContentType.DeleteFields.
        return new UpdateList.DeleteFields();
    }

    /**
     * Create an instance of {@link GetListCollection }
     * 
     */
    public GetListCollection createGetListCollection() {
        return new GetListCollection();
    }

    /**
     * Create an instance of {@link UpdateListItems.Updates }
     * 
     */
    public UpdateListItems.Updates createUpdateListItemsUpdates() {
        // This Updates belongs to UpdateListItems and is not the
        // UpdateListItemsWithKnowledge.Updates type further down.
        return new UpdateListItems.Updates();
    }

    /**
     * Create an instance of {@link GetListCollectionResponse.GetListCollectionResult }
     * 
     */
    public GetListCollectionResponse.GetListCollectionResult createGetListCollectionResponseGetListCollectionResult() {
        return new GetListCollectionResponse.GetListCollectionResult();
    }

    /**
     * Create an instance of {@link GetListItems.Query }
     * 
     */
    public GetListItems.Query createGetListItemsQuery() {
        // This Query is specific to GetListItems. Other requests with a Query part each have their
        // own class.
        return new GetListItems.Query();
    }

    /**
     * Create an instance of {@link GetListItems.ViewFields }
     * 
     */
    public GetListItems.ViewFields createGetListItemsViewFields() {
        return new GetListItems.ViewFields();
    }

    /**
     * Create an instance of {@link GetListItems.QueryOptions }
     * 
     */
    public GetListItems.QueryOptions createGetListItemsQueryOptions() {
        return new GetListItems.QueryOptions();
    }

    /**
     * Create an instance of {@link GetAttachmentCollectionResponse.GetAttachmentCollectionResult }
     * 
     */
    public GetAttachmentCollectionResponse.GetAttachmentCollectionResult createGetAttachmentCollectionResponseGetAttachmentCollectionResult() {
        // The nested result object is created empty, with every field at its default.
        return new GetAttachmentCollectionResponse.GetAttachmentCollectionResult();
    }

    /**
     * Create an instance of {@link UndoCheckOutResponse }
     * 
     */
    public UndoCheckOutResponse createUndoCheckOutResponse() {
        return new UndoCheckOutResponse();
    }

    /**
     * Create an instance of {@link UpdateListResponse.UpdateListResult }
     * 
     */
    public UpdateListResponse.UpdateListResult createUpdateListResponseUpdateListResult() {
        return new UpdateListResponse.UpdateListResult();
    }

    /**
     * Create an instance of {@link DeleteAttachmentResponse }
     * 
     */
    public DeleteAttachmentResponse createDeleteAttachmentResponse() {
        return new DeleteAttachmentResponse();
    }

    /**
     * Create an instance of {@link CreateContentType.Fields }
     * 
     */
    public CreateContentType.Fields createCreateContentTypeFields() {
        // Fields here belongs to CreateContentType, whereas UpdateContentType splits its field
        // changes into NewFields, UpdateFields and DeleteFields.
        return new CreateContentType.Fields();
    }

    /**
     * Create an instance of {@link CreateContentType.ContentTypeProperties }
     * 
     */
    public CreateContentType.ContentTypeProperties createCreateContentTypeContentTypeProperties() {
        return new CreateContentType.ContentTypeProperties();
    }

    /**
     * Create an instance of {@link UpdateContentTypeResponse.UpdateContentTypeResult }
     * 
     */
    public UpdateContentTypeResponse.UpdateContentTypeResult createUpdateContentTypeResponseUpdateContentTypeResult() {
        return new UpdateContentTypeResponse.UpdateContentTypeResult();
    }

    /**
     * Create an instance of {@link GetVersionCollectionResponse.GetVersionCollectionResult }
     * 
     */
    public GetVersionCollectionResponse.GetVersionCollectionResult createGetVersionCollectionResponseGetVersionCollectionResult() {
        return new GetVersionCollectionResponse.GetVersionCollectionResult();
    }

    /**
     * Create an instance of {@link ApplyContentTypeToListResponse.ApplyContentTypeToListResult }
     * 
     */
    public ApplyContentTypeToListResponse.ApplyContentTypeToListResult createApplyContentTypeToListResponseApplyContentTypeToListResult() {
        return new ApplyContentTypeToListResponse.ApplyContentTypeToListResult();
    }

    /**
     * Create an instance of {@link UpdateContentTypesXmlDocumentResponse.UpdateContentTypesXmlDocumentResult }
     * 
     */
    public UpdateContentTypesXmlDocumentResponse.UpdateContentTypesXmlDocumentResult createUpdateContentTypesXmlDocumentResponseUpdateContentTypesXmlDocumentResult() {
        return new UpdateContentTypesXmlDocumentResponse.UpdateContentTypesXmlDocumentResult();
    }

    /**
     * Create an instance of {@link GetListContentTypesAndPropertiesResponse.GetListContentTypesAndPropertiesResult }
     * 
     */
    public GetListContentTypesAndPropertiesResponse.GetListContentTypesAndPropertiesResult createGetListContentTypesAndPropertiesResponseGetListContentTypesAndPropertiesResult() {
        return new GetListContentTypesAndPropertiesResponse.GetListContentTypesAndPropertiesResult();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledgeResponse.GetListItemChangesWithKnowledgeResult }
     * 
     */
    public GetListItemChangesWithKnowledgeResponse.GetListItemChangesWithKnowledgeResult createGetListItemChangesWithKnowledgeResponseGetListItemChangesWithKnowledgeResult() {
        return new GetListItemChangesWithKnowledgeResponse.GetListItemChangesWithKnowledgeResult();
    }

    /**
     * Create an instance of {@link UpdateListItemsWithKnowledgeResponse.UpdateListItemsWithKnowledgeResult }
     * 
     */
    public UpdateListItemsWithKnowledgeResponse.UpdateListItemsWithKnowledgeResult createUpdateListItemsWithKnowledgeResponseUpdateListItemsWithKnowledgeResult() {
        return new UpdateListItemsWithKnowledgeResponse.UpdateListItemsWithKnowledgeResult();
    }

    /**
     * Create an instance of {@link DeleteContentTypeXmlDocumentResponse.DeleteContentTypeXmlDocumentResult }
     * 
     */
    public DeleteContentTypeXmlDocumentResponse.DeleteContentTypeXmlDocumentResult createDeleteContentTypeXmlDocumentResponseDeleteContentTypeXmlDocumentResult() {
        return new DeleteContentTypeXmlDocumentResponse.DeleteContentTypeXmlDocumentResult();
    }

    /**
     * Create an instance of {@link GetListItemChanges.ViewFields }
     * 
     */
    public GetListItemChanges.ViewFields createGetListItemChangesViewFields() {
        // Only ViewFields and Contains have create methods under GetListItemChanges.
        return new GetListItemChanges.ViewFields();
    }

    /**
     * Create an instance of {@link GetListItemChanges.Contains }
     * 
     */
    public GetListItemChanges.Contains createGetListItemChangesContains() {
        return new GetListItemChanges.Contains();
    }

    /**
     * Create an instance of {@link GetAttachmentCollection }
     * 
     */
    public GetAttachmentCollection createGetAttachmentCollection() {
        return new GetAttachmentCollection();
    }

    /**
     * Create an instance of {@link ApplyContentTypeToList }
     * 
     */
    public ApplyContentTypeToList createApplyContentTypeToList() {
        return new ApplyContentTypeToList();
    }

    /**
     * Create an instance of {@link GetVersionCollection }
     * 
     */
    public GetVersionCollection createGetVersionCollection() {
        return new GetVersionCollection();
    }

    /**
     * Create an instance of {@link GetListContentTypesResponse.GetListContentTypesResult }
     * 
     */
    public GetListContentTypesResponse.GetListContentTypesResult createGetListContentTypesResponseGetListContentTypesResult() {
        return new GetListContentTypesResponse.GetListContentTypesResult();
    }

    /**
     * Create an instance of {@link GetListItemChangesResponse.GetListItemChangesResult }
     * 
     */
    public GetListItemChangesResponse.GetListItemChangesResult createGetListItemChangesResponseGetListItemChangesResult() {
        return new GetListItemChangesResponse.GetListItemChangesResult();
    }

    /**
     * Create an instance of {@link GetListItemsResponse.GetListItemsResult }
     * 
     */
    public GetListItemsResponse.GetListItemsResult createGetListItemsResponseGetListItemsResult() {
        return new GetListItemsResponse.GetListItemsResult();
    }

    /**
     * Create an instance of {@link AddAttachmentResponse }
     * 
     */
    public AddAttachmentResponse createAddAttachmentResponse() {
        return new AddAttachmentResponse();
    }

    /**
     * Create an instance of {@link DeleteContentTypeXmlDocument }
     * 
     */
    public DeleteContentTypeXmlDocument createDeleteContentTypeXmlDocument() {
        return new DeleteContentTypeXmlDocument();
    }

    /**
     * Create an instance of {@link DeleteListResponse }
     * 
     */
    public DeleteListResponse createDeleteListResponse() {
        return new DeleteListResponse();
    }

    /**
     * Create an instance of {@link GetListContentTypes }
     * 
     */
    public GetListContentTypes createGetListContentTypes() {
        return new GetListContentTypes();
    }

    /**
     * Create an instance of {@link GetListContentTypeResponse.GetListContentTypeResult }
     * 
     */
    public GetListContentTypeResponse.GetListContentTypeResult createGetListContentTypeResponseGetListContentTypeResult() {
        return new GetListContentTypeResponse.GetListContentTypeResult();
    }

    /**
     * Create an instance of {@link AddAttachment }
     * 
     */
    public AddAttachment createAddAttachment() {
        return new AddAttachment();
    }

    /**
     * Create an instance of {@link UpdateContentTypeXmlDocumentResponse.UpdateContentTypeXmlDocumentResult }
     * 
     */
    public UpdateContentTypeXmlDocumentResponse.UpdateContentTypeXmlDocumentResult createUpdateContentTypeXmlDocumentResponseUpdateContentTypeXmlDocumentResult() {
        return new UpdateContentTypeXmlDocumentResponse.UpdateContentTypeXmlDocumentResult();
    }

    /**
     * Create an instance of {@link GetList }
     * 
     */
    public GetList createGetList() {
        return new GetList();
    }

    /**
     * Create an instance of {@link CheckOutFile }
     * 
     */
    public CheckOutFile createCheckOutFile() {
        return new CheckOutFile();
    }

    /**
     * Create an instance of {@link AddDiscussionBoardItem }
     * 
     */
    public AddDiscussionBoardItem createAddDiscussionBoardItem() {
        return new AddDiscussionBoardItem();
    }

    /**
     * Create an instance of {@link AddListFromFeature }
     * 
     */
    public AddListFromFeature createAddListFromFeature() {
        return new AddListFromFeature();
    }

    /**
     * Create an instance of {@link UndoCheckOut }
     * 
     */
    public UndoCheckOut createUndoCheckOut() {
        return new UndoCheckOut();
    }

    /**
     * Create an instance of {@link AddDiscussionBoardItemResponse.AddDiscussionBoardItemResult }
     * 
     */
    public AddDiscussionBoardItemResponse.AddDiscussionBoardItemResult createAddDiscussionBoardItemResponseAddDiscussionBoardItemResult() {
        return new AddDiscussionBoardItemResponse.AddDiscussionBoardItemResult();
    }

    /**
     * Create an instance of {@link GetListAndView }
     * 
     */
    public GetListAndView createGetListAndView() {
        return new GetListAndView();
    }

    /**
     * Create an instance of {@link DeleteAttachment }
     * 
     */
    public DeleteAttachment createDeleteAttachment() {
        return new DeleteAttachment();
    }

    /**
     * Create an instance of {@link CheckInFileResponse }
     * 
     */
    public CheckInFileResponse createCheckInFileResponse() {
        return new CheckInFileResponse();
    }

    /**
     * Create an instance of {@link GetListItemChangesSinceTokenResponse.GetListItemChangesSinceTokenResult }
     * 
     */
    public GetListItemChangesSinceTokenResponse.GetListItemChangesSinceTokenResult createGetListItemChangesSinceTokenResponseGetListItemChangesSinceTokenResult() {
        return new GetListItemChangesSinceTokenResponse.GetListItemChangesSinceTokenResult();
    }

    /**
     * Create an instance of {@link DeleteContentType }
     * 
     */
    public DeleteContentType createDeleteContentType() {
        return new DeleteContentType();
    }

    /**
     * Create an instance of {@link DeleteContentTypeResponse.DeleteContentTypeResult }
     * 
     */
    public DeleteContentTypeResponse.DeleteContentTypeResult createDeleteContentTypeResponseDeleteContentTypeResult() {
        return new DeleteContentTypeResponse.DeleteContentTypeResult();
    }

    /**
     * Create an instance of {@link CheckOutFileResponse }
     * 
     */
    public CheckOutFileResponse createCheckOutFileResponse() {
        return new CheckOutFileResponse();
    }

    /**
     * Create an instance of {@link GetListContentTypesAndProperties }
     * 
     */
    public GetListContentTypesAndProperties createGetListContentTypesAndProperties() {
        return new GetListContentTypesAndProperties();
    }

    /**
     * Create an instance of {@link UpdateListItemsResponse.UpdateListItemsResult }
     * 
     */
    public UpdateListItemsResponse.UpdateListItemsResult createUpdateListItemsResponseUpdateListItemsResult() {
        return new UpdateListItemsResponse.UpdateListItemsResult();
    }

    /**
     * Create an instance of {@link DeleteList }
     * 
     */
    public DeleteList createDeleteList() {
        return new DeleteList();
    }

    /**
     * Create an instance of {@link GetListAndViewResponse.GetListAndViewResult }
     * 
     */
    public GetListAndViewResponse.GetListAndViewResult createGetListAndViewResponseGetListAndViewResult() {
        return new GetListAndViewResponse.GetListAndViewResult();
    }

    /**
     * Create an instance of {@link AddWikiPage }
     * 
     */
    public AddWikiPage createAddWikiPage() {
        return new AddWikiPage();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledge.Query }
     * 
     */
    public GetListItemChangesWithKnowledge.Query createGetListItemChangesWithKnowledgeQuery() {
        return new GetListItemChangesWithKnowledge.Query();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledge.ViewFields }
     * 
     */
    public GetListItemChangesWithKnowledge.ViewFields createGetListItemChangesWithKnowledgeViewFields() {
        return new GetListItemChangesWithKnowledge.ViewFields();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledge.QueryOptions }
     * 
     */
    public GetListItemChangesWithKnowledge.QueryOptions createGetListItemChangesWithKnowledgeQueryOptions() {
        return new GetListItemChangesWithKnowledge.QueryOptions();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledge.Knowledge }
     * 
     */
    public GetListItemChangesWithKnowledge.Knowledge createGetListItemChangesWithKnowledgeKnowledge() {
        // Knowledge exists under both GetListItemChangesWithKnowledge and
        // UpdateListItemsWithKnowledge, and they are not interchangeable.
        return new GetListItemChangesWithKnowledge.Knowledge();
    }

    /**
     * Create an instance of {@link GetListItemChangesWithKnowledge.Contains }
     * 
     */
    public GetListItemChangesWithKnowledge.Contains createGetListItemChangesWithKnowledgeContains() {
        return new GetListItemChangesWithKnowledge.Contains();
    }

    /**
     * Create an instance of {@link UpdateListItemsWithKnowledge.Updates }
     * 
     */
    public UpdateListItemsWithKnowledge.Updates createUpdateListItemsWithKnowledgeUpdates() {
        // These are the Updates for the WithKnowledge variant, separate from
        // UpdateListItems.Updates.
        return new UpdateListItemsWithKnowledge.Updates();
    }

    /**
     * Create an instance of {@link UpdateListItemsWithKnowledge.Knowledge }
     * 
     */
    public UpdateListItemsWithKnowledge.Knowledge createUpdateListItemsWithKnowledgeKnowledge() {
        // This Knowledge belongs to UpdateListItemsWithKnowledge, not to
        // GetListItemChangesWithKnowledge.
        return new UpdateListItemsWithKnowledge.Knowledge();
    }

    /**
     * Create an instance of {@link UpdateContentTypesXmlDocument.NewDocument }
     * 
     */
    public UpdateContentTypesXmlDocument.NewDocument createUpdateContentTypesXmlDocumentNewDocument() {
        // The NewDocument part of the plural UpdateContentTypesXmlDocument, distinct from
        // UpdateContentTypeXmlDocument.NewDocument.
        return new UpdateContentTypesXmlDocument.NewDocument();
    }

    /**
     * Create an instance of {@link GetListContentType }
     * 
     */
    public GetListContentType createGetListContentType() {
        // Singular GetListContentType, not to be confused with GetListContentTypes or
        // GetListContentTypesAndProperties.
        return new GetListContentType();
    }

}
