/*
 * Base screen for group face comparison with the camera. Subclasses call initFacesFeature to size
 * and wire the FaceRegistView and its SurfaceView. They then call facesDetect, which starts
 * preview and, after 100 ms, posts a GroupCompareStartTask. Face results and camera errors go to
 * GroupCompareFaceCallback and GroupCompareCameraErrorListener, while doFacesCallBack and
 * doFacesCallBackFail are empty hooks for subclasses. onResume and onPause start and stop preview
 * with the activity lifecycle, and onDestroy resets the camera.
 */
package com.fendetia.facesdk.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.fendetia.facesdk.view.FaceRegistView.Model;
import com.matrixcv.androidapi.face.Accelerometer;

import org.json.JSONObject;

public abstract class Aty_BaseGroupCompare extends BaseActivity {
	protected FaceRegistView mFacesGroupCompareView;
	protected SurfaceView mSurfaceView;
	protected Accelerometer acc;
	protected boolean mIsFaceDete = false;
	
	Context mContext;
	String source_app_id = "";
	String group_id = "";
	
	protected Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// An empty app_token in Cache means the SDK was not initialized, so the activity finishes,
		// though onCreate still returns normally.
		if(Cache.getCached(mContext, "app_token").equals("")){
			DebugMode.error("appToken为空，请先初始化SDK！");
			finish();
		}
	}
	
	 @Override
	 public void onPause() {
		mFacesGroupCompareView.pause();
		mFacesGroupCompareView.stopPreview();
		super.onPause();
	 }
		
	 @Override
	 public void onResume(){
		 super.onResume();
		 // Any exception while restarting preview is caught and ignored. The detection thread
		 // sThread is started only when mIsFaceDete is true.
		 try {
			mFacesGroupCompareView.onStartPreview(this);
			mFacesGroupCompareView.startPreview();
			mFacesGroupCompareView.detection();
			if(mIsFaceDete){
				mFacesGroupCompareView.sThread.start();
			}
		} catch (Exception e) {
		}
	}


	/**
	 * When given, fixSize holds width then height in dp. When it is null, the preview fills one
	 * screen dimension with a 4:3 frame. Example: in portrait, if element 0 of getScreenSizeArray
	 * is 1280, the height is 1280 and the width is 1280*480/640 = 960. In landscape, element 1
	 * becomes the width and the height is three quarters of it.
	 */
	protected void initFacesFeature(int fixSize[]) {
		acc = new Accelerometer(this);
		acc.start();
		mFacesGroupCompareView = (FaceRegistView) findViewById("facesfeatureview");
		mSurfaceView = (SurfaceView) findViewById("infoSurfaceView");
		ViewGroup.LayoutParams preViewPara = mFacesGroupCompareView.getLayoutParams();
		mFacesGroupCompareView.setModel(Model.GROUP);
		
		ViewGroup.LayoutParams surfacePara = mSurfaceView.getLayoutParams();
		if(fixSize==null){
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				preViewPara.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
				preViewPara.width = preViewPara.height*480/640;
				surfacePara.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
				surfacePara.width = preViewPara.height*480/640;
			}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				preViewPara.width = SuperIDUtils.getScreenSizeArray(this)[1];
				preViewPara.height = preViewPara.width*480/640;
				surfacePara.width = SuperIDUtils.getScreenSizeArray(this)[1];
				surfacePara.height =  preViewPara.width*480/640;
			}
		}else{
			preViewPara.height = SuperIDUtils.dipToPixels(this, fixSize[1]);
			preViewPara.width = SuperIDUtils.dipToPixels(this, fixSize[0]);
			surfacePara.height = SuperIDUtils.dipToPixels(this, fixSize[1]);
			surfacePara.width = SuperIDUtils.dipToPixels(this, fixSize[0]);
		}
		mFacesGroupCompareView.setLayoutParams(surfacePara);
		mSurfaceView.setLayoutParams (preViewPara);
		mFacesGroupCompareView.setSurfaceView(mSurfaceView);
		mFacesGroupCompareView.setAccelerometer(acc);
		registerFaceCallback();
		registerCameraErrorHandler();
	}
	
	protected void setCameraType(int cameraID){
		mFacesGroupCompareView.setmOpenedCamera(cameraID);
	}
	
	/**
	 * seconds is multiplied by 1000 for milliseconds, so 5 posts GroupCompareTimeoutTask after
	 * 5000 ms.
	 */
	protected void cancleFacesdete(int seconds){
		// A new Handler is used, so callbacks posted here cannot be removed through mHandler.
		new Handler().postDelayed(new GroupCompareTimeoutTask(this), seconds * 1000);
	}
	
	public void releaseCamera(){
		mFacesGroupCompareView.resetCamera();
	}
	
	protected void setId(String sourceappID, String groupID) {
		this.source_app_id = sourceappID;
		this.group_id = groupID;
	}
	
	protected void requestFacesData() {
		
	}
	
	public void startCameraPreView() {
		mFacesGroupCompareView.startPreview();
	}
	
	public void stopCameraPreView() {
		mFacesGroupCompareView.stopPreview();
	}
	
	/**
	 * Stores the ids, makes the surface visible and starts preview. The start task runs 100 ms
	 * later, posted on mHandler.
	 */
	protected void facesDetect(String source_app_id, String group_id) {
		this.source_app_id = source_app_id;
		this.group_id = group_id;
		mSurfaceView.setVisibility(View.VISIBLE);
		startCameraPreView();
		mHandler.postDelayed(new GroupCompareStartTask(this), 100);
	}
	
	private void registerFaceCallback(){
		mFacesGroupCompareView.setFaceCallback(new GroupCompareFaceCallback(this));
	}
	
	private void registerCameraErrorHandler() {
		mFacesGroupCompareView.cameraError(new GroupCompareCameraErrorListener(this));
	}

	/**
	 * Toggles between camera ids 0 and 1; any other id is kept. In every case the preview flag is
	 * cleared and preview is restarted.
	 */
	protected void changeCamera(){
		if (mFacesGroupCompareView.getmOpenedCamera() == 1) {
			mFacesGroupCompareView.setmOpenedCamera(0);
		} else if (mFacesGroupCompareView.getmOpenedCamera() == 0) {
			mFacesGroupCompareView.setmOpenedCamera(1);
		}
		mFacesGroupCompareView.setmPreviewing(false);
		mFacesGroupCompareView.onStartPreview(this);
		mFacesGroupCompareView.startPreview();
	}
	
	protected void doFacesCallBack(JSONObject jobj){};

	@Override
	protected void onDestroy() {
		mFacesGroupCompareView.resetCamera();
		super.onDestroy();
	}
	
	protected void doFacesCallBackFail(int error) {};

}
