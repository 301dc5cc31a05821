package com.fendetia.facesdk.soloader;

/**
 * Names used when fetching the native face library: the archive DownloadService saves (and
 * SoDownloadManager checks and unzips), and the library that must be in the unzipped folder.
 */
public class DownloadConfig {
	/** The downloaded zip, saved in the app's filesDir folder named by "sofoldername". */
	public static String mFileName = "facesdk.zip";
	/** The library whose presence in filesDir/<sofoldername> means the zip is already unpacked. */
	public static String mSoName = "libfacesdk.so";
}
