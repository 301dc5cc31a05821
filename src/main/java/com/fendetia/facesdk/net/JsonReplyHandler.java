package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared reading of a reply for the Msdk calls whose callbacks take JSON: status 200 is an OK
 * reply and goes to ok, any other reply goes whole to fail. A reply that cannot be parsed
 * reaches neither (HttpRequest already turns a non-JSON body into an error_code 1000 JSON).
 */
abstract class JsonReplyHandler implements HttpRequest.SuccessCallback {

    /** The error JSON a consumer gets for a code the server did not send, e.g. 1000 when no reply came. */
    static JSONObject error(int errorCode) throws JSONException {
        // Only error_code is set. Consumers reading message or status get their defaults.
        return new JSONObject().put("error_code", errorCode);
    }

    /** The reply's data object, an empty one when the reply has none. */
    static JSONObject data(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        return data != null ? data : new JSONObject();
    }

    abstract void ok(JSONObject reply) throws JSONException;

    abstract void fail(JSONObject reply) throws JSONException;

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 for a missing status, so such a reply goes to fail.
            if (jsonObject.optInt("status") == 200){
                ok(jsonObject);
            }else{
                fail(jsonObject);
            }
        }catch (JSONException e){
            // An unparseable body, or an exception from ok or fail, is only logged, and no
            // callback follows.
            e.printStackTrace();
        }
    }
}
