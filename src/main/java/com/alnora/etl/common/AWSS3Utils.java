/*
 * Wraps an Amazon S3 client so that S3 can be used like a file system through paths of the form
 * "/bucket/key". A constructor resolves a proxy through JiangUtils, copies proxy settings from
 * system properties into a ClientConfiguration and then calls config to build the client, so the
 * transfer and listing methods need a constructor to have finished first. Each operation strips
 * one leading slash, takes the text before the next slash as the bucket and the rest as the key or
 * folder prefix. Methods return true or pass on the exception the SDK throws, and log to the
 * optional Logger or else to standard output.
 */
package com.alnora.etl.common;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.alnora.etl.client.desktop.common.JiangUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;

public class AWSS3Utils {

	/**
	 * Built by config from the account name and key; config replaces both this and s3Client on
	 * every call.
	 */
	BasicAWSCredentials awsCreds = null;
	/**
	 * Used by every file and listing method, so it stays null until config has run.
	 */
	AmazonS3 s3Client = null;
	/**
	 * Set only by the constructor that takes a Logger; when it is null, messages go to System.out
	 * instead.
	 */
	Logger logger = null;
	JiangUtils jUtils = null;
	Proxy proxy = null;
	/**
	 * Created by the constructors and handed to config, so the proxy settings must be filled in
	 * before config builds the client.
	 */
	ClientConfiguration clientConfiguration = null;	
	
	/**
	 * Builds an instance with empty credentials and connection string, using the six-argument
	 * constructor with no connection map or user name.
	 */
	public static void main(String args[]) {
		String accountName = "";
		String accountKey = "";
		String strConnectionString = "";
		String strHomeDir = "";
		try {
			// When started from a bin, lib or jar folder, the parent folder is used as home;
			// otherwise the current folder is used.
			if (new File(".").getCanonicalPath().endsWith("bin")
					|| new File(".").getCanonicalPath().endsWith("lib")
					|| new File(".").getCanonicalPath().endsWith("jar"))
				strHomeDir = new File("..").getCanonicalPath();
			else
				strHomeDir = new File(".").getCanonicalPath();
			new AWSS3Utils(accountName, accountKey, strConnectionString, strHomeDir,null,null);
		} catch (Exception ex) {
			System.out.println("Error - " + ex.toString());
		}
	}

	/**
	 * Same as the six-argument constructor, but it keeps the logger so that debug output goes
	 * there rather than to standard output.
	 */
	public AWSS3Utils(String strAccountName,String strAccountKey, String strConnectionString,String strHomeDir,HashMap<String, String> mapConnection, String strUserName, Logger loggerTmp) throws Exception {
		logger = loggerTmp;			
		jUtils = new JiangUtils(mapConnection,strUserName,true,strHomeDir);
		proxy = jUtils.getProxy(strHomeDir);
		clientConfiguration = new ClientConfiguration();
		if (proxy != null) {
			clientConfiguration.setProxyHost(System.getProperty("jetl.proxyHost"));
			// If the jetl.proxyPort property is missing, Integer.parseInt throws
			// NumberFormatException and the client is never built.
			clientConfiguration.setProxyPort(Integer.parseInt(System.getProperty("jetl.proxyPort")));
			clientConfiguration.setProxyUsername(System.getProperty("http.proxyUser"));
			clientConfiguration.setProxyPassword(System.getProperty("http.proxyPassword"));
			clientConfiguration.setProxyDomain(System.getProperty("http.proxyDomain"));
		}
		config(strAccountName,strAccountKey,strConnectionString);
	}
	
	public AWSS3Utils(String strAccountName,String strAccountKey, String strConnectionString,String strHomeDir,HashMap<String, String> mapConnection, String strUserName) throws Exception {
		jUtils = new JiangUtils(mapConnection,strUserName,true,strHomeDir);
		proxy = jUtils.getProxy(strHomeDir);
		clientConfiguration = new ClientConfiguration();
		if (proxy != null) {
			clientConfiguration.setProxyHost(System.getProperty("jetl.proxyHost"));
			clientConfiguration.setProxyPort(Integer.parseInt(System.getProperty("jetl.proxyPort")));
			clientConfiguration.setProxyUsername(System.getProperty("http.proxyUser"));
			clientConfiguration.setProxyPassword(System.getProperty("http.proxyPassword"));
			clientConfiguration.setProxyDomain(System.getProperty("http.proxyDomain"));
		}
		config(strAccountName,strAccountKey,strConnectionString);
	}	

