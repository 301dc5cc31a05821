/*
 * Sets up register-mode face capture with emotion analysis and sends the captured file to
 * MsdkAppGetAttributes. initFaceEmotion wires the FaceRegistView to the info surface and an
 * accelerometer and registers the face and camera-error callbacks; it must run before onResume,
 * onPause or onDestroy, which all use mFaceRegistView. faceDetecion starts the preview and starts
 * the detection thread 100 ms later, and onResume restarts that thread only after detection has
 * been started. requestFail turns server error codes into a retry dialog, a result or a preview
 * stop.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;

/**
 * 提取人脸图片，进行人脸特征像分析任务
 */
public abstract class Aty_FaceFeatures extends BaseActivity {

	/**
	 * Captured face file sent with the attributes request; onDestroy deletes it if it exists.
	 */
	File mFile;
	FaceRegistView mFaceRegistView;
	private FrameLayout mContainer;
	private SurfaceView mInfoSurfaceView;
	/**
	 * Set by faceDetecion; onResume starts sThread only when it is true.
	 */
	boolean  mIsFaceDete = false ;
	Accelerometer acc;
	Context mContext;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
	
	public void initFaceEmotion(){
		mContext = this;
		acc = new Accelerometer(this);
		acc.start();
		
		mFaceRegistView= (FaceRegistView)findViewById("mFaceRegistView");
		mInfoSurfaceView=(SurfaceView)findViewById("infoSurfaceView");
		mContainer = (FrameLayout) findViewById("container");
		
		mFaceRegistView.setSurfaceView(mInfoSurfaceView);
		mFaceRegistView.setAccelerometer(acc);
		mFaceRegistView.setModel(FaceRegistView.Model.REGISTER);
		mFaceRegistView.sIsFastDetect = true;
		// 情绪
		mFaceRegistView.sIsCommonFaceEmotion = true;
		// 外框
		mFaceRegistView.sShowBorder = false;
		// The preview container is shown only when the app has the "canAccessPreview" right;
		// INVISIBLE keeps its space in the layout.
		if (SuperIDUtils.appActionRight(this, "canAccessPreview")){
			mContainer.setVisibility(View.VISIBLE);
		} else {
			mContainer.setVisibility(View.INVISIBLE);
		}
		
		registerFaceCallback();
		registerCameraErrorHandler();
	}
	
	private void registerCameraErrorHandler() {
		mFaceRegistView.cameraError(new FaceFeaturesCameraErrorCallback(this));
	}

	/**
	 * 延时取消检测
	 * @param cancleTime 取消超时时间，秒
	 */
	public void cancleFacedete(int cancleTime) {
		// The delay is given in seconds and converted to milliseconds, so 5 becomes 5000.
		new Handler().postDelayed(new FaceFeaturesTimeoutRunnable(this),
				cancleTime * 1000);
	}
	/**
	 * 启动预览,并启动检测模块
	 */
	public void faceDetecion(){
		startCameraPreView();
		mIsFaceDete = true;
		new Handler().postDelayed(new FaceThreadStartRunnable(this), 100);
	}

	private void registerFaceCallback() {
		mFaceRegistView.setFaceCallback(new FaceFeaturesCallback(this));
	}
	/**
	 * Sends the cached app token, device id and position with mFile and the literal "none"; the
	 * two callbacks handle success and failure.
	 */
	final void requestAppGetEmotion() {
		/**
		 * 正常实名认证情况
		 */
		new MsdkAppGetAttributes(this,
				Cache.getCached(this, "app_token"), Cache.getCached(this, "device_id"), mFile,
				"none", Cache.getCached(mContext, "position"),
				new AppAttributesSuccessCallback(this),
				new AppAttributesFailCallback(this));
	}

	protected void requestFail(int errorcode) {
		// 1006 opens a non-cancelable retry-or-back dialog, 1016 finishes with result 117, and any
		// other code stops the preview through getFaceDataFail.
		switch (errorcode) {
		case 1006:
			new AlertDialog.Builder(this)
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"superid_tips_neterror")).setCancelable(false)
					.setPositiveButton(MResource.getIdByName(getApplication(), "string",
							"superid_action_retry"), new FaceFeaturesAppTokenClickListener(this))
					.setNegativeButton(MResource.getIdByName(getApplication(), "string",
							"superid_action_back"), new FaceFeaturesCancelListener(this))
					.show();
			break;
		case 1016:
			setResult(117);
			finish();
			break;
		default:
			getFaceDataFail();
			break;
		}
	}

	public void setFrameSize(int width, int height) {
		// Sizes are in dp and converted to pixels; the container must sit in a RelativeLayout, or
		// this cast throws ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
		params.width = SuperIDUtils.dipToPixels(this, width);
		params.height = SuperIDUtils.dipToPixels(this, height);
		mContainer.setLayoutParams(params);
	}

	public void faceDataCallback(String faceData) {
		stopCameraPreView();
	}

	public void getFaceDataFail() {
		stopCameraPreView();
	}

	public void requestFaceData() {
	}

	public void loginWithSuperID() {
	}
	public void startCameraPreView() {
		mFaceRegistView.startPreview();
	}

	public void stopCameraPreView() {
		mFaceRegistView.stopPreview();

	}

	@Override
	protected void onResume() {
		mFaceRegistView.onStartPreview(Aty_FaceFeatures.this);
		mFaceRegistView.detection();
		if(mIsFaceDete){
			mFaceRegistView.sThread.start();
		}
		
		super.onResume();
	}

	@Override
	public void onPause() {
		mFaceRegistView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(mFile!=null&&mFile.exists()){
			mFile.delete();
		}
		mFaceRegistView.resetCamera();
		super.onDestroy();
	}
}
