/*
 * Loads a bitmap for an ImageView by trying three sources in turn. First it checks a
 * soft-referenced memory cache keyed by URL, then a file named after the phone in the SDK temp
 * folder, and last it starts a background download thread. Each hit is posted as a
 * BitmapLoadHandler message with what 0 and the bitmap as obj, so the callback runs on the
 * handler's thread. The download path returns null at once and reports later through the same
 * handler.
 */
package com.fendetia.facesdk.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncBitmapLoader {

	
	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	/**
	 * Maps an image URL to a SoftReference holding its Bitmap; the garbage collector may clear the
	 * bitmap while the key stays in the map.
	 */
	HashMap bitmapCache = null;

	public AsyncBitmapLoader() {
		this.bitmapCache = new HashMap();
	}

	/**
	 * Returns the response body stream, or null if the request throws; the caller owns the stream
	 * and must close it.
	 */
	protected InputStream getStreamFromURL(String imageURL,Context context) {
		InputStream in = null;

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet request = new HttpGet(imageURL);
		try {
			HttpResponse response = httpclient.execute(request);
			in = response.getEntity().getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return in;
	}

	@SuppressLint("HandlerLeak")
	public Bitmap loadBitmap(Context context,String phone,
			ImageView imageView, String imgUrl,ImageCallBack callback) {
		Handler handler = new BitmapLoadHandler(this, callback,
				imageView);

		boolean notInMemoryCache = false;

		if (this.bitmapCache == null || !this.bitmapCache.containsKey(imgUrl)) {
			notInMemoryCache = true;
		} else {
			SoftReference reference = (SoftReference) this.bitmapCache
					.get(imgUrl);

			Bitmap bitmap = (Bitmap) reference.get();

			if (bitmap != null) {
				handler.sendMessage(handler.obtainMessage(0, bitmap));
				return bitmap;
			}
		}

		// notInMemoryCache is false here only when the URL was cached but its bitmap was
		// collected; that case skips the temp-file lookup and downloads again.
		if (notInMemoryCache) {
			// look for an already saved copy in the temp folder
			String fileName = phone + ".JPEG";
			File[] files = new File(SDKConfig.TEMP_PATH).listFiles();
			if (files != null) {
				int i;
				// Linear scan for an exact name match, for example phone "abc" looks for
				// "abc.JPEG"; i ends below files.length only on a hit.
				for (i = 0; i < files.length && !fileName.equals(files[i].getName()); i++) {
				}
				if (i < files.length) {
					handler.sendMessage(handler.obtainMessage(0,
							BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + phone+".JPEG")));
					return BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + phone+".JPEG");
				}
			}
		}

		new ImageDownloadThread(this, imgUrl,context,handler,phone).start();
		return null;
	}


	
}
