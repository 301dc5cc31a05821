package com.fendetia.facesdk.net;

class MsdkGetAuthCodeFailListener implements HttpRequest.FailCallback {
    final MsdkGetAuthCode authCode;
    final MsdkGetAuthCode.FailCallback failCallback;

    MsdkGetAuthCodeFailListener(final MsdkGetAuthCode authCode, final MsdkGetAuthCode.FailCallback failCallback){
        this.authCode = authCode;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        // Transport failures map to the same 1000 as unknown server errors.
        if (this.failCallback != null) this.failCallback.onFail(1000);
    }
}
