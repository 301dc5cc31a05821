package com.fendetia.facesdk.net;

/**
 * Nothing is reported when the transport fails.
 */
class ActiveFailHandler extends TransportFailHandler {

    /**
     * owner is not kept; this handler holds no state.
     */
    ActiveFailHandler(final MsdkActive owner){
    }

    @Override
    void fail(int code) {
    }
}
