/*
 * Wraps one Azure Blob Storage container so the rest of the program can treat it like a file
 * system, using slash-separated blob names as paths. Either constructor builds a helper from the
 * connection map, optionally installs a proxy, then calls config, which fixes the container
 * reference that every upload, download, rename, delete and list call goes through. Paths passed
 * in may start with "/", which each operation strips because blob names are relative to the
 * container. Listing returns a map keyed by bare name whose entries carry DIRECTORY, FILENAME,
 * SIZE and MODIFIED_DATE.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JiangUtils;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.OperationContext;
import com.microsoft.azure.storage.StorageCredentials;
import com.microsoft.azure.storage.StorageCredentialsSharedAccessSignature;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.CopyStatus;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.Proxy;
import java.nio.file.Paths;
import java.util.HashMap;

/*
 * Generic Adapter trying to simulate a file system to access Azure Storage/Blob storage 
 * */
public class AzureStorageUtils {
	/**
	 * Account, client and container are assigned by config and then shared by every operation, so
	 * config has to run before any other method is called.
	 */
	CloudStorageAccount storageAccount=null;
	CloudBlobClient blobClient = null;
	CloudBlobContainer container=null;
	OperationContext op=null;
	Logger logger =null;	
	/**
	 * Only assigned when a SAS token is supplied; the connection-string path leaves it null.
	 */
	StorageCredentials  creds=null;
	JiangUtils jUtils = null;		
	Proxy proxy = null;
	
	public static void main(String[] args){	
		String accountName = "";
		String strContainerName = "";
		String strConnectionString = "";
		String strFolder = "";
		String strHomeDir = "";
		try {							
			// When started from a bin, lib or jar folder, the home directory is taken as its
			// parent, so the helper reads its configuration from the installation root.
			if (new File(".").getCanonicalPath().endsWith("bin") || 
					new File(".").getCanonicalPath().endsWith("lib") ||
					new File(".").getCanonicalPath().endsWith("jar") 
					)
				strHomeDir = new File("..").getCanonicalPath();
			else
				strHomeDir =  new File(".").getCanonicalPath();	
			accountName="";
			strContainerName="";
			strConnectionString="";
			strFolder="";
			AzureStorageUtils azureStorageUtils = new AzureStorageUtils("",accountName,strContainerName,strConnectionString,strHomeDir,null,null,"N");
			// An empty folder lists the container root, and an empty filename pattern with true
			// returns every blob there but no subdirectories.
			HashMap<String,HashMap<String,Object>>  mapLsEntry = azureStorageUtils.list(strFolder,"",true);
			for (String strKey : mapLsEntry.keySet()){			
				System.out.println(mapLsEntry.get(strKey).get("FILENAME")  +"||DIRECTORY->" + mapLsEntry.get(strKey).get("DIRECTORY"));
			}										
		}catch(Exception ex)				
		{
			System.out.println("Error - " + ex.toString());						
		}
	}
	
	/**
	 * Keeps the given logger so that config can write debug lines; the other constructor leaves it
	 * null, which silences them.
	 */
	public AzureStorageUtils(String strSASToken, String strAccountName, String strContainerName,String strConnectionString,String strHomeDir,HashMap<String,String> mapConnection,String strUserName,Logger loggerTmp,String strFlagProxy) throws Exception
	{		
		logger = loggerTmp;
		jUtils = new JiangUtils(mapConnection,strUserName,true,strHomeDir);;		
		// Only the exact value "Y" enables the proxy, and setDefaultProxy is static, so it applies
		// to every storage operation in the JVM, not only this instance.
		if (strFlagProxy!=null && strFlagProxy.equals("Y"))
		{
			  proxy =  jUtils.getProxy(strHomeDir);
			  if (proxy!=null)
			  	OperationContext.setDefaultProxy(proxy);
		}		
		config(strSASToken,strAccountName,strContainerName,strConnectionString);
	}
	
