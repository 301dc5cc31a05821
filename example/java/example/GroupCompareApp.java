package example;

import android.os.Bundle;

import com.fendetia.facesdk.activity.Aty_BaseGroupCompare;

import org.json.JSONObject;

/**
 * A host app's group-compare screen on the SDK's Aty_BaseGroupCompare: its layout holds the views
 * the SDK looks up ("facesfeatureview", "infoSurfaceView"), it compares the face it sees with the
 * app's own users (group "staff") with a 5 s timeout, and prints what the callbacks get
 * ("GroupCompareApp doFacesCallBack {...}" or "GroupCompareApp doFacesCallBackFail {"error":129}"),
 * then closes.
 */
public class GroupCompareApp extends Aty_BaseGroupCompare {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Detection is started in onCreate, after super has built the screen. The timeout of 5 is
		// in seconds.
		initFacesFeature(null);
		facesDetect("", "staff");
		cancleFacesdete(5);
	}

	@Override
	protected int getContentLayoutId() {
		return 0; // no layout resource: setContentView below builds it
	}

	@Override
	public void setContentView(int layoutResID) {
		// This is the same code layout as FaceFeaturesApp, with the camera view under the id name
		// "facesfeatureview".
		setContentView(FaceFeaturesApp.layout(this, "facesfeatureview"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initActions() {
	}

	@Override
	protected void doFacesCallBack(JSONObject result) {
		// Each callback closes the screen. A null result prints as "null" and is then wrapped as
		// {"text":"null"}.
		Host.report("GroupCompareApp", "doFacesCallBack", String.valueOf(result));
		finish();
	}

	@Override
	protected void doFacesCallBackFail(int error) {
		Host.report("GroupCompareApp", "doFacesCallBackFail", "{\"error\":" + error + "}");
		finish();
	}
}
