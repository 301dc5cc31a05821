package com.fendetia.facesdk.soloader;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the native library archive for SoDownloadManager.checkSoAndDownload on a worker
 * thread. Extras: "url" (the archive) and "receiver" (a ResultReceiver). Progress goes to the
 * receiver as resultCode 8344 with Bundle int "progress": 0..99 while loading, 100 only once the
 * archive is completely written to the app's filesDir/<sofoldername>/DownloadConfig.mFileName,
 * and -1 when the download failed.
 */
@SuppressWarnings("deprecation")
public class DownloadService extends IntentService {
	public static final int UPDATE_PROGRESS = 8344;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String url = intent.getStringExtra("url");
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		// The same path SoDownloadManager's receiver hashes and unzips.
		File dir = new File(getFilesDir().getAbsolutePath() + "/"
				+ Cache.getCached(this, "sofoldername"));
		// The result is not checked. If the folder is missing, opening the part file throws and
		// the download reports -1.
		dir.mkdirs();
		File dest = new File(dir, DownloadConfig.mFileName);
		// Written under another name first, so a half-loaded archive is never taken for the
		// real one.
		File part = new File(dir, DownloadConfig.mFileName + ".part");
		boolean done = false;
		// IOException and runtime errors, such as a null or malformed url, both end as -1.
		try {
			// Short-circuit order: the old archive is deleted only after a complete download, and
			// the rename runs only if that delete worked.
			done = download(url, part, receiver) && (!dest.exists() || dest.delete())
					&& part.renameTo(dest);
		} catch (IOException | RuntimeException e) {
			DebugMode.error("so download failed: " + e);
		}
		if (!done) {
			// Removes the partial file after any failure.
			part.delete();
		}
		// One final report, 100 or -1, always follows the progress reports.
		send(receiver, done ? 100 : -1);
	}

	private boolean download(String url, File part, ResultReceiver receiver) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		InputStream in = null;
		OutputStream out = null;
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				DebugMode.error("so download: HTTP " + conn.getResponseCode());
				return false;
			}
			// This is -1 when the server sends no length.
			long total = conn.getContentLengthLong();
			in = conn.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			long loaded = 0;
			int lastProgress = -1;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				loaded += n;
				// Capped at 99, so 100 comes only after the rename. With an unknown length it
				// stays 0. E.g. 512 of 2048 bytes gives 25.
				int progress = total > 0 ? (int) Math.min(99, loaded * 100 / total) : 0;
				// Sent only when the percentage changes, so the receiver gets at most about 100
				// messages.
				if (progress != lastProgress) {
					send(receiver, progress);
					lastProgress = progress;
				}
			}
			out.flush();
			// An unknown length counts as complete. A known length must match exactly, so a cut
			// connection fails.
			return total <= 0 || loaded == total;
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
	}

	private static void send(ResultReceiver receiver, int progress) {
		if (receiver == null) {
			return;
		}
		Bundle resultData = new Bundle();
		resultData.putInt("progress", progress);
		receiver.send(UPDATE_PROGRESS, resultData);
	}
}
