package com.fendetia.facesdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * Downloads the image for AsyncBitmapLoader.loadBitmap, keeps it in the loader's memory cache and
 * hands it to the loader's handler (message 0). Nothing is sent when the download or the decoding
 * fails, since the image callbacks do not take null. The file of the same name in the temp folder
 * is left alone: it may be the avatar the user clipped.
 */
class ImageDownloadThread extends Thread {
    final AsyncBitmapLoader bitmapLoader;
    final String imgUrl;
    final Context context;
    final Handler handler;
    final String phone;

    ImageDownloadThread(final AsyncBitmapLoader bitmapLoader, final String imgUrl, final Context context, final Handler handler, final String phone){
        this.bitmapLoader = bitmapLoader;
        this.imgUrl = imgUrl;
        this.context = context;
        this.handler = handler;
        this.phone = phone;
        // It is a daemon so that a pending download does not keep the process from exiting.
        setDaemon(true);
    }

    @Override
    public void run() {
        InputStream in = this.bitmapLoader.getStreamFromURL(this.imgUrl, this.context);
        // A null stream ends the thread with nothing cached and no message sent.
        if (in == null) {
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null) {
            return;
        }
        // The bitmap is cached before the message goes out. The SoftReference lets the VM reclaim
        // it under memory pressure, so later lookups may find it gone.
        this.bitmapLoader.bitmapCache.put(this.imgUrl, new SoftReference<Bitmap>(bitmap));
        this.handler.sendMessage(this.handler.obtainMessage(0, bitmap));
    }
}
