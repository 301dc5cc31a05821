package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.matrixcv.androidapi.face.Accelerometer;
import com.matrixcv.androidapi.face.FaceRect;
import com.matrixcv.androidapi.face.FaceTrackerBase;
import com.matrixcv.androidapi.face.Liveness;
import com.matrixcv.androidapi.face.Multitrack;

import java.io.IOException;

/**
 * Camera preview with face tracking. Every preview frame (640x480 NV21) goes through
 * onPreviewFrame into lastFrame; the worker thread made by detection() tracks faces in it, draws
 * on the overlay surface given by setSurfaceView, and on a capture sends message 1 to mHandler,
 * which saves the frame and calls the face callback.
 */
public class FaceRegistView extends SurfaceView implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	public enum Model {
		/** one face, liveness, then face.bin (FaceTrackThread) */
		REGISTER,
		/** first face box saved as face.jpg (FaceDrawThread) */
		GROUP
	}

	public interface IFaceCallback {
		void faceCallback();
	}

	public interface ICameraError {
		void cameraError();
	}

	public static int previewWidth = 640;
	public static int previewHeight = 480;

	public Thread sThread;
	public boolean sIsStart;
	public boolean sSavePic;
	public boolean sIsFastDetect;
	public boolean sIsCommonFaceEmotion;
	public boolean sShowBorder = true;
	public boolean mIsGetFaces;
	public int sCount;

	Context mContext;
	Handler mHandler;
	IFaceCallback faceCallback;
	private ICameraError cameraErrorCallback;
	SurfaceHolder overlayHolder;
	/**
	 * Newest preview frame; null until the first frame arrives. Workers copy it into frameBuffer
	 * while holding its lock.
	 */
	volatile byte[] lastFrame;
	byte[] frameBuffer = new byte[640 * 480 * 3 / 2];
	FaceRect[] faceRects;
	FaceTrackerBase faceTracker;
	Liveness liveness;
	Bitmap lastBitmap;
	volatile boolean trackingStopped;
	boolean nightMode;
	boolean isDetecting;
	boolean isPortrait;
	/**
	 * Clockwise degrees the preview is turned for display: 0, 90, 180 or 270.
	 */
	int displayRotation;
	/**
	 * Camera index; 1 is the front camera.
	 */
	int cameraId = 1;
	int angle;
	/**
	 * Frames with a box drawn before a capture; the capture comes at mFrame + 5 live frames.
	 */
	int mFrame = 5;
	/**
	 * JPEG quality of the saved face.
	 */
	int jpegQuality = 100;

	private Model model = Model.REGISTER;
	private Accelerometer accelerometer;
	private Camera camera;
	private boolean mPreviewing;
	private boolean surfaceReady;

	public FaceRegistView(Context context) {
		this(context, null);
	}

	public FaceRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mHandler = new FaceRegistHandler(this);
		faceTracker = new Multitrack(previewWidth, previewHeight);
		liveness = new Liveness(context);
		getHolder().addCallback(this);
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		// The overlay sits above the preview and is transparent except for what the workers draw.
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		overlayHolder = surfaceView.getHolder();
	}

	public void setModel(Model model) {
		this.model = model;
	}

	/**
	 * The second argument is not used.
	 */
	public void setPortrait(boolean portrait, boolean unused) {
		isPortrait = portrait;
	}

	public void setAccelerometer(Accelerometer accelerometer) {
		this.accelerometer = accelerometer;
	}

	public void setFaceCallback(IFaceCallback faceCallback) {
		this.faceCallback = faceCallback;
	}

	public void cameraError(ICameraError cameraError) {
		this.cameraErrorCallback = cameraError;
	}

	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
		// Night mode opens the exposure as far as the camera allows.
		if (camera != null) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				parameters.setExposureCompensation(nightMode ? parameters.getMaxExposureCompensation() : 0);
				camera.setParameters(parameters);
			} catch (RuntimeException e) {
			}
		}
	}

	public int getmOpenedCamera() {
		return cameraId;
	}

	public void setmOpenedCamera(int cameraId) {
		this.cameraId = cameraId;
	}

	public void setmPreviewing(boolean previewing) {
		mPreviewing = previewing;
	}

	public void setsIsStart(boolean sIsStart) {
		this.sIsStart = sIsStart;
	}

	public boolean isCameraNull() {
		return camera == null;
	}

	/**
	 * Opens camera cameraId for 640x480 NV21 preview, unless a preview is already set up. On
	 * failure the camera stays null and the camera error callback is called.
	 */
	public void onStartPreview(Context context) {
		if (mPreviewing) {
			return;
		}
		releaseCamera();
		try {
			camera = Camera.open(cameraId);
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewWidth, previewHeight);
			parameters.setPreviewFormat(ImageFormat.NV21);
			camera.setParameters(parameters);
			displayRotation = computeDisplayRotation(context);
			camera.setDisplayOrientation(displayRotation);
			camera.setPreviewCallback(this);
			if (surfaceReady) {
				camera.setPreviewDisplay(getHolder());
			}
			mPreviewing = true;
		} catch (Exception e) {
			releaseCamera();
			if (cameraErrorCallback != null) {
				cameraErrorCallback.cameraError();
			}
		}
	}

	private int computeDisplayRotation(Context context) {
		int degrees = 0;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		switch (wm.getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		try {
			Camera.getCameraInfo(cameraId, info);
		} catch (RuntimeException e) {
			// No information about this camera: treat its sensor as upright.
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	public void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
		}
	}

	/**
	 * Stops and releases the camera; the next onStartPreview opens it again.
	 */
	public void resetCamera() {
		releaseCamera();
		mPreviewing = false;
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Makes a new, not yet started worker for the model and arms it; the caller starts it.
	 */
	public void detection() {
		if (model == Model.GROUP) {
			sThread = new FaceDrawThread(this, new byte[640 * 480 * 3 / 2]);
		} else {
			sThread = new FaceTrackThread(this);
		}
		trackingStopped = false;
		sIsStart = true;
		sSavePic = true;
		sCount = 0;
	}

	/**
	 * Ends the worker loop.
	 */
	public void pause() {
		trackingStopped = true;
	}

	/**
	 * Camera frames arrive here; anything else that feeds frames calls it the same way.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (data == null) {
			return;
		}
		byte[] frame = lastFrame;
		if (frame == null) {
			frame = new byte[frameBuffer.length];
		}
		synchronized (frame) {
			System.arraycopy(data, 0, frame, 0, Math.min(data.length, frame.length));
		}
		lastFrame = frame;
	}

	/**
	 * Draws the face box turned the way the preview is displayed; the face itself is left as
	 * tracked.
	 */
	void drawRotatedFace(Canvas canvas, FaceRect faceRect, boolean front) {
		Rect tracked = faceRect.bound;
		Rect bound = new Rect(tracked);
		if (displayRotation == 270) {
			bound = com.matrixcv.androidapi.face.Utils.RotateDeg270(bound, previewWidth, previewHeight);
		} else if (displayRotation == 180) {
			bound = com.fendetia.facesdk.common.Utils.roateDeg180(bound, previewWidth, previewHeight);
		} else if (displayRotation == 0) {
			if (front) {
				bound = com.fendetia.facesdk.common.Utils.roateDeg0(bound, previewWidth, previewHeight);
			} else {
				bound = com.fendetia.facesdk.common.Utils.roteAfterDeg0(bound, previewWidth, previewHeight);
			}
		} else {
			bound = com.fendetia.facesdk.common.Utils.RotateDeg90(bound, previewWidth, previewHeight);
		}
		faceRect.bound = bound;
		if (isPortrait) {
			FacesFeatureUtils.drawFaceRect(canvas, faceRect, previewWidth, previewHeight, front, false);
		} else {
			FacesFeatureUtils.drawFaceRect(canvas, faceRect, previewHeight, previewWidth, front, false);
		}
		faceRect.bound = tracked;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
