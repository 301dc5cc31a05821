/*
 * Passes a transport failure's code unchanged to the fail callback of the app-token attributes
 * request.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AttributesFailHandler extends TransportFailHandler {
    final MsdkAppGetAttributes.FailCallback failCallback;

    /**
     * The owner is not kept, only the callback.
     */
    AttributesFailHandler(final MsdkAppGetAttributes owner, final MsdkAppGetAttributes.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        // With no callback, the failure is dropped silently.
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
