/*
 * Switches the face-detect screen to phone login: resets the presenter's rebundle time to 0, marks
 * phone login, shows the login view and clears the phone field.
 */
package com.fendetia.facesdk.activity;

class LoginResetRunnable implements Runnable {

    final Aty_FaceDetect faceDetectActivity;

    LoginResetRunnable(Aty_FaceDetect fdt) {
        faceDetectActivity = fdt;
    }

    @Override
    public void run() {
        faceDetectActivity.presenter.setmFaceRebundleTime(0);
        faceDetectActivity.isPhoneLogin = true;
        faceDetectActivity.showLoginView();
        faceDetectActivity.loginView.edphoneSetText("");
    }

}
