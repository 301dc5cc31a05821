/*
 * Counterpart of FakeIdSuccessHandler when no reply arrives. The code is forwarded unchanged, and
 * nothing happens when no fail callback was given.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class FakeIdFailHandler extends TransportFailHandler {
    final MsdkFakeIDUser.FailCallback failCallback;

    FakeIdFailHandler(final MsdkFakeIDUser owner, final MsdkFakeIDUser.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
