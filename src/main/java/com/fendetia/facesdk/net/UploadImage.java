/*
 * Posts one image file under the field name image. Its listeners receive only this object, and the
 * caller supplies no callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

public class UploadImage {

    public UploadImage(Context context, File bodyFile) {
        new HttpRequest(context, Request.HttpMethod.POST, "",
                "image", bodyFile,
                new UploadImageSuccessListener(this),
                new UploadImageFailListener(this)
        );
    }
}