	public AzureStorageUtils(String strSASToken, String strAccountName, String strContainerName,String strConnectionString,String strHomeDir,HashMap<String,String> mapConnection,String strUserName,String strFlagProxy) throws Exception
	{						
		jUtils = new JiangUtils(mapConnection,strUserName,true,strHomeDir);;		
		if (strFlagProxy!=null && strFlagProxy.equals("Y"))
		{
			  proxy =  jUtils.getProxy(strHomeDir);
			  if (proxy!=null)
			  	OperationContext.setDefaultProxy(proxy);
		}		
		config(strSASToken,strAccountName,strContainerName,strConnectionString);
	}
	
	public void config(String strSASToken, String strAccountName, String strContainerName,String strConnectionString) throws Exception
	{						
		// the token itself is a secret, so only whether one was given is logged
		if (logger != null) logger.debug("strSASToken: " + (strSASToken == null || strSASToken.equals("") ? strSASToken : "****"));
		if (logger != null) logger.debug("strAccountName: " +strAccountName);
		// A non-empty SAS token wins over the connection string; the true argument selects HTTPS
		// and the null endpoint suffix leaves the SDK default in place.
		if (strSASToken!=null && !strSASToken.equals("")) {			
			creds = new StorageCredentialsSharedAccessSignature(strSASToken);
			storageAccount = new CloudStorageAccount(creds,true,null,strAccountName);			
		}
		else
			storageAccount = CloudStorageAccount.parse(strConnectionString);				
		blobClient = storageAccount.createCloudBlobClient();			
		// Getting a reference does not create or check the container, so a wrong name only shows
		// up as an error on the first real operation.
		container = blobClient.getContainerReference(strContainerName);
	}
	
	public boolean addFile(String sourceTmp,String destTmp) throws Exception
	{  	
		if (sourceTmp.startsWith("/"))
			sourceTmp = sourceTmp.substring(1);
		File sourceFile = new File(sourceTmp);		
		// The blob name is the destination folder plus the local file name; a "/" is added only
		// when the folder is non-empty and lacks one, so ("x/a.csv", "in") gives "in/a.csv" and
		// ("x/a.csv", "") gives "a.csv".
		CloudBlockBlob blob = container.getBlockBlobReference((destTmp.equals("") || destTmp.endsWith("/")?destTmp:destTmp + "/") + sourceFile.getName());
		System.out.println("Uploading the sample file ");
		blob.uploadFromFile(sourceFile.getAbsolutePath());		
		return true;		
	}
		
