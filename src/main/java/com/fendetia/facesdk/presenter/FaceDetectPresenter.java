/*
 * Coordinates the face detection screen. initTitle sets the title and analytics event for the
 * action type, then either requests an app token or calls initStart directly. initStart shows a
 * guide or the detection view. Account operations are forwarded to SuperIDAccountManager and
 * verification to FaceDetectVerifyInteractor; both are built in the constructor with the same
 * view, activity and analytics. actionType is shared state, changed by initTitle, update and the
 * manager's actionChange callback. mHandler carries the fake-id countdown as message 0 and the
 * delayed auth-state check.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.presenter.facedetect.FaceDetectVerifyInteractor;
import com.fendetia.facesdk.presenter.facedetect.SuperIDAccountManager;

public class FaceDetectPresenter implements SuperIDAccountManager.ActionChangeCallBack {

    FaceDetectView view;
    Activity activity;
    SuperIDAccountManager accountManager;
    /**
     * Current action code. initTitle accepts 1, 2, 3, 9 and 12, and it replaces 1 with 11 when
     * one-key sign-up applies.
     */
    int actionType;
    public ExperientialAnalytics mEAnalytics;

    // 伪造重新认证倒计时
    int fakeIdCountdown = 3;
    FaceDetectVerifyInteractor verifyInteractor;

    public FaceDetectPresenter(FaceDetectView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(activity
                .getApplicationContext());
        accountManager = new SuperIDAccountManager(view, activity, mEAnalytics);
        // Registering here lets the manager change actionType through actionChange.
        accountManager.setActionChangeCallBack(this);
        verifyInteractor = new FaceDetectVerifyInteractor(view, activity, mEAnalytics);
    }

    String savedPhone;
    String savedAuthCode;

    public void saveInfo(String phone,String authCode){
        this.savedPhone=phone;
        this.savedAuthCode=authCode;
    }

    /**
     * CountdownHandlerCallback receives this handler's messages, including the message 0 that
     * initTitle sends for action 9.
     */
    Handler mHandler = new Handler(new CountdownHandlerCallback(this));

    /**
     * Removes pending messages with what 0 from mHandler.
     */
    public void removeMessage(){
        mHandler.removeMessages(0);
    }

    /**
     * Sets actionType first, so the switch and later calls such as initStart see the new code.
     */
    public void initTitle(int actionType) {
        this.actionType = actionType;
        switch (this.actionType) {
            case 1:
                mEAnalytics.addEvent("193");
                view.setTitleText(MResource.getStringId(activity, "superid_title_login"));
                // Login becomes action 11 only when the app allows onekeySignup and both the
                // UserInfo phone and name are non-empty. For example, an empty name keeps it at 1.
                if (SuperIDUtils.appActionRight(activity, "onekeySignup") && !TextUtils.isEmpty(UserInfo.getInstance().mAppPhone) && !TextUtils.isEmpty(UserInfo.getInstance().mName)) {
                    this.actionType = 11;
                }
                break;
            case 2:
                mEAnalytics.addEvent("192");
                view.setTitleText(MResource.getStringId(activity, "superid_title_bundle"));
                break;
            case 3:
                mEAnalytics.addEvent("191");
                view.setTitleText(MResource.getStringId(activity, "superid_title_verify"));
                break;
            case 9:
                view.setTitleText(MResource.getStringId(activity, "superid_title_fakeid"));
                // The timer starts at 3, and message 0 is queued one second later for
                // CountdownHandlerCallback.
                view.showFakeIdTimer(3);
                mHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case 12:
                mEAnalytics.addEvent("193");
                view.setTitleText(MResource.getStringId(activity, "superid_title_login"));
                break;
            // An unknown code logs an error and closes the view. Because this is only a break, the
            // app-token check below still runs.
            default:
                DebugMode.error(activity.getResources().getString(MResource.getStringId(activity, "superid_tips_actionnull")));
                view.finish();
                break;
        }
        // Without an app token in UserInfo, the token is requested first. Otherwise the screens
        // start right away.
        if (UserInfo.getInstance().mAppToken.equals("")) {
            requestAppToken();
        } else {
            initStart();
        }
    }

    /**
     * Action 9 shows its own fake-id guide. Any other action shows the start guide until the
     * cached isfirststep value reads no; after that, detection opens directly.
     */
    public void initStart() {
        if (actionType == 9) {
            view.showGuideFakeId();
        } else {
            if (Cache.getCached(activity, "isfirststep").equals("no")) {
                view.viewFaceDetection();
            } else {
                view.showGuideStart();
                //默认初始化值
                Cache.saveCached(activity, "isfirststep","yes");
            }
        }
    }

    public void requestAppToken() {

        view.showLoading(activity.getResources().getString(MResource.getStringId(activity, "superid_tips_init")));// 请求中
        SuperID.requestApptoken(activity,
                new AppTokenSuccessCallback(this), new AppTokenFailCallback(this));

    }

    /**
     * The register view's code and SMS-button state are updated before the request is sent. The
     * phone goes to the failure callback as well.
     */
    public void getAuthCode(String phone) {

        view.getRegisterView().requestCode();
        view.getRegisterView().setSMSBtnStarTime();

        new MsdkGetAuthCode(activity,
                UserInfo.getInstance().mAppToken, phone,
                new AuthCodeSuccessCallback(this), new AuthCodeFailCallback(this,phone));
    }

    public boolean ismIsJumpToAuth() {
        return accountManager.ismIsJumpToAuth();
    }

    public void login(String num) {
        accountManager.login(num);
    }

    public void setmFaceRebundleTime(int mFaceRebundleTime) {
        accountManager.setmFaceRebundleTime(mFaceRebundleTime);
    }

    public void requestRebundleAccount() {
        accountManager.reBindAccount();
    }

    public void fastSignUp(String num) {
        accountManager.fastSignUp(num);
    }

    public void oneKeySignup(String appPhone, String name) {
        accountManager.oneKeySignup(appPhone, name);
    }

    public void isUserAuth(String num, String userToken) {
        accountManager.isUserAuth(num, userToken);
    }

    public void signUp(String num, String authCode) {
        accountManager.signUp(num, authCode);
    }

    public void thawAccount(String num) {
        accountManager.thawAccount(num);
    }

    public void verify() {
        verifyInteractor.verify();
    }

    /**
     * SuperIDAccountManager calls this after changing the action. update sets the same field for
     * callers outside the manager.
     */
    @Override
    public void actionChange(int actionType) {
        this.actionType = actionType;
    }

    public void update(int action) {
        this.actionType = action;
    }

    /**
     * Posts AuthStateRunnable on mHandler with a 500 ms delay.
     */
    public void faceCallBack() {
        mHandler.postDelayed(new AuthStateRunnable(this), 500);
    }


    /**
     * Contract for showNetErrorDialog. The implementation is wrapped, together with this
     * presenter, in CallBackOkListener and CallBackCancelListener.
     */
    public static interface CallBack {
        public void onOK();

        public void onCancel();
    }

    /**
     * The dialog is shown only while the activity is not finishing, so a closing screen gets no
     * dialog.
     */
    final void showNetErrorDialog(final CallBack cb) {
        if (!activity.isFinishing()) {
            AlertDialogUtil.showMessageDialog(activity, MResource.getStringId(activity, "superid_tips_neterror"), MResource
                            .getStringId(activity, "superid_action_retry"), MResource.getStringId(activity, "superid_action_back"),
                    new CallBackOkListener(this,cb), new CallBackCancelListener(this,cb));
        }

    }
}
