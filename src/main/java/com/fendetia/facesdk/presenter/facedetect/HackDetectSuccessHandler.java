/*
 * After hack detection passes, and only when the view's current action is 12, puts the manager's
 * phone in an Intent and sets it as the view's result data with code 131.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.net.MsdkHackDetect;

class HackDetectSuccessHandler implements MsdkHackDetect.SuccessCallback {

    final SuperIDAccountManager manager;


    HackDetectSuccessHandler(SuperIDAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {

        switch (manager.view.getCurrentAction()) {
            case 12:
                Intent data = new Intent();
                data.putExtra("phone", manager.phone);
                manager.view.setResultData(131, data);
                break;
        }

    }
}
