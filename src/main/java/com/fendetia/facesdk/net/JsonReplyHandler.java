package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared reading of a reply for the Msdk calls whose callbacks take JSON: status 200 is an OK
 * reply and goes to okSink, any other reply goes whole to errorSink. A reply that cannot be parsed
 * reaches neither (HttpRequest already turns a non-JSON body into an error_code 1000 JSON).
 */
class JsonReplyHandler implements HttpRequest.SuccessCallback {

    interface Sink {
        void accept(JSONObject jsonObject) throws JSONException;
    }

    final Sink okSink;
    final Sink errorSink;

    JsonReplyHandler(final Sink okSink, final Sink errorSink){
        this.okSink = okSink;
        this.errorSink = errorSink;
    }

    /** The error JSON a consumer gets for a code the server did not send, e.g. 1000 when no reply came. */
    static JSONObject error(int errorCode) throws JSONException {
        return new JSONObject().put("error_code", errorCode);
    }

    /** The reply's data object, an empty one when the reply has none. */
    static JSONObject data(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        return data != null ? data : new JSONObject();
    }

    void ok(JSONObject reply) throws JSONException {
        if (this.okSink != null) this.okSink.accept(reply);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 200){
                ok(jsonObject);
            }else{
                if (this.errorSink != null) this.errorSink.accept(jsonObject);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
