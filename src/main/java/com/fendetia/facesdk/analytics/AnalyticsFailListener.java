/*
 * Receives a failed analytics upload and does nothing, so the collected data stays in
 * ExperientialAnalytics for the next upload.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkAnalytics;

import org.json.JSONObject;

class AnalyticsFailListener implements MsdkAnalytics.FailCallback {
    ExperientialAnalytics experientialAnalytics;

    AnalyticsFailListener(ExperientialAnalytics exp){
        experientialAnalytics = exp;
    }

    @Override
    public void onFail(JSONObject errorObject) {
    }

}
