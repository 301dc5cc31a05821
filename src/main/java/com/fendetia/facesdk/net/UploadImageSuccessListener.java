package com.fendetia.facesdk.net;

/**
 * The upload has no consumer: replies are read and dropped.
 */
class UploadImageSuccessListener extends JsonReplyHandler {

    UploadImageSuccessListener(final UploadImage owner){
        super(null, null);
    }
}
