/*
 * Uploads one stream to an FTP server with Apache Commons Net and reports success as a boolean; an
 * IOException is printed rather than thrown.
 */
package com.example.utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FileTool {

	/**
	 * 向 FTP 服务器上传文件：服务器地址，端口，用户名，密码，上传目录，文件名，输入流；返回是否成功
	 */
	public static boolean uploadFile(String url, int port, String username, String password,
			String path, String filename, InputStream input) {
		boolean success = false;
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(url, port);
			if (FTPReply.isPositiveCompletion(ftp.getReplyCode()) && ftp.login(username, password)) {
				ftp.enterLocalPassiveMode();
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				// The result is ignored, so a directory that already exists does not stop the
				// upload; changeWorkingDirectory decides whether the path is usable.
				ftp.makeDirectory(path);
				success = ftp.changeWorkingDirectory(path) && ftp.storeFile(filename, input);
				ftp.logout();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the caller's stream is always closed here, even when the
			// connection or login fails.
			try {
				input.close();
				if (ftp.isConnected()) {
					ftp.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return success;
	}
}
