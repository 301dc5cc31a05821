/*
 * Runs a face-detection screen that fetches facial attributes, accepting only action 5. initData
 * reads the cached app token and the action and finishes if the token is empty; initView sets the
 * title, finishing for any other action, and creates the presenter with the landscape flag.
 * initActions starts detection immediately, and once a face is captured mFaceCallback shows
 * loading and posts NormalFaceDetectEmotionRunnable after 500 ms. The presenter reads the file,
 * token and loading view back through the getters here.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.presenter.NormalFaceDetectPresenter;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public class Aty_NormalFaceDetect extends BaseFaceDetectActivity implements NormalFaceDetectView {

	protected String mAppToken;
	int action;
	NormalFaceDetectPresenter normalPresenter;

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_facedete");
	}

	@Override
	protected void initView() {
		initFaceDetect();
		checkActionAndSetTitle();
		normalPresenter = new NormalFaceDetectPresenter(this, this);
		normalPresenter.setIsLand(isLandscape);
	}

	@Override
	protected void initActions() {
		faceDetection();

	}

	/**
	 * btnBack:返回
	 *
	 * @param view
	 */
	public void btnBack(View view) {
		mFaceRegistView.pause();
		mFaceRegistView.resetCamera();
		finish();
	}

	/**
	 * 获取情绪 显示加载动画
	 */
	protected void getCommonEmotion() {
		// The 800 ms delay lets the loading animation appear before NormalFaceDetectDelayRunnable
		// runs.
		mHandler.postDelayed(new NormalFaceDetectDelayRunnable(this), 800L);
	}

    /**
     * 检测action 不存在 设置title
     *
     */
	private void checkActionAndSetTitle() {
		// Only action 5 is valid; any other value, including the default 0 when the extra is
		// missing, logs an error and finishes.
		switch (action) {
		case 5:
			mTvBarTitle.setText(MResource.getIdByName(getApplication(), "string",
					"superid_title_faceinfo"));
			break;
		default:

			DebugMode.error(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "superid_tips_actionnull")));
			finish();
			break;
		}
	}

    /**
     * 校验方法
     */
	@Override
	protected void initData() {
		mAppToken =  Cache.getCached(mContext, "app_token");
		action = getIntent().getExtras().getInt("intent_action", 0);
		// An empty cached token logs a debug error and finishes the screen.
		if (mAppToken.equals("")) {

			DebugMode.error(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "superid_tips_apptokennull")));
			finish();
		}
	}

	/**
	 * 获取情绪成功 跳转await 输入 返回
	 */
	@Override
	protected void mFaceCallback() {
		super.mFaceCallback();

		mViewContain.setVisibility(View.VISIBLE);
		mLoadingView.showLoading("");
		mHandler.postDelayed( new NormalFaceDetectEmotionRunnable(this),500L);
		
	}

	@Override
	protected boolean isDeleteFile() {
		// The captured file may always be deleted, unlike Aty_FaceDetect, which keeps it for
		// action 12.
		return true;
	}

	@Override
	public File getFile() {
		return mFile;
	}

	@Override
	public LoadingView getLoadingView() {
		return mLoadingView;
	}

	@Override
	public String getAppToken() {
		return mAppToken;
	}

	@Override
	public void setAppToken(String appToken) {
		this.mAppToken = appToken;
	}

	@Override
	public void showLoadingNext(String string, int imgResId) {
		mLoadingView.showLoadingNext(string, imgResId);
	}

}
