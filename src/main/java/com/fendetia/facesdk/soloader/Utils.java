/*
 * Helpers for the native-library download: fetching a URL into a file, hashing a file as lowercase
 * hex, and extracting a zip. Failures are reported only by printing a stack trace or returning
 * null, never by throwing, so callers must check the file or the return value themselves.
 */
package com.fendetia.facesdk.soloader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {

	/**
	 * Reads the whole response body into memory before writing, so dest is touched only after the
	 * download completes. An unopenable URL leaves dest unchanged, and IO or memory errors are
	 * printed and swallowed.
	 */
	public static void URLToFile(String urlPath, File dest) {// 从URL通过流读取so
		try {
			InputStream in = openUrlStream(urlPath);
			if (in == null) return;
			// 1.根据你的url，获得输入流
			ByteArrayOutputStream output = new ByteArrayOutputStream();// 输出流
			// ByteArrayOutputStream可以捕获内存缓冲区的数据，转换成字节数组。
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) > -1) {
				output.write(buffer, 0, len);
			}
			byte[] fileContent = output.toByteArray();
			output.close();
			in.close();
			if (!dest.exists()) {
				dest.createNewFile();// 文件不存在则创建该文件
			}
			DataOutputStream fos;
			fos = new DataOutputStream(
					new FileOutputStream(dest));
			fos.write(fileContent);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adding 0x100 forces a three-digit hex string whose leading 1 is dropped, which keeps zero
	 * padding. Byte 0x0A gives 266, then "10a", then "0a"; byte -1 masks to 255, giving 511,
	 * "1ff", then "ff".
	 */
	private static String bytesToHex(byte[] key) {
		String hex = "";
		for (byte aKey : key) {
			hex += Integer.toString((aKey & 0xff) + 0x100, 16).substring(1);
		}
		return hex.toLowerCase();
	}

	/**
	 * Returns null when the URL is malformed or the connection fails, which URLToFile treats as
	 * nothing to write.
	 */
	private static InputStream openUrlStream(String urlPath) {// 打开URL的输入流
		InputStream in = null;
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			in = conn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * Feeds the file in 1 KB chunks into SHA-1 and returns 40 lowercase hex characters, or null if
	 * the file cannot be opened or read.
	 */
	public static String fileToSHA1(String path) {// 获取文件的SHA1
		String value = null;
		int numRead = 0;
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			byte[] buffer = new byte[1024];
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			while (numRead != -1) {
				numRead = is.read(buffer);
				if (numRead > 0) {
					digest.update(buffer, 0, numRead);
				}
			}
			byte[] sha1Bytes = digest.digest();
			value = Utils.bytesToHex(sha1Bytes);
		} catch (Exception e) {
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e2) {
			}
		}
		return value;
	}

	public static void unZip(String srcFile, String destDirPath) {// so文件的解压
		// The trailing slash lets entry names be appended directly to form full paths.
		if (!destDirPath.endsWith("/")) destDirPath = destDirPath + "/";
		try {
			InputStream is = null;
			ZipInputStream zipIs = null;
			ZipEntry zipEntryTmp = null;
			is = new BufferedInputStream(new FileInputStream(srcFile));
			zipIs = new ZipInputStream(is);
			byte[] buffer = new byte[4096];
			// The separator is appended so a sibling folder such as "so2" cannot pass the prefix
			// check for "so".
			String destCanonicalPath = new File(destDirPath).getCanonicalPath() + File.separator;

			OutputStream fos = null;
			while ((zipEntryTmp = zipIs.getNextEntry()) != null) {
				File file = new File(destDirPath + zipEntryTmp.getName());
				// 跳过会解压到目标目录之外的条目
				if (!file.getCanonicalPath().startsWith(destCanonicalPath)) {
					zipIs.closeEntry();
					continue;
				}
				if (zipEntryTmp.isDirectory()) {
					file.mkdirs();
				} else {
					// Parent folders are created because an archive may list a file without an
					// earlier directory entry; existing files are overwritten.
					File parentDir = file.getParentFile();
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					fos = new FileOutputStream(file);
					int length;
					while ((length = zipIs.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
					fos.close();
				}
				zipIs.closeEntry();
			}
			zipIs.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public String fileToMD5(String path) {// 获取文件的MD5
		String value = null;
		int numRead = 0;
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			byte[] buffer = new byte[1024];
			MessageDigest digest = MessageDigest.getInstance("MD5");
			while (numRead != -1) {
				numRead = is.read(buffer);
				if (numRead > 0) {
					digest.update(buffer, 0, numRead);
				}
			}
			byte[] md5Bytes = digest.digest();
			value = Utils.bytesToHex(md5Bytes);
		} catch (Exception e) {
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e2) {
			}
		}
		return value;
	}
}
