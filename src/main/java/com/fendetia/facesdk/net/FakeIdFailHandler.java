package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class FakeIdFailHandler extends TransportFailHandler {

    FakeIdFailHandler(final MsdkFakeIDUser owner, final MsdkFakeIDUser.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
