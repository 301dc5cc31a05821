/*
 * Failure callback for a crash report upload; it ignores both the handler and the error.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkCrash;

import org.json.JSONObject;

class CrashFailListener implements MsdkCrash.FailCallback {

    CrashFailListener(CrashHandler crashHandler) {
    }

    @Override
    public void onFail(JSONObject errorObject) {
    }

}
