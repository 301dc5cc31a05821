/*
 * Success callback for a crash report upload; it ignores both the handler and the response.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkCrash;

import org.json.JSONObject;

class CrashSuccessListener implements MsdkCrash.SuccessCallback {

    CrashSuccessListener(CrashHandler crashHandler) {
    }

    @Override
    public void onSuccess(JSONObject responseObject) {
    }
}
