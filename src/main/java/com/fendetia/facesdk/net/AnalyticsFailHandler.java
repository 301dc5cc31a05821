package com.fendetia.facesdk.net;

/**
 * Nothing is reported when the transport fails.
 */
class AnalyticsFailHandler extends TransportFailHandler {

    /**
     * owner is not kept; this handler holds no state.
     */
    AnalyticsFailHandler(final MsdkAnalytics owner){
    }

    @Override
    void fail(int code) {
    }
}