	public boolean readFile(String sourceTmp,String destTmp) throws Exception
	{  					
		if (sourceTmp.startsWith("/"))
			sourceTmp = sourceTmp.substring(1);		
		CloudBlockBlob blob = container.getBlockBlobReference(sourceTmp);		
		// The local name is the last segment of the blob URI, so reading "in/a.csv" into "/data"
		// writes "/data/a.csv".
		File downloadedFile = new File(destTmp, Paths.get(blob.getUri().getPath()).getFileName().toString());
		blob.downloadToFile(downloadedFile.getAbsolutePath());
		return true;
	}
	
	
	public boolean renameFile(String source, String dest) throws Exception
	{
		if (source.startsWith("/"))
			source = source.substring(1);		
		
		if (dest.startsWith("/"))
			dest = dest.substring(1);	
		
		CloudBlockBlob blobSource = container.getBlockBlobReference(source);
		CloudBlockBlob blobDestiny = container.getBlockBlobReference(dest);
		// Blob storage has no rename, so this starts a copy to the new name and removes the source
		// only after the copy finishes.
		blobDestiny.startCopy(blobSource);
				
		// The copy runs on the service side; downloadAttributes refreshes the copy state on each
		// pass, otherwise the locally cached PENDING status would never change.
		while(blobDestiny.getCopyState().getStatus() == CopyStatus.PENDING)
		{
			SleepUtils sleepUtils =  new SleepUtils();
			sleepUtils.sleep(1000);
			blobDestiny.downloadAttributes();
		}	
		// Any final status other than SUCCESS, such as ABORTED or FAILED, leaves the source in
		// place and raises an IOException carrying the service's status description.
		if (blobDestiny.getCopyState().getStatus() == CopyStatus.SUCCESS)
			blobSource.delete();
		else
			throw new IOException("unable to rename file " + source + " because " + blobDestiny.getCopyState().getStatus().name() + " : " + blobDestiny.getCopyState().getStatusDescription());
		
		return true;
	}
	
	
	public boolean deleteFile(String file) throws Exception
	{		
		if (file.startsWith("/"))
			file = file.substring(1);
		CloudBlockBlob blob = container.getBlockBlobReference(file);		
		// Returns false rather than throwing when no blob has that name.
		return blob.deleteIfExists();		
	}
	
	
	public HashMap<String,HashMap<String,Object>>  list(String dir,String strFilename,boolean blnOnlyFiles) throws Exception
	{					
		// ".", "..", "/" and null all map to the container root, and a trailing slash is cut so
		// the directory reference is built from a bare prefix.
		if (dir==null || dir.equals(".") || dir.equals("..") || dir.equals("/") )
			dir = "";
		if (dir.startsWith("/"))
			dir = dir.substring(1);
		
		if (dir.endsWith("/"))
			dir = dir.substring(0,dir.length() -1 );		
				
		HashMap<String,HashMap<String,Object>> mapLsEntry = new HashMap<String,HashMap<String,Object>>();
		
		// Listing through a directory reference returns one level only: blobs directly under the
		// prefix and virtual subdirectories for deeper names.
		CloudBlobDirectory blobFolderObj = container.getDirectoryReference(dir);
		boolean blnValidFile=false;
		String strFilenameTmp="";
		for(ListBlobItem blobItem : blobFolderObj.listBlobs()) {							
			if (blobItem instanceof CloudBlob)			
			{
				CloudBlob blob = (CloudBlob)blobItem;	
				blnValidFile = false;
				strFilenameTmp = Paths.get(blob.getUri().getPath()).getFileName().toString();						
				// Only the first "*" splits the pattern into prefix and suffix, so "sales*.csv"
				// matches "sales_q1.csv" and "sales.csv" but not "sales.txt"; an empty pattern
				// matches everything and any other text must equal the name exactly.
				if (strFilename.indexOf("*") >=0){
					String strPrefix = strFilename.substring(0,strFilename.indexOf("*")) == null ? "" : strFilename.substring(0,strFilename.indexOf("*"));
					String strSuffix = strFilename.substring(strFilename.indexOf("*") + 1,strFilename.length()) == null ? "" : strFilename.substring(strFilename.indexOf("*") + 1,strFilename.length());					
					blnValidFile = (strPrefix.equals("") || (strFilenameTmp.startsWith(strPrefix))) && (strSuffix.equals("") || strFilenameTmp.endsWith(strSuffix));
				}else if (strFilename.equals("")){
					blnValidFile = true;
				}else{
					blnValidFile = strFilenameTmp.equals(strFilename);
				}
				if (blnValidFile) {
					HashMap<String,Object> mapAttrTmp = new HashMap<String,Object>();
					// A zero-length blob counts as a directory unless the fourth character from
					// the end is a dot; "data" and "x.json" of length zero are directories, while
					// "a.csv" is not.
					mapAttrTmp.put("DIRECTORY",(blob.getProperties().getLength() == 0) && (strFilenameTmp.indexOf(".") == -1 || strFilenameTmp.length() < 4 || !strFilenameTmp.substring(strFilenameTmp.length() - 4,strFilenameTmp.length() -3).equals(".")) ); //length of zero and the name does not have an extension
					mapAttrTmp.put("FILENAME",strFilenameTmp);
					mapAttrTmp.put("SIZE",blob.getProperties().getLength());
					// The last-modified time is stored as epoch milliseconds.
					mapAttrTmp.put("MODIFIED_DATE",blob.getProperties().getLastModified().getTime());								
					// Entries are keyed by bare name, so a file and a subdirectory with the same
					// name share a key and the one listed later replaces the earlier entry.
					mapLsEntry.put(strFilenameTmp,mapAttrTmp);
				}
			}
			else if (blobItem instanceof CloudBlobDirectory)
			{	
				// Subdirectories are reported only when blnOnlyFiles is false, and they are
				// matched against the same pattern as files.
				if (!blnOnlyFiles){
					CloudBlobDirectory blob = (CloudBlobDirectory)blobItem;	
					blnValidFile = false;
					strFilenameTmp = Paths.get(blob.getUri().getPath()).getFileName().toString();
					if (strFilename.indexOf("*") >=0){
						String strPrefix = strFilename.substring(0,strFilename.indexOf("*")) == null ? "" : strFilename.substring(0,strFilename.indexOf("*"));
						String strSuffix = strFilename.substring(strFilename.indexOf("*") + 1,strFilename.length()) == null ? "" : strFilename.substring(strFilename.indexOf("*") + 1,strFilename.length());					
						blnValidFile = (strPrefix.equals("") || strFilenameTmp.startsWith(strPrefix)) && (strSuffix.equals("") || strFilenameTmp.endsWith(strSuffix));
					}else if (strFilename.equals("")){
						blnValidFile = true;
					}else{
						blnValidFile = strFilenameTmp.equals(strFilename);
					}
					if (blnValidFile) {
						HashMap<String,Object> mapAttrTmp = new HashMap<String,Object>();
						mapAttrTmp.put("DIRECTORY",true);
						mapAttrTmp.put("FILENAME",Paths.get(blob.getUri().getPath()).getFileName().toString());
						// Virtual directories have no length or timestamp, so empty strings stand
						// in for SIZE and MODIFIED_DATE, unlike the long values given for blobs.
						mapAttrTmp.put("SIZE","");
						mapAttrTmp.put("MODIFIED_DATE","");								
						mapLsEntry.put(strFilenameTmp,mapAttrTmp);
					}
				}
			} 		
		}				
		return mapLsEntry;
	}
	
