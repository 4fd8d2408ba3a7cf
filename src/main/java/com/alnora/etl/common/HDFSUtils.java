package com.alnora.etl.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.commons.io.FileUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathFilter;
import org.apache.hadoop.security.UserGroupInformation;

public class HDFSUtils {
	LinkedList<String> lstHdfsPath = new LinkedList<String>();
	String strUserName = "";
	/**
	 * Rebuilt by loadConfig whenever the active base changes, so fs.defaultFS always matches the
	 * current list entry.
	 */
	Configuration conf = new Configuration();
	Logger logger = null;

	/**
	 * Identity that every operation runs under through doAs; it is assigned by loadConfig for the
	 * BASIC and KERBEROS types.
	 */
	UserGroupInformation realUgi;
	/**
	 * Carries a result out of the anonymous actions, because a local variable captured by an inner
	 * class cannot be reassigned; the methods that return it reset it first, and all calls on one
	 * instance share it.
	 */
	boolean blnSuccess = false;

	String strAuthenticationType = "";
	public String strKeyTab = "";
	String strPrincipalName = "";
	/**
	 * Only config sets this back to 0; the failover handlers only increase it. Later operations
	 * therefore start from the node that last answered instead of the first in the list.
	 */
	int currentIndexHDFSDataNode = 0;

	/**
	 * The logger is assigned before config runs, so the node, authentication type, user and
	 * principal are written at debug level.
	 */
	public HDFSUtils(String strHDFSDataNode, String _strAuthenticationType, String _strUserName, String _strKeytab,
			String _strPrincipalName, Logger loggerTmp) throws Exception {
		this.logger = loggerTmp;
		config(strHDFSDataNode, _strAuthenticationType, _strUserName, _strKeytab, _strPrincipalName);
	}

	/**
	 * The logger stays null here, so config skips its debug output.
	 */
	public HDFSUtils(String strHDFSDataNode, String _strAuthenticationType, String _strUserName, String _strKeytab,
			String _strPrincipalName) throws Exception {
		config(strHDFSDataNode, _strAuthenticationType, _strUserName, _strKeytab, _strPrincipalName);
	}

	/**
	 * Appends the parsed URIs to lstHdfsPath, resets the index to 0, stores the credentials and
	 * then logs in through loadConfig; calling it again adds to the existing list rather than
	 * replacing it.
	 */
	public void config(String strHDFSDataNode, String _strAuthenticationType, String _strUserName, String _strKeytab,
			String _strPrincipalName) throws Exception {
		if (this.logger != null) {
			logger.debug("strHDFSDataNode: " + strHDFSDataNode);
			logger.debug("strAuthenticationType: " + _strAuthenticationType);
			logger.debug("_strUserName: " + _strUserName);
			logger.debug("strPrincipalName: " + _strPrincipalName);
		}

		// A comma-separated list of namenodes shares one port, given after the last host
		if (strHDFSDataNode.indexOf(",") > -1) {
			int defaultPort = 8020;
			if (strHDFSDataNode.indexOf(":") > -1) {
				// The port is everything after the first colon, so a colon before the last host
				// leaves a comma in the parsed text and parseInt throws NumberFormatException.
				defaultPort = Integer.parseInt(strHDFSDataNode.substring(strHDFSDataNode.indexOf(":") + 1));
				strHDFSDataNode = strHDFSDataNode.replace(":" + defaultPort, "");
			}
			String[] arrHDFSDataNode = strHDFSDataNode.split(",");
			for (String hdfsDataNodeTmp : arrHDFSDataNode) {
				lstHdfsPath.add("hdfs://" + hdfsDataNodeTmp + ":" + defaultPort);
			}
		} else {
			lstHdfsPath.add("hdfs://" + strHDFSDataNode);
		}

		this.strUserName = _strUserName;
		this.currentIndexHDFSDataNode = 0;
		this.strAuthenticationType = _strAuthenticationType;
		this.strKeyTab = _strKeytab;
		this.strPrincipalName = _strPrincipalName;

		loadConfig();
	}

