/*
 * Makes the face native libraries available, either from the app itself or from a zip downloaded
 * into private storage. isSoExists tries System.loadLibrary first; on failure it looks for the
 * extracted library, or for a stored zip whose SHA-1 matches the cached value, and unzips that
 * zip. checkSoAndDownload starts DownloadService with the cached URL and a receiver that forwards
 * progress and, at 100 percent, verifies and unzips the archive. Folder name, URL and expected
 * hash all come from Cache and must be stored before either method runs.
 */
package com.fendetia.facesdk.soloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.fendetia.facesdk.common.Cache;

import java.io.File;

public class SoDownloadManager {
	/**
	 * Set by isSoExists to the extraction folder only when loading a bundled library fails;
	 * otherwise it keeps its previous value, initially empty.
	 */
	public static String mFilePath = "";

	public interface ProgressCallback {
		public void getProgress(int progress);
	}

	// 下载so的前置
	public static void checkSoAndDownload(Context context, ProgressCallback callback) {
		String soFolderName = Cache.getCached(context, "sofoldername");
		String soFilePath = context.getFilesDir().getAbsolutePath() + "/" + soFolderName;
		String downloadUrl = Cache.getCached(context, "sourl");
		File soDir = new File(soFilePath);
		if (!soDir.exists() || !soDir.isDirectory()) {// 判断文件目录是否存在
			soDir.mkdirs();
		}
		// 启动intentService下载
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("url", downloadUrl);
		// 创建一个接受下载状态的消息回调
		DownloadReceiver receiver = new DownloadReceiver(context, soFilePath, soFolderName,
				new Handler(), callback);
		intent.putExtra("receiver", receiver);
		context.startService(intent);
	}

	private static class DownloadReceiver extends ResultReceiver {
		ProgressCallback progressCallback;
		Context mContext;
		private String soFilePath;
		private String soFolderName;

		public DownloadReceiver(Context context, String soFilePath, String soFolderName,
				Handler handler, ProgressCallback progressCallback) {
			super(handler);
			this.progressCallback = progressCallback;
			this.mContext = context;
			this.soFilePath = soFilePath;
			this.soFolderName = soFolderName;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			if (resultCode == DownloadService.UPDATE_PROGRESS) {
				int progress = resultData.getInt("progress"); //获取进度
				progressCallback.getProgress(progress);
				// Only the final update triggers verification. The archive is unzipped only when
				// its SHA-1 hex equals the cached sosha1; a mismatch or an unreadable file is
				// dropped without notice.
				if (progress == 100) {
					String sha1 = Cache.getCached(mContext, "sosha1");
					String fileSha1 = Utils.fileToSHA1(soFilePath + "/"
							+ DownloadConfig.mFileName);
					if (fileSha1 != null && fileSha1.equals(sha1)) {
						Utils.unZip(soFilePath + "/" + DownloadConfig.mFileName, mContext
								.getFilesDir().getAbsolutePath()
								+ "/"
								+ soFolderName);
					}
				}
			}
		}
	}

	public static boolean isSoExists(Context context) {
		boolean isSoExists = true;
		String soFolderName = Cache.getCached(context, "sofoldername");
		String soFilePath = context.getFilesDir().getAbsolutePath() + "/" + soFolderName;
		String sha1 = Cache.getCached(context, "sosha1");
		try {// 防止找不到so引发异常
			System.loadLibrary("facesdk");
			System.loadLibrary("face-jni");
		} catch (UnsatisfiedLinkError e) {
			File soDir = new File(soFilePath);
			if (!soDir.exists() || !soDir.isDirectory()) {
				soDir.mkdirs();
			}
			// zipFile is the downloaded archive and soFile is the library expected after
			// extraction; if soFile already exists, the method returns true without rehashing.
			File zipFile = new File(soFilePath, DownloadConfig.mFileName);
			File soFile = new File(context.getFilesDir() + "/" + soFolderName,
					DownloadConfig.mSoName);
			if (!soFile.exists()) {
				if (zipFile.exists()) {
					String fileSha1 = Utils.fileToSHA1(soFilePath + "/"
							+ DownloadConfig.mFileName);
					if (fileSha1 != null && fileSha1.equals(sha1)) {
						Utils.unZip(soFilePath + "/" + DownloadConfig.mFileName, context
								.getFilesDir().getAbsolutePath()
								+ "/"
								+ soFolderName);
					} else {
						isSoExists = false;
					}
				} else {
					isSoExists = false;
				}
			}
			mFilePath = context.getFilesDir() + "/" + soFolderName;
		}
		return isSoExists;
	}

}
