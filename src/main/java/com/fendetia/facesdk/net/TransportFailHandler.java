package com.fendetia.facesdk.net;

import org.json.JSONException;

/**
 * Shared fail side of the Msdk handlers: no HTTP reply came, which every consumer sees as code
 * 1000 (or the JSON {error_code: 1000}). Each subclass's fail hands it to its fail callback, if any.
 */
abstract class TransportFailHandler implements HttpRequest.FailCallback {

    abstract void fail(int code) throws JSONException;

    @Override
    public void onFail() {
        // Only MsdkVerifyFailListener builds JSON here. If that throws, the trace is printed and
        // the consumer gets no callback.
        try {
            fail(1000);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
