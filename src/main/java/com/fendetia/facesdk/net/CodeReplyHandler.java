package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared reading of a reply for the Msdk calls whose fail callback takes an int code (as in
 * MsdkGetAttributesSuccessListener and MsdkGetAuthCodeSuccessListener): status 200 is an OK reply
 * and goes to ok; otherwise fail gets error_code when it is one of passedCodes, and 1000 when it
 * is not or the reply cannot be parsed.
 * A 1002 reply maps to 115 for an invalid app_token. For calls made with an access token
 * (accessTokenContext set) an invalid access token (1002, 116) or an expired one (1007) is also
 * dropped from the cache, so the next call fails the local expiry check.
 */
abstract class CodeReplyHandler implements HttpRequest.SuccessCallback {

    final Context accessTokenContext;
    final int[] passedCodes;

    CodeReplyHandler(final Context accessTokenContext, final int... passedCodes){
        this.accessTokenContext = accessTokenContext;
        this.passedCodes = passedCodes;
    }

    boolean isOk(JSONObject reply) {
        // optInt gives 0 for a missing status, so such a reply is never OK.
        return reply.optInt("status") == 200;
    }

    abstract void ok(JSONObject reply) throws JSONException;

    abstract void fail(int code) throws JSONException;

    int failCode(JSONObject reply) {
        int errorCode = reply.optInt("error_code");
        String message = reply.optString("message");
        // The access-token check comes before the 115 mapping and passedCodes, so a 1002 about the
        // access token never reaches the loop below.
        if (this.accessTokenContext != null
                && (errorCode == 1007 || (errorCode == 1002 && message.equals("invalid \"access_token\"")))) {
            Cache.deleCached(this.accessTokenContext, "access_token", "access_token_expired");
            // For example, 1002 with invalid "access_token" returns 116, and 1007 returns 1007
            // even when it is not among passedCodes. Without a context, 1007 needs listing.
            return errorCode == 1007 ? 1007 : 116;
        }
        // This applies with or without an access-token context. The message must match exactly,
        // quotes included.
        if (errorCode == 1002 && message.equals("invalid \"app_token\"")) return 115;
        for (int passedCode : this.passedCodes) {
            if (passedCode == errorCode) return errorCode;
        }
        // A missing error_code reads as 0 and ends here unless 0 is listed.
        return 1000;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
        }catch (JSONException e){
            e.printStackTrace();
            // Null sends an unparseable body to fail(1000) below, so it is not dropped.
            jsonObject = null;
        }
        try {
            if (jsonObject != null && isOk(jsonObject)){
                ok(jsonObject);
            }else{
                fail(jsonObject == null ? 1000 : failCode(jsonObject));
            }
        }catch (JSONException e){
            // An exception from ok or fail is only logged, and the other callback is not tried.
            e.printStackTrace();
        }
    }
}
