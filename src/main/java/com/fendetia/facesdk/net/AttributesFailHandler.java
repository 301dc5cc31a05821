package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AttributesFailHandler extends TransportFailHandler {

    AttributesFailHandler(final MsdkAppGetAttributes owner, final MsdkAppGetAttributes.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
