/*
 * Builds the two text fields of a crash report: the stack trace text of a throwable, and a JSON
 * string of network type, camera count and screen size.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.hardware.Camera;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.NetStatusUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogUtil {
    static String getStackTrace(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();
    }

    static String getNetAndScreenInfo(Context mContext) {
        JSONObject params = new JSONObject();
        try {
            params.put("net", NetStatusUtil.getNetWorkType(mContext));
            params.put("cameranum", Camera.getNumberOfCameras());
            // screensize joins elements 0 and 1 of getScreenSizeArray with *, for example
            // 1280*720. A JSONException stops further puts, and the fields added so far are
            // returned.
            params.put("screensize", SuperIDUtils.getScreenSizeArray(mContext)[0] + "*" + SuperIDUtils.getScreenSizeArray(mContext)[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }
}
