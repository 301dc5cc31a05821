/*
 * Receives a Message whose obj is a Bitmap and passes it, with the ImageView stored at
 * construction, to the stored image callback. The implicit super() binds this Handler to the
 * Looper of the thread that constructs it, so the callback runs on that thread.
 */
package com.fendetia.facesdk.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class BitmapLoadHandler extends Handler {
    final AsyncBitmapLoader bitmapLoader;
    final AsyncBitmapLoader.ImageCallBack imageCallback;
    final ImageView imageView;

    BitmapLoadHandler(final AsyncBitmapLoader bitmapLoader, final AsyncBitmapLoader.ImageCallBack imageCallback, final ImageView imageView){
        this.bitmapLoader = bitmapLoader;
        this.imageCallback = imageCallback;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj must be a Bitmap or null; any other type throws ClassCastException here.
        this.imageCallback.imageLoad(this.imageView, (Bitmap) message.obj);
    }
}
