/*
 * Continues the flow according to presenter.actionType. Types 1 and 12 try, in order, the view's
 * phone, a temporary phone, the cached "phone" and a temp file, and call isUserAuth with the first
 * that applies. If none applies, they hide loading and show the login view 800 ms later. Type 2
 * checks only the view's phone. Types 3, 4, 7, 8, 9, 10 and 11 go straight to verify, thawAccount,
 * signUp, requestRebundleAccount, fastSignUp, signUp or oneKeySignup, and other values do nothing.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;

class AuthStateRunnable implements Runnable {

    final FaceDetectPresenter presenter;

    AuthStateRunnable(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Skips everything while the activity is closing, so no request starts for a page that is
        // going away.
        if (presenter.activity.isFinishing()) {
            return;
        }
        // 按当前操作类型继续流程
        switch (presenter.actionType) {
            case 1:
                if (!presenter.view.isPhoneNull()) {
                    presenter.isUserAuth(UserInfo.getInstance().mAppPhone, null);
                } else {
                    // getTempPhone must return non-null here since equals is called on it; the
                    // temporary phone is cleared after use, so a later run falls through to the
                    // cached phone.
                    if (!presenter.accountManager.getTempPhone().equals("")) {
                        presenter.isUserAuth(presenter.accountManager.getTempPhone(), null);
                        presenter.accountManager.setTempPhone("");
                    } else {
                        // 自动登录时需要判断是否为企业用户，目前不支持企业用户自动登录功能
                        if (!Cache.getCached(presenter.activity, "phone")
                                .equals("")
                                && !presenter.view.getIsBusiness().equals(
                                "true")) {// 第一个条件判断为true时，自动登录
                            // When getIsBusiness returns "true", this branch and the temp-file
                            // branch are both refused, so business users reach the login view
                            // here.
                            presenter.isUserAuth(Cache.getCached(presenter.activity, "phone"), null);
                        } else {
                            // 判断是否已有登录记录
                            if (!SuperIDUtils.readTempFile("a089ddpew3fd0m8hg.bin").equals("")
                                    && !presenter.view.getIsBusiness().equals("true")) {
                                // The temp file content goes in the second argument with a null
                                // phone.
                                presenter.isUserAuth(null, SuperIDUtils.readTempFile("a089ddpew3fd0m8hg.bin"));
                            } else {
                                // Example: no view phone, empty temp phone, empty cached phone and
                                // empty temp file lead here, and ShowLoginRunnable fills the phone
                                // box 800 ms later.
                                presenter.view.hideLoading(false);
                                presenter.mHandler.postDelayed(new ShowLoginRunnable(this), 800);
                            }
                        }
                    }
                }

                break;
            case 2:
                if (!presenter.view.isPhoneNull()) {
                    presenter.isUserAuth(UserInfo.getInstance().mAppPhone, null);
                } else {

                    presenter.view.hideLoading(false);

                    // Unlike type 1, this fallback also switches actionType to 1, so a later run
                    // follows the full login checks.
                    presenter.mHandler.postDelayed(new ShowLoginAndResetStateRunnable(this), 800);
                }

                break;

            case 3:
                // Without a cached "access_token", verify is not called and result code 130 is
                // reported instead.
                if (!Cache.getCached(presenter.activity, "access_token").equals("")) {
                    presenter.verify();
                } else {
                    presenter.view.setResultCode(130);
                }

                break;
            case 4:
                presenter.thawAccount(presenter.view.getUnfreezePhone());
                break;
            case 7:
                presenter.signUp(presenter.accountManager.getPhoneString(), UserInfo.getInstance().mAppToken);
                break;

            // 恢复账号
            case 8:
                presenter.requestRebundleAccount();
                break;

            // 极速验证
            case 9:
                presenter.fastSignUp(UserInfo.getInstance().mAppPhone);
                break;
            case 10:
                presenter.signUp(presenter.savedPhone, presenter.savedAuthCode);
                break;


            case 11:
                presenter.oneKeySignup(UserInfo.getInstance().mAppPhone, UserInfo.getInstance().mName);
                break;

            case 12:
                // Type 12 repeats type 1's checks; only the fallback runnable class differs.
                if (!presenter.view.isPhoneNull()) {
                    presenter.isUserAuth(UserInfo.getInstance().mAppPhone, null);
                } else {
                    if (!presenter.accountManager.getTempPhone().equals("")) {
                        presenter.isUserAuth(presenter.accountManager.getTempPhone(), null);
                        presenter.accountManager.setTempPhone("");
                    } else {

                        if (!Cache.getCached(presenter.activity, "phone")
                                .equals("")
                                && !presenter.view.getIsBusiness().equals(
                                "true")) {// 第一个条件判断为true时，自动登录
                            presenter.isUserAuth(Cache.getCached(presenter.activity, "phone"), null);
                        } else {

                            if (!SuperIDUtils.readTempFile("a089ddpew3fd0m8hg.bin").equals("")
                                    && !presenter.view.getIsBusiness().equals("true")) {
                                presenter.isUserAuth(null, SuperIDUtils.readTempFile("a089ddpew3fd0m8hg.bin"));
                            } else {
                                presenter.view.hideLoading(false);
                                presenter.mHandler.postDelayed(new ShowLoginDelayedRunnable(this), 800);
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

}
