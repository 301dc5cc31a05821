package com.fendetia.facesdk.presenter.facedetect;

/**
 * The account requests SuperIDAccountManager makes after a face capture.
 */
public interface AccountHelper {

    void oneKeySignup(String phone, String name);

    void login(String phone);

    void signUp(String phone, String authCode);

    void fastSignUp(String phone);

    void thawAccount(String phone);

    /**
     * The only request that takes no phone.
     */
    void reBindAccount();
}
