/*
 * Base activity for camera face-detection screens. initFaceDetect finds the views, sizes the
 * camera and overlay surfaces to a 480:640 frame ratio, starts the accelerometer and registers the
 * face, camera-error and double-click handlers. onResume then starts preview and detection once
 * camera permission is granted. faceDetection begins a detection round: it either enters night
 * mode or schedules a repeating no-face timer, then posts StartDetectionTask. A double tap toggles
 * night mode, which switches the screen mode, shows an overlay and cancels the timers; onPause and
 * onDestroy stop the camera, cancel the timers and may delete the cached face file.
 */
package com.fendetia.facesdk.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.PermissionChecker;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.ScreenModeUtils;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.fendetia.facesdk.view.LoadingView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 父类(人脸检测的activity)
 */
public abstract class BaseFaceDetectActivity extends BaseActivity {
    /**
     * 夜晚模式
     */
    boolean isNightMode = false;
    /**
     * 是否可以开启夜晚模式
     */
    protected boolean mCanStartNightMode = true;
    /**
     * 当前是否是启用夜晚模式对图片进行识别
     */
    protected boolean mIsOnNightMode = false;
    /**
     * Root layout whose click listener detects the double click that restarts detection in night
     * mode; initFaceDetect sets it non-clickable, and it is set non-clickable again after a double
     * click.
     */
    protected RelativeLayout mRlroot;
    private View nightModeView;
    protected FaceRegistView mFaceRegistView;
    protected SurfaceView mInfoSurfaceView;
    protected Handler mHandler = new Handler();
    TextView noFaceTipsView;
    ImageView scanBackgroundView;
    protected View mViewContain;
    /**
     * Repeating no-face timer and its task; both are replaced together in startNoFaceTimer and
     * cleared in cancelTimers.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Double-click state for mRlroot, stored here and updated by NightModeClickListener.
     */
    int clickCount;
    long firstClickTime;
    long secondClickTime;
    /**
     * Double-tap state for onTouchEvent, kept apart from the click fields above.
     */
    private long firstTouchTime;
    private long secondTouchTime;
    private int touchCount;
    protected TextView mTvBarTitle;
    private ScreenModeUtils screenModeUtils;
    protected LoadingView mLoadingView;
    /**
     * Temporary face image file; onDestroy deletes it when isDeleteFile returns true.
     */
    protected File mFile;
    //是否是人脸检测界面
    boolean mIsFaceDete = false;
    //记录时候增加了数据
    protected boolean mAddData = false;
    boolean isPortrait;
    public Accelerometer acc;
    /**
     * Created in initFaceDetect and used by onResume and onRequestPermissionsResult to decide when
     * preview may start.
     */
    PermissionChecker permissionChecker;
    /**
     * 是否删除缓存的人脸图片
     */
    protected abstract boolean isDeleteFile();

    private void registerCameraErrorHandler() {
        mFaceRegistView.cameraError(new CameraErrorHandler(this));
    }

    private void registerFaceCallback() {
        mFaceRegistView.setFaceCallback(new FaceDetectCallback(this));
    }

    protected void mFaceCallback() {
    }

    /**
     * Records analytics only when mAddData is set, then switches to night screen mode and shows
     * the overlay; the timers are cancelled so the no-face timer does not fire while night mode is
     * on.
     */
    protected void onNightMode() {
        if (mAddData) {
            mEAnalytics.addEvent("104");//夜间模式
        }

        screenModeUtils.setOnNightMode();
        isNightMode = true;
        nightModeView.setVisibility(View.VISIBLE);
        nightModeView.setAnimation(SAnimation.alphaShow());
        cancelTimers();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Preview starts only when the checker accepts the result of the permission request.
        if (permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResult)) {
            startPreviewAndDetect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without camera permission the preview is not started here and is left to
        // onRequestPermissionsResult.
        if (permissionChecker.checkPermission(Manifest.permission.CAMERA)) {
            startPreviewAndDetect();
        }
    }

    private void setRootClickListener() {
        mRlroot.setOnClickListener(new NightModeClickListener(this));
    }

