package example;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkSoUpdate;
import com.fendetia.facesdk.soloader.DownloadConfig;
import com.fendetia.facesdk.soloader.SoDownloadManager;

import org.json.JSONObject;

import java.io.File;

/**
 * An app's side of the native face library download: asks the SDK's server which zip to fetch
 * (MsdkSoUpdate, sdk/update_files), keeps its answer in the cache entries SoDownloadManager reads
 * ("sourl", "sosha1", "sofoldername"), then has SoDownloadManager download, check and unzip it.
 * Prints the answer, each progress step, and whether libfacesdk.so is now where isSoExists looks.
 * keptSha1, when not null, is kept instead of the server's SHA-1 (a zip that does not match it).
 */
public class SoUpdateApp {

	/**
	 * The three cache keys below are the ones SoDownloadManager reads, so they are saved before
	 * checkSoAndDownload starts.
	 */
	public static void run(final Context context, final String keptSha1) {
		new MsdkSoUpdate(context, Cache.getCached(context, "app_token"), new MsdkSoUpdate.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				Host.report("soupdate", "update_files", String.valueOf(data));
				final String folder = data.optString("folder");
				Cache.saveCached(context, "sourl", data.optString("url"), "sofoldername", folder,
						"sosha1", keptSha1 != null ? keptSha1 : data.optString("sha1"));
				SoDownloadManager.checkSoAndDownload(context, new SoDownloadManager.ProgressCallback() {
					@Override
					public void getProgress(int progress) {
						Host.report("soupdate", "progress", "{\"progress\":" + progress + "}");
						// Both 100 and -1 end the reports, so a failed download still gets a
						// "done" line, then showing no file.
						if (progress == 100 || progress == -1) {
							// The SHA-1 check and unzip follow this callback: look after them.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									// This is the path isSoExists looks at: the files dir, then
									// the folder from the answer, then DownloadConfig.mSoName.
									File so = new File(context.getFilesDir() + "/" + folder, DownloadConfig.mSoName);
									Host.report("soupdate", "done", "{\"unzipped\":" + so.isFile() + ",\"file\":\"files/"
											+ folder + "/" + so.getName() + "\",\"bytes\":" + so.length() + "}");
								}
							});
						}
					}
				});
			}
		}, new MsdkSoUpdate.FailCallback() {
			@Override
			public void onFail() {
				Host.report("soupdate", "update_files", "{\"failed\":true}");
			}
		});
	}
}