	/**
	 * Always starts from a fresh Configuration so that settings from a previous node do not carry
	 * over, then points it at the current list entry and logs in again.
	 */
	public void loadConfig() throws Exception {
		conf = new Configuration();
		conf.set("fs.defaultFS", lstHdfsPath.get(currentIndexHDFSDataNode));
		// Makes the client contact datanodes by the hostnames the namenode reports instead of by
		// their IP addresses.
		conf.set("dfs.client.use.datanode.hostname", "true");

		// The type is matched case-insensitively, so "basic" and "Kerberos" are both accepted.
		if (this.strAuthenticationType.toUpperCase().equals("BASIC")) {
			// Simple authentication: Hadoop reads HADOOP_USER_NAME as the acting user, and
			// createRemoteUser builds an identity that carries no credentials.
			System.setProperty("HADOOP_USER_NAME", this.strUserName);
			realUgi = UserGroupInformation.createRemoteUser(this.strUserName);
		} else if (this.strAuthenticationType.toUpperCase().equals("KERBEROS")) {
			conf.set("hadoop.security.authentication", "kerberos");
			// setConfiguration is process-wide and must come before the keytab login so that
			// UserGroupInformation uses Kerberos mode for it.
			UserGroupInformation.setConfiguration(conf);
			// strUserName, not strPrincipalName, is passed as the principal for the keytab login.
			realUgi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(this.strUserName, this.strKeyTab);
		}
	}

