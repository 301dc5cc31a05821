package com.fendetia.facesdk.net;

/**
 * Nothing is reported when the transport fails.
 */
class CrashFailHandler extends TransportFailHandler {

    CrashFailHandler(final MsdkCrash owner){
    }

    /**
     * The code is ignored, so MsdkCrash never hears of a failed transport.
     */
    @Override
    void fail(int code) {
    }
}
