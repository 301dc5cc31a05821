/*
 * Reports any transport failure of the auth-code request as the int code 1000. Nothing is called
 * when no fail callback was given.
 */
package com.fendetia.facesdk.net;

class MsdkGetAuthCodeFailListener implements HttpRequest.FailCallback {
    final MsdkGetAuthCode owner;
    final MsdkGetAuthCode.FailCallback failCallback;

    MsdkGetAuthCodeFailListener(final MsdkGetAuthCode owner, final MsdkGetAuthCode.FailCallback failCallback){
        this.owner = owner;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (this.failCallback != null) this.failCallback.onFail(1000);
    }
}