    /**
     * Opens the camera preview and starts detection; the recognition thread is started only when
     * mIsFaceDete is set, and night mode is entered again if it was requested. Any exception from
     * these calls is caught and discarded.
     */
    private void startPreviewAndDetect() {
        try {
            mFaceRegistView.onStartPreview(mContext);
            mFaceRegistView.startPreview();
            mFaceRegistView.detection();
            if (mIsFaceDete) {
                mFaceRegistView.sThread.start();
            }
            if (mIsOnNightMode) {
                onNightMode();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must run before onResume, onPause and onDestroy, which use the checker, the views and
     * mFaceRegistView set here.
     */
    protected void initFaceDetect() {
        acc = new Accelerometer(mContext);
        acc.start();

        permissionChecker = new PermissionChecker(this);
        screenModeUtils = new ScreenModeUtils(mContext);
        mRlroot = (RelativeLayout) findViewById("rlroot");
        nightModeView = findViewById("nightmodeview");
        mFaceRegistView = (FaceRegistView) findViewById("mFaceRegistView");
        mInfoSurfaceView = (SurfaceView) findViewById("infoSurfaceView");
        noFaceTipsView = (TextView) findViewById("t_nofacetips");
        scanBackgroundView = (ImageView) findViewById("scanfacebg");
        mViewContain = findViewById("camerashade");
        mTvBarTitle = (TextView) findViewById("bar_title");
        mLoadingView = (LoadingView) findViewById("wiget_loading");
        mFaceRegistView.setSurfaceView(mInfoSurfaceView);

        mFaceRegistView.setModel(FaceRegistView.Model.REGISTER);
        ViewGroup.LayoutParams lp = mFaceRegistView.getLayoutParams();

        ViewGroup.LayoutParams slp = mInfoSurfaceView.getLayoutParams();
        // Scales the preview to a 480:640 ratio from the screen-size array. In portrait the first
        // element sets the height, so a value of 1280 gives a width of 1280 * 480 / 640 = 960; in
        // landscape the second element sets the width, so 1280 gives a height of 960.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            lp.width = lp.height * 480 / 640;
            slp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            slp.width = lp.height * 480 / 640;
            isPortrait = false;
            mFaceRegistView.setPortrait(true, false);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = SuperIDUtils.getScreenSizeArray(this)[1];
            lp.height = lp.width * 480 / 640;
            slp.width = SuperIDUtils.getScreenSizeArray(this)[1];
            slp.height = lp.width * 480 / 640;
            isPortrait = true;
            mFaceRegistView.setPortrait(false, false);
        }

        // Both surfaces get the same size so the overlay matches the preview.
        mInfoSurfaceView.setLayoutParams(slp);
        mFaceRegistView.setLayoutParams(lp);
        mFaceRegistView.setAccelerometer(acc);
        registerFaceCallback();
        registerCameraErrorHandler();
        setRootClickListener();

        // setOnClickListener makes the view clickable, so this must come after it to keep root
        // clicks ignored for now.
        mRlroot.setClickable(false);
    }

    /**
     * Cancels any earlier timer and task first so only one schedule is active, then runs
     * DetectTimerTask first after 12 s and every 13.2 s after that.
     */
    private void startNoFaceTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timer = new Timer();
        timerTask = new DetectTimerTask(this);
        timer.schedule(timerTask, 12000, 13200);
    }

    /**
     * Leaves night screen mode and hides the overlay; when isStartNoFaceTimer is true the no-face
     * timer is scheduled again.
     */
    protected void offNightMode(boolean isStartNoFaceTimer) {
        if (mAddData) {
            mEAnalytics.addEvent("105");//关闭夜间模式
        }
        isNightMode = false;
        nightModeView.setAnimation(SAnimation.alphaHide());
        nightModeView.setVisibility(View.GONE);
        screenModeUtils.setOffNightMode();
        if (isStartNoFaceTimer) {
            startNoFaceTimer();
        }
    }

    /**
     * Starts one detection round: if night mode is still requested it replaces the no-face timer,
     * double taps are accepted again, and StartDetectionTask runs 100 ms later on mHandler.
     */
    protected void faceDetection() {
        if (mAddData) {
            mEAnalytics.addEvent("101");//人脸检测
        }

        if (mIsOnNightMode) {//为true时持续夜晚模式检测
            onNightMode();
            mIsOnNightMode = true;
        } else {
            startNoFaceTimer();
        }

        mCanStartNightMode = true;
        mInfoSurfaceView.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new StartDetectionTask(this), 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The cached face file is removed only when the subclass's isDeleteFile returns true.
        if (mFile != null && mFile.exists() && isDeleteFile()) {
            mFile.delete();
        }
        cancelTimers();
        mFaceRegistView.resetCamera();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mFaceRegistView.pause();
        mFaceRegistView.stopPreview();
        // Leaving night mode here also schedules the no-face timer again.
        if (isNightMode) {
            offNightMode(true);
        }
        super.onPause();
    }

    protected void hidePopView() {
    }

    /**
     * A second ACTION_DOWN within 300 ms of the first toggles night mode, but only while
     * mCanStartNightMode is true. Example: taps at 0 and 200 ms give an interval of 200 and
     * toggle; a second tap at 400 ms is more than 300 after the first, so the count resets and
     * that tap becomes the new first one. The event is always reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mCanStartNightMode) {
                    if (firstTouchTime != 0) {
                        if (System.currentTimeMillis() - firstTouchTime > 300) {
                            touchCount = 0;
                        }
                    }
                    touchCount++;
                    if (touchCount == 1) {
                        firstTouchTime = System.currentTimeMillis();
                    } else if (touchCount == 2) {
                        secondTouchTime = System.currentTimeMillis();
                        long incTime = secondTouchTime - firstTouchTime;
                        if (incTime < 300) {
                            if (!isNightMode) {
                                onNightMode();
                                mIsOnNightMode = true;
                            } else {
                                offNightMode(true);
                                mIsOnNightMode = false;
                            }
                            // Tells the detection view the state chosen by the toggle.
                            mFaceRegistView.setNightMode(isNightMode);
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Stops the no-face timer and ends the tips and scan animations; with no timer set, only the
     * animations are cleared.
     */
    final void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        noFaceTipsView.clearAnimation();
        scanBackgroundView.clearAnimation();
    }

}
