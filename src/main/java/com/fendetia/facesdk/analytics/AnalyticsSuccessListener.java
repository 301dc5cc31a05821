/*
 * After a successful analytics upload, clears every collection and counter in the shared
 * ExperientialAnalytics so the next upload carries only new data. eventStartTime is not reset, but
 * because events is empty again, the next addEvent restarts the timing with an interval of 0.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

class AnalyticsSuccessListener implements MsdkAnalytics.SuccessCallback {
    ExperientialAnalytics experientialAnalytics;

    AnalyticsSuccessListener(ExperientialAnalytics exp){
        experientialAnalytics = exp;
    }

    @Override
    public void onSuccess(JSONObject responseObject) {
        experientialAnalytics.events = new JSONArray();
        experientialAnalytics.params = new JSONObject();
        experientialAnalytics.resourceIds = new JSONArray();
        experientialAnalytics.livenessScores = new JSONArray();
        experientialAnalytics.codeBack = 0;
        experientialAnalytics.loginPhoneBack = 0;
        experientialAnalytics.registPhoneBack = 0;
        experientialAnalytics.loginPhoneBack11 = 0;
        experientialAnalytics.registPhoneBack11 = 0;
        experientialAnalytics.codeBack4 = 0;
        experientialAnalytics.loginPhoneClear = 0;
        experientialAnalytics.registPhoneClear = 0;
        experientialAnalytics.isPhoneFromSim = 0;
        experientialAnalytics.isPhoneFromToken = 0;
        experientialAnalytics.smsBtnTime = 0L;
        experientialAnalytics.smsNetTime = 0L;
    }
}
