package com.fendetia.facesdk.net;

/**
 * Nothing is reported when the transport fails.
 */
class UploadImageFailListener extends TransportFailHandler {

    /**
     * Holds no state; the owner argument is not kept.
     */
    UploadImageFailListener(final UploadImage owner){
    }

    @Override
    void fail(int code) {
    }
}