	/**
	 * Copy a local file to a remote destination
	 * 
	 * @param sourceTmp
	 *            local path
	 * @param destTmp
	 *            remote path
	 */
	public boolean addFile(final String sourceTmp, final String destTmp) throws Exception {
		// Returns true whenever no exception escapes; every failure, including a missing local
		// file, reaches the caller as an exception.
		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {
				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {

						FileSystem fileSystem = FileSystem.get(conf);
						String filename = "";
						String dest = destTmp;
						String source = sourceTmp;
						// The name is taken after the last '/', or after the last '\\' if there is
						// no '/'; for example, "C:\\in\\a.txt" gives "a.txt".
						if (source.indexOf('/') > -1) {
							filename = source.substring(source.lastIndexOf('/') + 1, source.length());
						} else if (source.indexOf('\\') > -1) {
							filename = source.substring(source.lastIndexOf('\\') + 1, source.length());
						}

						// The destination is treated as a directory; for example, "/user/x" and
						// "/user/x/" both become "/user/x/a.txt".
						if (dest.charAt(dest.length() - 1) != '/') {
							dest = dest + "/" + filename;
						} else {
							dest = dest + filename;
						}

						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

						if (dest.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
							hdfsPathTmp = dest;
						} else {
							hdfsPathTmp += dest.startsWith("/") ? dest.substring(1) : dest;
						}

						Path destinyPath = new Path(hdfsPathTmp);

						// An existing remote file is removed first so that create writes a new
						// file.
						if (fileSystem.exists(destinyPath)) {
							fileSystem.delete(destinyPath);
						}

						FSDataOutputStream out = fileSystem.create(destinyPath);
						InputStream in = new BufferedInputStream(new FileInputStream(new File(source)));

						// Copies in 1024-byte chunks until read returns -1 at the end of the local
						// file.
						byte[] b = new byte[1024];
						int numBytes = 0;
						while ((numBytes = in.read(b)) > 0) {
							out.write(b, 0, numBytes);
						}

						in.close();
						out.close();
						fileSystem.close();
					} catch (Exception ex) {
						// A standby namenode rejects the call; retry with the next one in the list
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							// There is no wrap-around: once the last entry has been tried, the
							// standby error is rethrown. loadConfig rebuilds conf, and the loop
							// resolves the path again against the new base.
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

		return true;
	}

	/**
	 * Read a remote file and save into local file system
	 * 
	 * @param sourceTmp
	 *            remote path
	 * @param destTmp
	 *            local path
	 */
	public boolean readFile(final String sourceTmp, final String destTmp) throws Exception {
		// Reset so that an exception or a missing file never returns a result left over from an
		// earlier call.
		blnSuccess = false;
		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {
				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {
						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";
						String source = sourceTmp;
						String dest = destTmp;

						// Uses the same resolution as addFile: a full URI is used directly, and a
						// relative or absolute path is appended to the current base.
						if (source.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
							hdfsPathTmp = source;
						} else {
							hdfsPathTmp += source.startsWith("/") ? source.substring(1) : source;
						}

						FileSystem fileSystem = FileSystem.get(conf);
						Path path = new Path(hdfsPathTmp);
						// If the remote path is missing, the method prints a message, writes
						// nothing locally and returns false.
						if (fileSystem.exists(path)) {
							FSDataInputStream in = fileSystem.open(path);
							// The local file name is everything after the last '/' of the source
							// as the caller passed it.
							String filename = source.substring(source.lastIndexOf('/') + 1, source.length());

							// The separator is chosen by whether the local destination contains a
							// backslash; for example, "C:\\out" becomes "C:\\out\\a.txt" and
							// "/tmp" becomes "/tmp/a.txt".
							if (dest.indexOf("\\") > -1) {
								dest = dest.endsWith("\\") ? dest + filename : dest + "\\" + filename;
							} else {
								dest = dest.endsWith("/") ? dest + filename : dest + "/" + filename;
							}

							if (Files.exists(Paths.get(dest))) {
								FileUtils.deleteQuietly(new File(dest));
							}

							// With append set to false, any file that still exists at this path is
							// truncated rather than added to.
							OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(dest), false));

							byte[] b = new byte[1024];
							int numBytes = 0;
							while ((numBytes = in.read(b)) > 0) {
								out.write(b, 0, numBytes);
							}

							in.close();
							out.close();

							blnSuccess = true;
						} else {
							System.out.println("File " + source + " does not exists");
							blnSuccess = false;
						}

						fileSystem.close();
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

		// True only when the remote file existed and its whole contents were written locally.
		return blnSuccess;
	}

	/**
	 * Delete a file
	 */
	public boolean deleteFile(final String file) throws Exception {
		blnSuccess = false;
		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {
				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {
						FileSystem fileSystem = FileSystem.get(conf);
						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

						if (file.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
							hdfsPathTmp = file;
						} else {
							hdfsPathTmp += file.startsWith("/") ? file.substring(1) : file;
						}

						Path path = new Path(hdfsPathTmp);

						if (!fileSystem.exists(path)) {
							System.out.println("File " + file + " does not exists");
							blnSuccess = false;
						} else {
							// The recursive flag removes a directory together with its contents;
							// the result is delete's own return value.
							blnSuccess = fileSystem.delete(new Path(hdfsPathTmp), true);
						}

						fileSystem.close();
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

		return blnSuccess;
	}

	/**
	 * Check a file exists
	 */
	public boolean checkFile(final String file) throws Exception {
		blnSuccess = false;
		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {
				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {
						FileSystem fileSystem = FileSystem.get(conf);
						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

						if (file.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
							hdfsPathTmp = file;
						} else {
							hdfsPathTmp += file.startsWith("/") ? file.substring(1) : file;
						}

						Path path = new Path(hdfsPathTmp);

						// The result is true exactly when the resolved path exists, whether it is
						// a file or a directory.
						if (!fileSystem.exists(path)) {
							blnSuccess = false;
						} else {
							blnSuccess = true;
						}

						fileSystem.close();
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

		return blnSuccess;
	}

	/**
	 * Rename a file
	 */
	public boolean renameFile(final String source, final String dest) throws Exception {
		blnSuccess = false;

		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {
				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {

						FileSystem fileSystem = FileSystem.get(conf);
						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

						if (source.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
							hdfsPathTmp = source;
						} else {
							hdfsPathTmp += source.startsWith("/") ? source.substring(1) : source;
						}

						Path pathSource = new Path(hdfsPathTmp);

						if (!fileSystem.exists(pathSource)) {
							blnSuccess = false;
						} else {
							// The destination is resolved against the same base, the same way as
							// the source.
							String hdfsPathDestinyTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/")
									? lstHdfsPath.get(currentIndexHDFSDataNode)
									: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

							if (dest.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
								hdfsPathDestinyTmp = dest;
							} else {
								hdfsPathDestinyTmp += dest.startsWith("/") ? dest.substring(1) : dest;
							}

							Path pathDestiny = new Path(hdfsPathDestinyTmp);
							// Returns rename's own boolean result; a missing source gives false
							// without calling rename.
							blnSuccess = fileSystem.rename(pathSource, pathDestiny);
						}
						fileSystem.close();
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

		return blnSuccess;
	}

	/**
	 * Create a directory
	 */
	public void mkdir(final String dir) throws Exception {

		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {
				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {
						FileSystem fileSystem = FileSystem.get(conf);
						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

						if (dir.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode)) > -1) {
							hdfsPathTmp = dir;
						} else {
							hdfsPathTmp += dir.startsWith("/") ? dir.substring(1) : dir;
						}

						Path path = new Path(hdfsPathTmp);

						if (!fileSystem.exists(path)) {
							// mkdirs also creates any missing parent directories.
							fileSystem.mkdirs(path);
							fileSystem.close();
						} else {
							System.out.println("Dir " + dir + " already not exists");
							// An existing directory returns at once without error, which also ends
							// the retry loop.
							return null;
						}
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

	}

	/**
	 * Get list of file / directory in specified path
	 */
	public HashMap<String, HashMap<String, Object>> list(final String dir, final String strFilename, final boolean onlyFiles) throws Exception {
		HashMap<String, HashMap<String, Object>> mapLsEntry = new HashMap<String, HashMap<String, Object>>();
		realUgi.doAs(new PrivilegedExceptionAction<Object>() {

			@Override
			public Void run() throws Exception {

				boolean blnRetry = true;
				while (blnRetry) {
					blnRetry = false;
					try {

						FileSystem fileSystem = FileSystem.get(conf);
						String hdfsPathTmp = lstHdfsPath.get(currentIndexHDFSDataNode).endsWith("/") ? lstHdfsPath.get(currentIndexHDFSDataNode)
								: lstHdfsPath.get(currentIndexHDFSDataNode) + "/";

						if (dir.equals("")) {
							hdfsPathTmp += "user";
						} else if (dir.indexOf(lstHdfsPath.get(currentIndexHDFSDataNode).replace("hdfs://", "")) > -1) {
							hdfsPathTmp = "hdfs://" + dir;
						} else {
							hdfsPathTmp += dir.startsWith("/") ? dir.substring(1) : dir;
						}

						Path path = new Path(hdfsPathTmp);
						// Filename may contain one '*' wildcard splitting it into prefix and suffix
						FileStatus[] fileStatus = fileSystem.listStatus(path, new PathFilter() {
							public boolean accept(Path path) {
								String name = path.getName();
								if (name == null || name.equals("")) {
									return false;
								} else {
									// Only the first '*' splits the pattern: "*" accepts every
									// non-empty name, "a*.csv" needs the prefix "a" and the suffix
									// ".csv", and any later '*' is compared literally inside the
									// suffix.
									if (strFilename.indexOf("*") >= 0) {
										String strPrefix = strFilename.substring(0, strFilename.indexOf("*")) == null ? ""
												: strFilename.substring(0, strFilename.indexOf("*"));
										String strSuffix = strFilename.substring(strFilename.indexOf("*") + 1, strFilename.length()) == null ? ""
												: strFilename.substring(strFilename.indexOf("*") + 1, strFilename.length());
										if ((strPrefix.equals("") || name.startsWith(strPrefix)) && (strSuffix.equals("") || name.endsWith(strSuffix))) {
											return true;
										} else {
											return false;
										}
									} else {
										// Without a '*', only a name exactly equal to strFilename
										// is accepted.
										if (name.equals(strFilename)) {
											return true;
										} else {
											return false;
										}
									}
								}
							}
						});
						for (FileStatus fileStat : fileStatus) {
							// When onlyFiles is true, directories are skipped and only files reach
							// the result map.
							if (onlyFiles && fileStat.isDirectory()) {
								continue;
							}
							HashMap<String, Object> mapAttrTmp = new HashMap<String, Object>();
							mapAttrTmp.put("DIRECTORY", fileStat.isDirectory());
							mapAttrTmp.put("FILENAME", fileStat.getPath().getName());
							mapAttrTmp.put("SIZE", fileStat.getLen());
							mapAttrTmp.put("MODIFIED_DATE", fileStat.getModificationTime());
							// Entries are keyed by bare name, so the map holds at most one entry
							// per name; MODIFIED_DATE is FileStatus's modification time in
							// milliseconds since the epoch.
							mapLsEntry.put(fileStat.getPath().getName(), mapAttrTmp);
						}
						fileSystem.close();
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Operation category READ is not supported in state standby") > -1
								&& currentIndexHDFSDataNode + 1 < lstHdfsPath.size()) {
							currentIndexHDFSDataNode += 1;
							blnRetry = true;
							loadConfig();
						} else {
							throw ex;
						}
					}
				}
				return null;
			}
		});

		return mapLsEntry;
	}

	/**
	 * Replaces whatever was passed on the command line with fixed values, so it always takes the
	 * add branch with a Kerberos login.
	 */
	public static void main(String args[]) throws IOException {
		args = new String[4];
		args[0] = "add";
		args[1] = "namenode01.example:8020";
		args[2] = "C:\\Users\\jdoe\\eclipse-jee-workspace\\jetl_work_v5\\LICENSE.txt";
		args[3] = "/user/svcuser/";

		if (args.length < 1) {
			System.out.println("Usage: hdfsclient add/read/delete/mkdir [<local_path> <hdfs_path>]");
			System.exit(1);
		}

		HDFSUtils client = null;
		try {
			// The node string comes from args[1] in every branch, and the keytab and principal are
			// fixed.
			client = new HDFSUtils(args[1], "KERBEROS", "svcuser@CORP.EXAMPLE",
					"C:\\Users\\jdoe\\eclipse-jee-workspace\\jetl_work_v5\\mykeytabs\\svcuser_host01.keytab", "");
		} catch (Exception ex) {
			System.out.println("Error - " + ex.toString());
			System.exit(1);
		}
		if (args[0].equals("add")) {
			if (args.length < 4) {
				System.out.println("Usage: hdfsclient add <local_path> <datanode:port> <hdfs_path><hdfs_path>");
				System.exit(1);
			}
			try {
				client.addFile(args[2], args[3]);
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
				System.exit(1);
			}
		} else if (args[0].equals("read")) {
			if (args.length < 4) {
				System.out.println("Usage: hdfsclient read <datanode:port> <hdfs_path>");
				System.exit(1);
			}
			try {
				client.readFile(args[2], args[3]);
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
				System.exit(1);
			}
		} else if (args[0].equals("delete")) {
			if (args.length < 2) {
				System.out.println("Usage: hdfsclient delete <datanode:port> <hdfs_path>");
				System.exit(1);
			}
			try {
				client.deleteFile(args[1]);
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
				System.exit(1);
			}
		} else if (args[0].equals("mkdir")) {
			if (args.length < 3) {
				System.out.println("Usage: hdfsclient mkdir <datanode:port> <hdfs_path>");
				System.exit(1);
			}
			try {
				client.mkdir(args[2]);
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
				System.exit(1);
			}
		} else if (args[0].equals("list")) {
			try {
				// The pattern "*" matches every non-empty name, and false keeps directories, so
				// every entry in the directory is printed with its type and size.
				HashMap<String, HashMap<String, Object>> mapLsEntry = client.list(args[2], "*", false);
				for (String strFileKey : mapLsEntry.keySet()) {
					System.out.println(strFileKey + " -> isDirectory[" + mapLsEntry.get(strFileKey).get("DIRECTORY") + "] - size ["
							+ mapLsEntry.get(strFileKey).get("SIZE") + "]");
				}
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
			}
		} else {
			System.out.println("Usage: hdfsclient add/read/delete/mkdir <datanode:port> <hdfs_path> [<local_path> <hdfs_path>]");
			System.exit(1);
		}

		System.out.println("Done!");
	}
}
