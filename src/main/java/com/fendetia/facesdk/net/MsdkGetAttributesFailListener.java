/*
 * Reports any transport failure of the attributes request to the caller as the int code 1000.
 * Nothing is called when no fail callback was given.
 */
package com.fendetia.facesdk.net;

class MsdkGetAttributesFailListener implements HttpRequest.FailCallback{
    final MsdkGetAttributes owner;
    final MsdkGetAttributes.FailCallback failCallback;

    MsdkGetAttributesFailListener(final MsdkGetAttributes owner, final MsdkGetAttributes.FailCallback failCallback){
        this.owner = owner;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {

        if (this.failCallback != null) this.failCallback.onFail(1000);
    }

}
