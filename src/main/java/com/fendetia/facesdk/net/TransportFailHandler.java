package com.fendetia.facesdk.net;

import org.json.JSONException;

/**
 * Shared fail side of the Msdk handlers: no HTTP reply came, which every consumer sees as code
 * 1000 (or the JSON {error_code: 1000}). A null sink makes it a no-op.
 */
class TransportFailHandler implements HttpRequest.FailCallback {
    final CodeReplyHandler.CodeSink failSink;

    TransportFailHandler(final CodeReplyHandler.CodeSink failSink){
        this.failSink = failSink;
    }

    @Override
    public void onFail() {
        try {
            if (this.failSink != null) this.failSink.accept(1000);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
