/*
 * Runs the face-detection screen that leads into login, registration, account unlock, rebinding
 * and fake-photo checks. initData copies the launching intent's extras into UserInfo and local
 * fields, and initView binds the guide panels and the pop-up login and register views and builds
 * the FaceDetectPresenter with this activity as its FaceDetectView. When a face is captured,
 * mFaceCallback shows the loading view and hands control to the presenter, which calls back
 * through the view methods here to show a panel or form, or to finish with a result code. Button
 * handlers hide the current panel with a 500 ms animation and post their next step on mHandler 800
 * ms later. The action field is shared with the presenter and is pushed to it again through update
 * whenever it changes.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.presenter.FaceDetectPresenter;
import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Aty_FaceDetect extends BaseFaceDetectActivity implements BtnEnableListener,FaceDetectView{
	/**
	 * Seconds left on the verification-code countdown; identifyCode sets it to 60 each time a
	 * countdown starts.
	 */
	int countdown = 120; // 验证码倒计时
	/**
	 * One timer serves every code countdown; onDestroy cancels it and sets it to null, so
	 * identifyCode must not run after that.
	 */
	private Timer codeTimer = new Timer();

	/**
	 * Copied from SuperID in initData and handed to the presenter through getIsBusiness.
	 */
	private String isBusiness ="";

	private Button guideStartButton//开始检测
	,saveButton,//适用于所有action的登陆/注册 按钮
	fakeIdStartButton;// 假照检测开始按钮
	private TextView tvGuideErrorPhone, // guideErrorview's top phone TextView
	tvGuideLockPhone, // guideLockview's top phone TextView
	tvGuideRebindPhone;// guideReBindview's top phone TextView

	private RelativeLayout guideStartLayout, // 开始检测
	guideErrorLayout, // 检测验证失败
	guideErrorThreeLayout, // 验证为 3次
	guideLockLayout, // 已锁定 的帐号
	guideRebindLayout,// 已换绑 的检测
							// 的帐号
	guideFakeIdLayout; // 假照检测

	/**
	 * When true, btnRecode requests the code for registPhone instead of reading the register form.
	 */
	private boolean isPhoneFixed = false;

	PopLoginView loginView;// 登陆界面
	PopRegistView registView;// 注册界面

	/**
	 * Set to "GuideError" when the error panel is shown.
	 */
	private String guideState;// 界面状态

	/**
	 * Phone given to showRegistView; btnRReg uses it when the editable phone field is hidden, and
	 * btnRecode uses it when isPhoneFixed is set.
	 */
	private String registPhone;
	/**
	 * Stored by showGuideLock so the unlock flow can read it back through getUnfreezePhone.
	 */
	private String unfreezePhone;
	/**
	 * Starts as the "intent_action" extra (0 if absent); btnGrbRebundle sets it to 8 and
	 * reFaceDetectView to 10, each time followed by presenter.update.
	 */
	int action;// 当前 action

	/**
	 * From the "intent_count" extra, default 0, and exposed through getmVerifyCount.
	 */
	private int verifyCount; // 假照 检测次数
	TimerTask codeTimerTask;

	/**
	 * TextUtils.isEmpty makes this true for both a missing phone and an empty string.
	 */
	public boolean sIsPhoneNull; // 应用是否未传入手机号
	/**
	 * isLandscape is computed once in initData; the separate saveButton is only shown and enabled
	 * in landscape.
	 */
	boolean isPhoneLogin, isLandscape; // is mobile landscape
	FaceDetectPresenter presenter;

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_facedete");
	}

	@Override
	protected void initView() {
		initFaceDetect();

		presenter = new FaceDetectPresenter(this, this);

		tvGuideErrorPhone = (TextView) findViewById("gr_tv1");
		tvGuideLockPhone = (TextView) findViewById("gl_tv1");
		tvGuideRebindPhone = (TextView) findViewById("grb_tv1");
		
		loginView = (PopLoginView) findViewById("pop_loginview");
		registView = (PopRegistView) findViewById("pop_registview");
		
		guideStartLayout = (RelativeLayout) findViewById("rl_guidestart");
		guideErrorLayout = (RelativeLayout) findViewById("rl_guideerror");
		guideErrorThreeLayout = (RelativeLayout) findViewById("rl_guideerthree");
		guideLockLayout = (RelativeLayout) findViewById("rl_guidelock");
		guideRebindLayout = (RelativeLayout) findViewById("rl_guiderebundle");
		guideFakeIdLayout = (RelativeLayout) findViewById("rl_guidefakeid");

		saveButton = (Button) findViewById("btn_save");
		saveButton.setText(MResource.getStringId(Aty_FaceDetect.this,
				"superid_action_sure"));
		
		fakeIdStartButton = (Button) findViewById("btn_gfakeidstart");
		guideStartButton = (Button) findViewById("btn_gstart");

		// The title is chosen from action, so action must already hold the intent value at this
		// point.
		presenter.initTitle(action);

		registView.setsIsPhoneNull(sIsPhoneNull); // 设置注册的登陆按钮是否 可以切换国籍+按钮 或者
													// 隐藏 切换按钮
		registView.setListener(this);
		loginView.setListener(this);
	}

	@Override
	protected boolean isDeleteFile() {
		// The captured face file is kept only for action 12; every other action lets it be
		// deleted.
		return action != 12;
	}

	@Override
	protected void mFaceCallback() {
		super.mFaceCallback();

		// After the base handling, shows the container with an empty loading message; the
		// presenter then continues with the captured data.
		mViewContain.setVisibility(View.VISIBLE);
		mLoadingView.showLoading("");
		presenter.faceCallBack();
		
	}

	@Override
	protected void initData() {
		mAddData = true;
		isBusiness = SuperID.getInstance().getIsbusiness();
		UserInfo.getInstance().mAppToken = Cache.getCached(mContext, "app_token");
		// Missing phone and uid extras become null, while the userinfo and app name extras default
		// to an empty string.
		UserInfo.getInstance().mAppPhone = getIntent().getExtras().getString("intent_phonenum", null);
		UserInfo.getInstance().mAppUid = getIntent().getExtras().getString("intent_appuid", null);
		action = getIntent().getExtras().getInt("intent_action", 0);
		UserInfo.getInstance().mUserInfo = getIntent().getExtras().getString("intent_userinfo",	"");
		UserInfo.getInstance().mName = getIntent().getExtras().getString("intent_appname", "");
		// 请求假照次数
		verifyCount = getIntent().getExtras().getInt("intent_count", 0);

		sIsPhoneNull = TextUtils.isEmpty(UserInfo.getInstance().mAppPhone);
		isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result from loginview country list, 80
		if (requestCode == 80) {
			switch (resultCode) {
			case 80:
				loginView.setCountryCode(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
				break;
			default:
				break;
			}
			return;
		}
		// result from firstregist country list, 81
		if (requestCode == 81) {
			switch (resultCode) {
			case 81:
				registView.countryCodeSetText(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
				break;
			default:
				break;
			}
			return;
		}
		// For any other request the child's result code decides how this screen finishes: for
		// example 110 finishes with 104, 106 passes through unchanged, and an unknown code leaves
		// the screen open.
		switch (resultCode) {
		case 110: {
			setResultCode(104);
		}
			break;
		case 106: {
			setResultCode(106);
		}
			break;
		case 109: {
			// Builds the success result from cached values; setResultData finishes with 101.
			Intent intent = new Intent();
			intent.putExtra("uid", Cache.getCached(mContext, "uid"));
			intent.putExtra("phone", Cache.getCached(mContext, "phone"));
			intent.putExtra("server_request_token", Cache.getCached(Aty_FaceDetect.this, "server_request_token"));
			intent.putExtra("superiddata", Cache.getCached(Aty_FaceDetect.this, "info"));
			setResultData(101, intent);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void initActions() {
		saveButton.setOnClickListener(new FaceDetectSaveClickListener(this));
	}

	/**
	 * Each hide helper plays a 500 ms hide animation and sets the panel GONE; this one also undoes
	 * the root clickability that showGuideError turned on.
	 */
	private void hideGuideError() {
		guideErrorLayout.setAnimation(SAnimation.animHide(
				mContext, 500));
		guideErrorLayout.setVisibility(View.GONE);
		mRlroot.setClickable(false);
	}

	private void hideGuideLock() {
		guideLockLayout.setAnimation(SAnimation.animHide(
				mContext, 500));
		guideLockLayout.setVisibility(View.GONE);
	}

	private void hideGuideFakeId() {
		guideFakeIdLayout.setAnimation(SAnimation.animHide(
				mContext, 500));
		guideFakeIdLayout.setVisibility(View.GONE);
	}

	private void hideGuideErrorThree() {
		guideErrorThreeLayout.setAnimation(SAnimation
				.animHide(mContext, 500));
		guideErrorThreeLayout.setVisibility(View.GONE);
	}

	private void hideGuideRebind() {
		guideRebindLayout.setAnimation(SAnimation.animHide(
				mContext, 500));
		guideRebindLayout.setVisibility(View.GONE);
	}

	private void hideGuideStart() {
		guideStartLayout.setAnimation(SAnimation.animHide(
				mContext, 500));
		guideStartLayout.setVisibility(View.GONE);
	}

	/**
	 * btnAgree:超级ID用户协议
	 * 
	 * @param view
	 */
	public void btnAgree(View view) {
		mEAnalytics.addEvent("007");
		startActivity(new Intent(mContext, Aty_AgreeItem.class));
		// The keyboard is hidden because the agreement page opens on top of the login form.
		loginView.hideKeyBoard();
	}

	/**
	 * btnBack:返回
	 * 
	 * @param view
	 */
	public void btnBack(View view){
		mEAnalytics.addEvent("000");
		// The camera is paused and reset before finishing with 104, the same code used when a
		// child returns 110.
		mFaceRegistView.pause();
		mFaceRegistView.resetCamera();
		loginView.hideKeyBoard();
		setResult(104);
		finish();
	}

	/**
	 * 检测锁定的退出
	 * 
	 * @param view
	 */
	public void btnGlExit(View view) {
		mEAnalytics.addEvent("213");
		// 102 is also the result used by btnGrbExit.
		setResult(102);
		finish();// 退出当前页面吧 请求去 回调 返回code
	}

	/**
	 * 解锁帐号
	 * 
	 * @param view
	 */
	public void btnGlUnfreeze(View view) {
		mEAnalytics.addEvent("214");
		hideGuideLock();
		// The unlock task waits 800 ms so the lock panel's 500 ms hide animation can finish.
		mHandler.postDelayed(new FaceDetectUnfreezeTask(this), 800L);
	}

	/**
	 * 检测失败后 更换 帐号进行检测
	 * 
	 * @param view
	 */
	public void btnGrChange(View view) {
		mEAnalytics.addEvent("202");
		hideGuideError();
		mHandler.postDelayed(new LoginResetRunnable(this), 800L);
	}

	/**
	 * 检测失败后 重新 检测一次
	 * 
	 * @param view
	 */
	public void btnGrRescan(View view) {
		mEAnalytics.addEvent("201");
		hideGuideError();
		mHandler.postDelayed(new FaceDetectRescanRunnable(this), 800L);
	}

	/**
	 * 检测警告 的 退出
	 * 
	 * @param view
	 */
	public void btnGrbExit(View view) {
		mEAnalytics.addEvent("212");
		setResult(102);
		finish();// 退出当前页面吧 请求去 回调 返回code
	}

	/**
	 * 换绑手机号 后重新检测
	 * 
	 * @param view
	 */
	public void btnGrbRebundle(View view) {
		mEAnalytics.addEvent("211");
		// The new action reaches the presenter before the panel hides, so the resumed detection
		// runs under action 8.
		action = 8; // 重绑定
		presenter.update(action);
		hideGuideRebind();
		mHandler.postDelayed(new FaceDetectResumeRunnable(this), 800L);
	}

	/**
	 * 开始假照检测
	 */
	public void btnGuideFakeid(View view) {
		hideGuideFakeId();
		presenter.removeMessage(); // 删除上一条发送的 再次发送
		mHandler.postDelayed(new FaceDetectStartRunnable(this), 800L);
	}

	/**
	 * btnGuideStart:开始检测
	 * 
	 * @param view
	 */
	public void btnGuideStart(View view) {
		mEAnalytics.addEvent("200");
		// Disabling the button stops repeated taps from posting the first-step task more than
		// once.
		guideStartButton.setEnabled(false);
		hideGuideStart();
		mHandler.postDelayed(new FaceDetectFirstStepTask(this), 800L);
	}

	/**
	 * 清除登陆地方手机号码
	 * 
	 * @param view
	 */
	public void btnLEdClear(View view) {
		loginView.edphoneSetText("");
		mEAnalytics.addLoginPhoneClear(1);
	}

	/**
	 * 超级ID登陆确认
	 * 
	 * @param view
	 */
	public void btnLLogin(View view) {
		mEAnalytics.addEvent("003");

		// The phone is read before the form is disabled and hidden.
		String phone = loginView.formatPhone();

		loginView.wigetUnable();

		loginView.hideKeyBoard();
		loginView.setAnimation(SAnimation.animHide(
				mContext, 500));
		loginView.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);

		// isPhoneLogin picks the follow-up: when false FaceDetectAuthTask runs, otherwise
		// FaceDetectAuthSureTask; either way it starts 500 ms after the form hides.
		if (!isPhoneLogin) {
			// 检测成功后 localloginphone 进行 登录
			mHandler.postDelayed(new FaceDetectAuthTask(this, phone), 500L);
		} else {
			mHandler.postDelayed(new FaceDetectAuthSureTask(this, phone), 500L);
		}
	}

	/**
	 * 登陆页面 国家代码选择
	 * 
	 * @param view
	 */
	public void btnLSelectCountry(View view) {
		mEAnalytics.addEvent("004");
		registView.hideRbedKeyBoard();
		Intent intent = new Intent(mContext, Aty_CountryPage.class);
		// Request code 80 routes the picked country back to loginView in onActivityResult.
		intent.putExtra("requestcode", 80);
		startActivityForResult(intent, 80);
	}

	// 注册

	public void btnRReg(View view) {
		mEAnalytics.addEvent("006");

		String phone;
		// The phone comes from the editable field when it is visible, otherwise from registPhone
		// saved by showRegistView.
		if (registView.rbedphoneVisible()) {
			phone = registView.subPhone();
		} else {
			phone = registPhone;
		}

		registView.setAnimation(SAnimation.animHide(
				mContext, 500));
		registView.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);

		// The code is read here and passed with the phone to the sign-up task 500 ms later.
		String code = registView.edCode();

		registView.btnRegShow();

		// 注册
		mHandler.postDelayed(new FaceDetectSignUpTask(this, phone, code), 500L);
	}

	/**
	 * 注册页面 国家代码选择 requestcode
	 * 
	 * @param view
	 */
	public void btnRSelectCountry(View view) {
		mEAnalytics.addEvent("004");
		registView.hideRbedKeyBoard();
		Intent intent = new Intent(mContext, Aty_CountryPage.class);
		// Request code 81 routes the picked country back to registView in onActivityResult.
		intent.putExtra("requestcode", 81);
		startActivityForResult(intent, 81);
	}

	public void btnRbEdClear(View view) {
		registView.edphoneSetText("");
		mEAnalytics.addRegistPhoneClear(1);
	}

	public void btnRecode(View view) {
		mEAnalytics.addEvent("005");

		String phone;
		// Three phone sources in priority order: a fixed registPhone, then the split phone when
		// the country-code field is visible, then the raw typed phone.
		if (isPhoneFixed) {
			phone = registPhone;
		} else {
			if (registView.rcountrycodeVisible()) {// +号 显示的时候 直接取 电话号码
				phone = registView.subPhone();
			} else {
				phone = registView.typedPhone;
			}
		}
		presenter.getAuthCode(phone);
	}

	/**
	 * 保存按钮方法入口 根据当前显示的界面 登录 或 注册
	 * 
	 * @param view
	 */
	public void btnSave(View view) {
		// If both forms are visible, login wins; if neither is visible the tap does nothing.
		if (loginView.getVisibility() == View.VISIBLE) {
			btnLLogin(view);
		} else if (registView.getVisibility() == View.VISIBLE) {
			btnRReg(view);
		}
	}

	/**
	 * 当前 action
	 * 
	 * @return action
	 */
	@Override
	public int getCurrentAction() {
		return action;
	}

	@Override
	public void onClickActionDone(int type, View view) {
		// 键盘 完成搜索 on the right side button
		if (type == 0) {
			btnLLogin(view);
		} else if (type == 1) {
			btnRReg(view);
		}
	}

	@Override
	public void onClickableListener(boolean clickable) {
		// Portrait has no separate save button, so only landscape changes its clickable, enabled
		// and colour state.
		if (isLandscape) {
			saveButton.setClickable(clickable);
			saveButton.setEnabled(clickable);
			if (clickable) {
				saveButton.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_hightlight")));
			} else {
				saveButton.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_white_disable")));
			}
		}
	}

	@Override
	public void onBackPressed() {
		mEAnalytics.addEvent("000");
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Analytics are uploaded unless the presenter reports a jump to auth; UserInfo is then
		// cleared and the countdown timer cancelled so its task stops firing once the activity is
		// gone.
		if (!presenter.ismIsJumpToAuth()) {
			mEAnalytics.uploadAnalytics();
		}
		UserInfo.getInstance().clean();
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * 隐藏检测失败界面
	 */
	@Override
	protected void hidePopView() {
		// Logs the same "201" event as btnGrRescan.
		mEAnalytics.addEvent("201");
		hideGuideError();
		super.hidePopView();
	}

	@Override
	public void onPause() {
		// mIsOnNightMode is turned off when pausing while the error panel or the register form is
		// showing.
		if (guideErrorLayout.getVisibility() == View.VISIBLE
				|| registView.getVisibility() == View.VISIBLE) {
			mIsOnNightMode = false;
		}
		super.onPause();
	}

	@Override
	public void viewFaceDetection() {
		faceDetection();
	}

	@Override
	public File getFile() {
		return mFile;
	}

	@Override
	public PopLoginView getLoginView() {
		return loginView;
	}

	@Override
	public PopRegistView getRegisterView() {
		return registView;
	}

	@Override
	public LoadingView getLoadingView() {
		return mLoadingView;
	}

	@Override
	public void showRegisterView() {
		registView.setAnimation(SAnimation
				.animShow(Aty_FaceDetect.this, 500));
		registView.setVisibility(View.VISIBLE);
		if (isLandscape) {
			saveButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showRegistView(String phone) {
		// With a phone, the number is stored, the fixed-phone form is shown and a code is
		// requested at once; with null, an empty form is shown. typedPhone is set in both cases,
		// to null in the second.
		registView.initIdentifyCode(this);
		if (phone != null) {
			registPhone = phone;
			registView.hasPhoneShow(phone);
			presenter.getAuthCode(phone);
		} else {
			registView.noPhoneShow();
		}
		registView.typedPhone = phone;
		registView.setVisibility(View.VISIBLE);
		if (isLandscape) {
			saveButton.setVisibility(View.VISIBLE);
		}
		registView.startAnimation(SAnimation.animShow(mContext, 500));
	}

	@Override
	public boolean isPhoneNull() {
		return sIsPhoneNull;
	}

	@Override
	public void showLoginView() {
		// The keyboard is shown last, after the form is visible and its animation has started.
		loginView.countryCode();
		loginView.initShow();
		loginView.setVisibility(View.VISIBLE);
		if (isLandscape) {
			saveButton.setVisibility(View.VISIBLE);
		}
		loginView.startAnimation(SAnimation.animShow(
				mContext, 500));
		loginView.showKeyBoard();
	}

	@Override
	public void setEnable(boolean enable) {
		if (isLandscape) {
			saveButton.setEnabled(enable);
		}
	}

	@Override
	public void showLoading(String msg) {
		mLoadingView.showLoading(msg);
	}

	@Override
	public void hideLoading(boolean afterResult) {
		mLoadingView.hideLoading(Aty_FaceDetect.this, afterResult);
	}

	@Override
	public void setResultData(int resultcode, Intent data) {
		setResult(resultcode, data);
		finish();
	}

	@Override
	public String getUnfreezePhone() {
		return unfreezePhone;
	}

	@Override
	public void showGuideLock(String phone) {
		// resolveStringPhone is called twice and its first two elements are joined after "+"; for
		// {"1", "5550100"} the label reads "+15550100".
		tvGuideLockPhone.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		unfreezePhone = phone;
		mViewContain.setVisibility(View.VISIBLE);
		guideLockLayout.setVisibility(View.VISIBLE);
		guideLockLayout.setAnimation(SAnimation.animShow(mContext, 500));
	}

	@Override
	public int getmVerifyCount() {
		return verifyCount;
	}

	@Override
	public void showGuideFakeId() {
		mViewContain.setVisibility(View.VISIBLE);
		guideFakeIdLayout.setVisibility(View.VISIBLE);
		guideFakeIdLayout.setAnimation(SAnimation.animShow(mContext, 500));
	}

	@Override
	public void showGuideError(String phone) {
		tvGuideErrorPhone.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		mViewContain.setVisibility(View.VISIBLE);
		guideErrorLayout.setVisibility(View.VISIBLE);
		guideErrorLayout.setAnimation(SAnimation.animShow(mContext, 500));
		// The root stays clickable while the error panel shows, until hideGuideError resets it.
		mRlroot.setClickable(true);
		guideState = "GuideError";
	}

	@Override
	public View getViewContain() {
		return mViewContain;
	}

	@Override
	public void reFaceDetectView(String phone, String authCode) {
		// Action 10 and the phone and auth code reach the presenter before detection restarts.
		action = 10;
		// 换绑重试 方法 保存phone ,authCode 信息
		presenter.update(action);
		presenter.saveInfo(phone, authCode);
		faceDetection();
	}

	@Override
	public void setTitleText(int res) {
		mTvBarTitle.setText(res);
	}

	@Override
	public void reDetect() {
		// Loading is hidden with afterResult false, then detection restarts 800 ms later.
		hideLoading(false);
		mHandler.postDelayed(new FaceDetectRestartTask(this), 800L);
	}

	@Override
	public void showGuideStart() {
		mViewContain.setVisibility(View.VISIBLE);
		guideStartLayout.setVisibility(View.VISIBLE);
		guideStartLayout.setAnimation(SAnimation.animShow(mContext,
				500));
	}

	@Override
	public void setResultCode(int resultCode) {
		// Setting any result always finishes the screen.
		setResult(resultCode);
		finish();
	}

	@Override
	public String getIsBusiness() {
		return isBusiness;
	}

	@Override
	public void identifyCode() {
		registView.identifyCodeSetUnable();
		// A new TimerTask is needed each time, since one TimerTask can only be scheduled once; it
		// runs immediately and then every 1000 ms with countdown reset to 60.
		codeTimerTask = new FaceDetectCountdownTimerTask(this);
		countdown = 60;
		codeTimer.schedule(codeTimerTask, 0, 1000);
	}

	@Override
	public void showLoadingNext(String string, int imgResId) {
		mLoadingView.showLoadingNext(string, imgResId);
	}

	@Override
	public void showGuideRebind(String phone) {
		tvGuideRebindPhone.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		mViewContain.setVisibility(View.VISIBLE);
		guideRebindLayout.setVisibility(View.VISIBLE);
		guideRebindLayout.setAnimation(SAnimation.animShow(mContext, 500));
	}

	@Override
	public void showFakeIdTimer(int secondsLeft) {
		// The label is the start text followed by the seconds in brackets, for example "(5)"; at 0
		// the button is disabled, the panel hidden and a reset posted 800 ms later.
		fakeIdStartButton.setText(getResources().getString(MResource.getStringId(this, "superid_action_startscan")) + "(" + secondsLeft + ")");
		if (secondsLeft == 0) {
			fakeIdStartButton.setEnabled(false);
			fakeIdStartButton.setClickable(false);
			hideGuideFakeId();
			mHandler.postDelayed(new FaceDetectResetTask(this), 800L);
		}
	}
}