	public void test(){
		File sourceFile = null;
        File downloadedFile = null;
        System.out.println("Azure Blob storage quick start sample");
        try
        {            
            System.out.println("Creating container: " + container.getName());			
            // Writes a small temporary text file, uploads it to the container root under the temp
            // file's own name, prints the URI of every top-level item in the container, then
            // downloads the blob beside the temp file as downloadedFile.txt.
            sourceFile = File.createTempFile("sampleFile", ".txt");
            System.out.println("Creating a sample file at: " + sourceFile.toString());
            Writer output = new BufferedWriter(new FileWriter(sourceFile));
            output.write("Hello Azure!");
            output.close();

            CloudBlockBlob blob = container.getBlockBlobReference(sourceFile.getName());
			System.out.println("Uploading the sample file ");
            blob.uploadFromFile(sourceFile.getAbsolutePath());

			for(ListBlobItem blobItem : container.listBlobs()) {
				System.out.println("URI of blob is: " + blobItem.getUri());
			}


            downloadedFile = new File(sourceFile.getParentFile(), "downloadedFile.txt");
            blob.downloadToFile(downloadedFile.getAbsolutePath());

        }
        catch (StorageException ex)
        {
            // Service errors print the HTTP status and the storage error code; any other exception
            // prints only its message.
            System.out.println(String.format("Error returned from the service. Http code: %d and error code: %s", ex.getHttpStatusCode(), ex.getErrorCode()));	
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
				
        }
        finally
        {
            // These lines are in the finally block, so they print whether or not a step above
            // threw.
            System.out.println("The program has completed successfully.");
            System.out.println("Press the 'Enter' key while in the console to delete the sample files, example container, and exit the application.");          
        }
	}
			
}
