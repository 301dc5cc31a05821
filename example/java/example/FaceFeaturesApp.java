package example;

import android.app.Activity;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.activity.Aty_FaceFeatures;
import com.fendetia.facesdk.view.FaceRegistView;

/**
 * A host app's face-features screen, as an app writes it on the SDK's Aty_FaceFeatures: its layout
 * holds the views the SDK looks up by id name, detection starts once the screen is up with a 5 s
 * timeout (cancleFacedete), and the callbacks print what they get ("FaceFeaturesApp
 * faceDataCallback {...}" or "FaceFeaturesApp getFaceDataFail {}"), then the screen closes.
 */
public class FaceFeaturesApp extends Aty_FaceFeatures {

	/** The app's layout, built in code (the example has no res dir): a RelativeLayout holding the
	 * preview container ("container") with the camera view and the overlay ("infoSurfaceView"). */
	static View layout(Activity a, String cameraViewId) {
		FrameLayout container = new FrameLayout(a);
		// The SDK finds these views by id name, so the ids come from the app's resources by name
		// rather than from fixed numbers.
		container.setId(id(a, "container"));
		FaceRegistView camera = new FaceRegistView(a);
		camera.setId(id(a, cameraViewId));
		SurfaceView overlay = new SurfaceView(a);
		overlay.setId(id(a, "infoSurfaceView"));
		container.addView(camera, new FrameLayout.LayoutParams(-1, -1));
		container.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
		RelativeLayout root = new RelativeLayout(a);
		root.addView(container, new RelativeLayout.LayoutParams(-1, -1));
		return root;
	}

	private static int id(Activity a, String name) {
		return a.getResources().getIdentifier(name, "id", a.getPackageName());
	}

	@Override
	protected int getContentLayoutId() {
		// 0 reaches the SDK as the layout; setContentView(int) below turns it into the built
		// layout.
		return 0; // no layout resource: setContentView below builds it
	}

	@Override
	public void setContentView(int layoutResID) {
		// Only the int overload is overridden, so this call to the View overload does not come
		// back here.
		setContentView(layout(this, "mFaceRegistView"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		initFaceEmotion();
	}

	@Override
	protected void initActions() {
		// Detection starts once the screen is up with its camera open (Aty_FaceFeatures.onResume).
		new Handler().post(() -> {
			faceDetecion();
			// 5 is the timeout in seconds.
			cancleFacedete(5);
		});
	}

	@Override
	public void faceDataCallback(String faceData) {
		super.faceDataCallback(faceData);
		answer("faceDataCallback", faceData);
	}

	@Override
	public void getFaceDataFail() {
		super.getFaceDataFail();
		answer("getFaceDataFail", "{}");
	}

	/** The first answer closes the screen; a second capture the worker sent before the first was
	 * handled is ignored. */
	private void answer(String callback, String data) {
		// Only the first answer is printed and closes the screen. A later capture arrives while
		// the screen is finishing and is dropped.
		if (!isFinishing()) {
			Host.report("FaceFeaturesApp", callback, data);
			finish();
		}
	}
}
