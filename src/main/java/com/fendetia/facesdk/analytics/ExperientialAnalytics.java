/*
 * Collects user-experience analytics in memory and sends them in one upload. addEvent appends
 * timed event codes, and the add* setters record flags, times, resource ids and liveness scores.
 * uploadAnalytics then posts the events together with a params JSON built by toJsonString. One
 * instance is shared through getAnalyticsInstance; AnalyticsSuccessListener resets it after a
 * successful upload, while a failed upload leaves everything for the next attempt.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAnalytics;
import com.fendetia.facesdk.net.NetStatusUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperientialAnalytics {
    private long eventTime;
    private long eventStartTime;
    private static ExperientialAnalytics instance = null;
    private JSONArray currentEvent;
    JSONArray events = new JSONArray();
    JSONArray resourceIds = new JSONArray();
    JSONArray livenessScores = new JSONArray();
    /**
     * Reused across uploads: toJsonString adds keys to this object on each call, so keys from a
     * failed upload remain until AnalyticsSuccessListener replaces it.
     */
    JSONObject params = new JSONObject();
    long smsBtnTime = 0L;
    long smsNetTime = 0L;
    int loginPhoneBack = 0;
    int registPhoneBack = 0;
    int codeBack = 0;
    int loginPhoneBack11 = 0;
    int registPhoneBack11 = 0;
    int codeBack4 = 0;
    int loginPhoneClear = 0;
    int registPhoneClear = 0;
    int isPhoneFromToken = 0;
    int isPhoneFromSim = 0;
    private Context mContext;

    public ExperientialAnalytics(Context context) {
        mContext = context;
    }

    /**
     * Flags are written only when equal to 1 and times only when non-zero, so a flag set to 0 or 2
     * is left out. resourceIds and livenessScores appear only when non-empty. net, cameranum and
     * screensize are added on every call unless a JSONException stops it first.
     */
    private String toJsonString() {
        try {
            if (isPhoneFromSim == 1) {
                params.put("IsPhoneFromSim", isPhoneFromSim);
            }
            if (isPhoneFromToken == 1) {
                params.put("IsPhoneFromToken", isPhoneFromToken);
            }
            if (loginPhoneBack == 1) {
                params.put("LoginPhoneBackspace", loginPhoneBack);
            }
            if (loginPhoneBack11 == 1) {
                params.put("LoginPhoneBackspace11", loginPhoneBack11);
            }
            if (loginPhoneClear == 1) {
                params.put("LoginPhoneRemove", loginPhoneClear);
            }
            if (registPhoneBack == 1) {
                params.put("BindingPhoneBackspace", registPhoneBack);
            }
            if (registPhoneBack11 == 1) {
                params.put("BindingPhoneBackspace11", registPhoneBack11);
            }
            if (registPhoneClear == 1) {
                params.put("BindingPhoneRemove", registPhoneClear);
            }

            if (codeBack == 1) {
                params.put("VerificationCodeBackspace", codeBack);
            }
            if (codeBack4 == 1) {
                params.put("VerificationCodeBackspace4", codeBack4);
            }
            if (smsBtnTime != 0) {
                params.put("SMSBtnTime", smsBtnTime);
            }
            if (smsNetTime != 0) {
                params.put("SMSNetTime", smsNetTime);
            }
            if (resourceIds.length() > 0) {
                params.put("resoureid", resourceIds);
            }
            if (livenessScores.length() > 0) {
                params.put("livenessScore", livenessScores);
            }
            params.put("net", NetStatusUtil.getNetWorkType(mContext));
            params.put("cameranum", Camera.getNumberOfCameras());
            params.put("screensize", SuperIDUtils.getScreenSizeArray(mContext)[0] + "*" + SuperIDUtils.getScreenSizeArray(mContext)[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Created lazily on the first call and keeps that first context; later calls return the same
     * instance whatever context they pass.
     */
    public static ExperientialAnalytics getAnalyticsInstance(Context context) {
        if (instance == null) {
            instance = new ExperientialAnalytics(context);
        }
        return instance;
    }

    public void addCodeBack(int num) {
        this.codeBack = num;
    }

    public void addCodeBack4(int num) {
        this.codeBack4 = num;
    }

    /**
     * Each event is a two-element array of the code and the milliseconds since the previous event,
     * and the first event of a batch gets 0. Example: events at 1000 ms and 1500 ms are stored as
     * [code, 0] and [code, 500].
     */
    public void addEvent(String code) {
        long intervalTime = 0;
        if (events.length() == 0) {
            eventStartTime = System.currentTimeMillis();
        } else {
            eventTime = System.currentTimeMillis();
            intervalTime = eventTime - eventStartTime;
            eventStartTime = eventTime;
        }
        currentEvent = new JSONArray();
        currentEvent.put(code);
        currentEvent.put(intervalTime);
        events.put(currentEvent);
    }

    public void addIsPhoneFromSim(int num) {
        this.isPhoneFromSim = num;
    }

    public void addIsPhoneFromToken(int num) {
        this.isPhoneFromToken = num;
    }

    /**
     * Empty scores are dropped; duplicates are kept, each as its own entry.
     */
    public void addLivenessScore(String score) {
        if(!score.equals("")){
            livenessScores.put(score);
        }
    }

    public void addLoginPhoneBack(int num) {
        this.loginPhoneBack = num;
    }

    public void addLoginPhoneBack11(int num) {
        this.loginPhoneBack11 = num;
    }

    public void addLoginPhoneClear(int num) {
        this.loginPhoneClear = num;
    }

    public void addRegistPhoneBack(int num) {
        this.registPhoneBack = num;
    }

    public void addRegistPhoneBack11(int num) {
        this.registPhoneBack11 = num;
    }

    public void addRegistPhoneClear(int num) {
        this.registPhoneClear = num;
    }

    /**
     * Empty ids are skipped; all others are appended in call order, duplicates included.
     */
    public void addResourceid(String resourceid) {
        if(!resourceid.equals("")){
            resourceIds.put(resourceid);
        }
    }

    public void addSMSBtnTime(long time) {
        this.smsBtnTime = time;
    }

    public void addSMSNetTime(long time) {
        this.smsNetTime = time;
    }

    /**
     * Nothing is sent while no event has been recorded, even if flags or scores are set; those
     * wait for a later upload that has at least one event.
     */
    public void uploadAnalytics() {
        if(events.length() != 0){
            new MsdkAnalytics(mContext, Cache.getCached(mContext, "app_token"), Build.MODEL, "20160714", Build.VERSION.SDK_INT + "", String.valueOf(events), toJsonString(), new AnalyticsSuccessListener(this), new AnalyticsFailListener(this));
        }
    }
}