	public void config(String strAccountName,String strAccountKey,String strConnectionString) throws Exception {
		if (logger!=null)
			logger.debug("strAccountName: " + strAccountName);
		// The region defaults to us-east-1; if "Region=" occurs, everything after it to the end of
		// the string is taken, so "Region=eu-west-1" gives "eu-west-1", and any text that follows
		// it becomes part of the name passed to Regions.fromName.
		String strRegionTmp = "us-east-1";
		if (strConnectionString.indexOf("Region=")>-1) 
			strRegionTmp = strConnectionString.substring(strConnectionString.indexOf("Region=")+7);
				
		awsCreds = new BasicAWSCredentials(strAccountName, strAccountKey);
		       
		s3Client = AmazonS3ClientBuilder.standard()
                .withCredentials(new AWSStaticCredentialsProvider(awsCreds))
                .withClientConfiguration(clientConfiguration)
                .withRegion(Regions.fromName(strRegionTmp))
                .build();
	}
	
	/**
	 * Uploads a local file into the bucket and folder named by destTmp, keeping the local file
	 * name; for "/data/in" and "C:/x/a.csv" the object becomes bucket "data", key "in/a.csv".
	 */
	public boolean addFile(String sourceTmp,String destTmp) throws Exception {
        final File sourceFile=new File(sourceTmp);
		String strBucketName = destTmp.startsWith("/") ? destTmp.substring(1):destTmp;
		String dirTmp = "";
		if (strBucketName.indexOf("/")>0) {
			dirTmp = strBucketName.substring(strBucketName.indexOf("/")+1,strBucketName.length());
			strBucketName = strBucketName.substring(0, strBucketName.indexOf("/"));
		}
		// A slash is added between folder and file name only when the folder lacks one; with no
		// folder, the key is the bare file name.
		s3Client.putObject(strBucketName, (dirTmp==null||dirTmp.equals("")?"":dirTmp+(dirTmp.endsWith("/")?"":"/"))+sourceFile.getName(), sourceFile);
		if (logger!=null) 
			logger.debug("Uploaded file "+(dirTmp==null||dirTmp.equals("")?"":dirTmp+"/")+sourceFile.getName());
		else
			System.out.println("Uploaded file "+(dirTmp==null||dirTmp.equals("")?"":dirTmp+"/")+sourceFile.getName());
		return true;
	}
	
	/**
	 * Copies an S3 object into a destination folder while keeping its file name: "/b1/a/x.csv" to
	 * "/b2/out" copies bucket b1 key "a/x.csv" to bucket b2 key "out/x.csv".
	 */
	public boolean copyFile(String sourceTmp, String destFolderTmp) throws Exception {
		sourceTmp = sourceTmp.replace("\\", "/");
		destFolderTmp = destFolderTmp.replace("\\", "/");
		
		final File sourceFile=new File(sourceTmp);
		
		String strSourceBucketName = sourceTmp.startsWith("/") ? sourceTmp.substring(1): sourceTmp;
		String sourceObjectTmp = "";
		if (strSourceBucketName.indexOf("/")>0) {
			sourceObjectTmp = strSourceBucketName .substring(strSourceBucketName.indexOf("/")+1,strSourceBucketName.length());
			strSourceBucketName = strSourceBucketName.substring(0, strSourceBucketName.indexOf("/"));
		}
		String strDestinyBucketName = destFolderTmp.startsWith("/") ? destFolderTmp.substring(1): destFolderTmp;
		String destinyObjectTmp = "";
		if (strDestinyBucketName.indexOf("/")>0) {
			// The destination key is built from the folder plus the source object's last path
			// segment, taken through File.getName.
			destinyObjectTmp =  strDestinyBucketName.substring(strDestinyBucketName.indexOf("/")+1,strDestinyBucketName.length())+(destFolderTmp.endsWith("/")?"":"/")+sourceFile.getName();
			strDestinyBucketName = strDestinyBucketName.substring(0, strDestinyBucketName.indexOf("/"));
		}
		s3Client.copyObject(strSourceBucketName, sourceObjectTmp, strDestinyBucketName, destinyObjectTmp);
		if (logger!=null) 
			logger.debug("Copied file "+sourceTmp+" to "+destFolderTmp);
		else
			System.out.println("Copied file "+sourceTmp+" to "+destFolderTmp);
		return true;
	}

	/**
	 * Downloads one object into the local folder destTmp under the object's last path segment; for
	 * "/b/in/x.csv" and "C:/tmp" it writes "C:/tmp/x.csv".
	 */
	public boolean readFile(String sourceTmp, String destTmp) throws Exception {
		String strBucketName = sourceTmp.startsWith("/") ? sourceTmp.substring(1): sourceTmp;
		String strFullFilenameTmp = "";		
		if (strBucketName.indexOf("/")>0) {
			strFullFilenameTmp =  strBucketName.substring(strBucketName.indexOf("/")+1,strBucketName.length());
			strBucketName = strBucketName.substring(0, strBucketName.indexOf("/"));
		}			
		final File fileTmp = new File(strFullFilenameTmp);
		final S3Object o = s3Client.getObject(strBucketName, strFullFilenameTmp);
		final S3ObjectInputStream s3is = o.getObjectContent();
		final FileOutputStream fos = new FileOutputStream(new File((destTmp!=null&&(destTmp.endsWith("/")||destTmp.endsWith("\\"))?destTmp:destTmp+"/")+fileTmp.getName()));
		final byte[] read_buf = new byte[1024];
		int read_len = 0;
		// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
		while ((read_len = s3is.read(read_buf)) > 0) 
			fos.write(read_buf, 0, read_len);			
		s3is.close();
		fos.close();		
		if (logger!=null) 
			logger.debug("Downloaded file "+(destTmp!=null&&(destTmp.endsWith("/")||destTmp.endsWith("\\"))?destTmp:destTmp+"/")+fileTmp.getName());
		else
			System.out.println("Downloaded file "+(destTmp!=null&&(destTmp.endsWith("/")||destTmp.endsWith("\\"))?destTmp:destTmp+"/")+fileTmp.getName());			
		return true;
	}
	
	/**
	 * Moves an object: unlike copyFile, the part of dest after the bucket is the full new key, so
	 * "/b/in/x.csv" to "/b/arc/y.csv" yields key "arc/y.csv".
	 */
	public boolean renameFile(String source, String dest) throws Exception {
		source = source.replace("\\", "/");
		dest = dest.replace("\\", "/");		
		String strBucketName = source.startsWith("/") ? source.substring(1): source;
		String strFullFilenameTmp = "";		
		if (strBucketName.indexOf("/")>0) {
			strFullFilenameTmp =  strBucketName.substring(strBucketName.indexOf("/")+1,strBucketName .length());
			strBucketName = strBucketName.substring(0, strBucketName.indexOf("/"));
		}
		String strBucketDestinyName = dest.startsWith("/") ? dest.substring(1): dest;
		String strDirDestinyTmp="";
		if (strBucketDestinyName.indexOf("/")>0) {
			strDirDestinyTmp =  strBucketDestinyName.substring(strBucketDestinyName.indexOf("/")+1,strBucketDestinyName.length());
			strBucketDestinyName = strBucketDestinyName.substring(0, strBucketDestinyName.indexOf("/"));
		}
		
		// Copying comes first so that, if copyObject throws, the delete is never reached and the
		// source object remains.
		s3Client.copyObject(strBucketName, strFullFilenameTmp, strBucketDestinyName, strDirDestinyTmp);
		s3Client.deleteObject(strBucketName, strFullFilenameTmp);			
		return true;
	}

	/**
	 * Removes the single object named by the key that follows the bucket.
	 */
	public boolean deleteFile(String file) throws Exception {
		file = file.replace("\\", "/");		
		String strBucketName = file.startsWith("/") ? file.substring(1): file;		
		String strFullFilenameTmp = "";		
		if (strBucketName.indexOf("/")>0) {
			strFullFilenameTmp =  strBucketName.substring(strBucketName.indexOf("/")+1,strBucketName.length());
			strBucketName = strBucketName.substring(0, strBucketName.indexOf("/"));
		}				
		s3Client.deleteObject(strBucketName, strFullFilenameTmp);
		return true;
	}
	
	public boolean deleteFolder(String file) throws Exception {
		file = file.replace("\\", "/");		
		String strBucketName = file.startsWith("/") ? file.substring(1): file;				
		String strFullFilenameTmp = "";
		if (strBucketName.indexOf("/")>0) {
			strFullFilenameTmp =  strBucketName.substring(strBucketName.indexOf("/")+1,strBucketName.length());
			strBucketName = strBucketName.substring(0, strBucketName.indexOf("/"));
		}				
		// Lists the remainder as a folder prefix, page by page. Every key it returns is
		// deleted.
		if (!strFullFilenameTmp.equals("") && !strFullFilenameTmp.endsWith("/")) strFullFilenameTmp+="/";
		ObjectListing objects = s3Client.listObjects(strBucketName, strFullFilenameTmp);
		while (true) {
			for (S3ObjectSummary s3File : objects.getObjectSummaries()) 
	            s3Client.deleteObject(strBucketName, s3File.getKey());
			if (!objects.isTruncated()) break;
			objects = s3Client.listNextBatchOfObjects(objects);
		}
		return true;		
	}
	
	/**
	 * Lists the entries directly under a folder, keyed by name: files whose name matches
	 * strFilename, plus, unless blnOnlyFiles is set, the first-level subfolders.
	 */
	public HashMap<String,HashMap<String,Object>> list(String dir,String strFilename,boolean blnOnlyFiles) throws Exception {
		if (dir==null || dir.equals(".") || dir.equals("..")) dir = "";
		dir = dir.replace("\\", "/");
		HashMap<String,HashMap<String,Object>> mapLsEntry = new HashMap<String,HashMap<String,Object>>();
		boolean blnValidFile = false;
		String strFilenameTmp = "";
		String strBucketName = (dir.startsWith("/")||dir.startsWith("\\")) ? dir.substring(1):dir;
		String dirTmp = "";
		if (strBucketName.indexOf("/")>0) {
			dirTmp = strBucketName.substring(strBucketName.indexOf("/")+1,strBucketName.length());
			strBucketName = strBucketName.substring(0, strBucketName.indexOf("/"));
		}
		if (dirTmp!=null && !dirTmp.equals("") && !dirTmp.endsWith("/")) dirTmp+="/";		

		ListObjectsV2Request req = new ListObjectsV2Request().withBucketName(strBucketName).withPrefix(dirTmp);
		ListObjectsV2Result result = s3Client.listObjectsV2(req);
		List<S3ObjectSummary> objects = result.getObjectSummaries();
		// Follows continuation tokens until the listing is no longer truncated, gathering every
		// page's summaries into one list before any are filtered.
		while (result.isTruncated()) {
			String token = result.getNextContinuationToken();
			req.setContinuationToken(token);
			result = s3Client.listObjectsV2(req);
			objects.addAll(result.getObjectSummaries());
		}
		String strFullFilenameTmp = "";
		for (S3ObjectSummary os : objects) {
			blnValidFile = false;
			strFullFilenameTmp = os.getKey();
			// Removes the folder prefix from the key, so with prefix "in/" the key "in/sub/a.csv"
			// becomes "sub/a.csv" and "in/a.csv" becomes "a.csv".
			strFullFilenameTmp = strFullFilenameTmp.substring((strFullFilenameTmp.indexOf(dirTmp)==0?strFullFilenameTmp.indexOf(dirTmp)+dirTmp.length():0),strFullFilenameTmp.length());
			// A slash left after removing the prefix means the key lies in a subfolder; only the
			// first segment, such as "sub", is reported.
			if (strFullFilenameTmp.indexOf("/")>-1) {
				if (!blnOnlyFiles) {
					//IS a DIR
					strFilenameTmp = strFullFilenameTmp.substring(0,strFullFilenameTmp.indexOf("/"));
					blnValidFile = true;
				}
			} else {
				File fileTmp = new File(strFullFilenameTmp);
				strFilenameTmp = fileTmp.getName();
				// Only the first "*" splits the pattern: "data*.csv" matches "data_01.csv", while
				// in "a*b*c" the suffix is the literal "b*c".
				if (strFilename.indexOf("*")>=0) {
					String strPrefix = strFilename.substring(0,strFilename.indexOf("*")) == null
							? "" : strFilename.substring(0,strFilename.indexOf("*"));
					String strSuffix = strFilename.substring(strFilename.indexOf("*") + 1,strFilename.length()) == null
							? "" : strFilename.substring(strFilename.indexOf("*") + 1,strFilename.length());
					blnValidFile = (strPrefix.equals("") || strFilenameTmp.startsWith(strPrefix)) && (strSuffix.equals("") || strFilenameTmp.endsWith(strSuffix));
				} else {
					// An empty filter matches every file, and a filter without "*" must equal the
					// file name exactly.
					if (strFilename.equals("")) {
						blnValidFile = true;
					} else {
						blnValidFile = strFilenameTmp.equals(strFilename);
					}
				}
			}
			if (blnValidFile) {
				HashMap<String,Object> mapAttrTmp = new HashMap<String,Object>();
				mapAttrTmp.put("DIRECTORY",strFullFilenameTmp.indexOf("/")>-1);
				mapAttrTmp.put("FILENAME",strFilenameTmp);
				mapAttrTmp.put("SIZE",strFullFilenameTmp.indexOf("/")>-1?0:os.getSize());
				mapAttrTmp.put("MODIFIED_DATE",os.getLastModified().getTime());
				// Keys under one subfolder share a name, so each replaces the previous entry and
				// that folder's MODIFIED_DATE comes from whichever key is handled last.
				mapLsEntry.put(strFilenameTmp, mapAttrTmp);
			}
		}
		return mapLsEntry;
	}

}
