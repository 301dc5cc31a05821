/*
 * Drives the superID module through an example Host, calling its methods as the example does and
 * acting as the user on the screens it opens. It runs against a local SdkServer that holds app
 * pairs, users and the SMS codes it has sent. Each test starts with an empty SDK temp folder, a
 * new server and a host set up with the demo pair. The helpers build on each other: registerApp
 * waits for an app token, scan and typePhone drive the login screen, and signUp runs a whole first
 * registration. Waiting means pumping the host until a condition holds or 60 seconds pass.
 */
package com.ixsalin.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Surface;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import example.Host;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.SdkServer;

/** The superID module's jobs, called as the example calls them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModuleSuperIDTest {

	/**
	 * Pictures fed to the camera, relative to the working directory.
	 */
	private static final File PICTURES = new File("example/superid");
	/**
	 * The number as the server keys its SMS: the 86 prefix plus the digits typePhone types.
	 */
	private static final String PHONE = "86-13800000001";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SdkServer server;
	private Host host;

	@Before
	public void setUp() throws Exception {
		// SDKConfig's folders are fixed when the class loads; each test starts with them empty.
		File[] left = new File(SDKConfig.TEMP_PATH).listFiles();
		// listFiles gives null when the folder is absent, and that case is treated as empty.
		for (File file : left == null ? new File[0] : left) {
			file.delete();
		}
		// Port 0 picks a free port; only the demo with secret pair is accepted.
		server = SdkServer.start(0, Collections.singletonMap("demo", "secret"));
		// Points the SDK at this server.
		System.setProperty("facesdk.server", server.url());
		host = new Host(tmp.getRoot(), new PrintStream(new ByteArrayOutputStream()));
		host.features.put("SuperID.AppID", "demo");
		host.features.put("SuperID.AppSecret", "secret");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private JSONObject call(String method, String args) throws Exception {
		// Waits up to 5 s for the module's reply to this call.
		return host.call("superID", method, new JSONObject(args), 5000);
	}

	private void registerApp() throws Exception {
		// Timeout 0 returns at once; the token is awaited through the cache instead.
		host.call("superID", "registerApp", new JSONObject(), 0);
		await(() -> !Cache.getCached(host.activity, "app_token").equals(""));
	}

	/** A new server on the same port: it has forgotten the app tokens and accepts only secret. */
	private void restartServer(String secret) throws Exception {
		// Reusing the port keeps the URL the SDK already holds valid.
		int port = server.port();
		server.stop();
		server = SdkServer.start(port, Collections.singletonMap("demo", secret));
	}

	private void await(BooleanSupplier done) throws Exception {
		// Pumps the host in 50 ms steps for up to 60 s, then fails with timed out if the condition
		// still does not hold.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			host.pump(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private void awaitScreen(String name) throws Exception {
		await(() -> host.screens.top().getClass().getSimpleName().equals(name));
	}

	/** The reply the module gives when the screen it opened closes. */
	private JSONObject awaitReply(String method) throws Exception {
		// The host's own activity back on top means the module's screen has closed.
		await(() -> host.screens.top() == host.activity);
		// Extra pumping lets the reply sent on closing arrive before it is read.
		host.pump(100);
		Host.Reply last = host.replies.get(host.replies.size() - 1);
		assertEquals(method, last.method);
		return last.json;
	}

	/** Opens the login screen with the camera on a picture and scans, as the user does. */
	private void scan(String picture) throws Exception {
		host.screens.camera(new File(PICTURES, picture));
		call("obtainLoginView", "{}");
		awaitScreen("Aty_FaceDetect");
		// Unless the cache says the first-use step is done, the start button must be tapped before
		// scanning begins.
		if (!Cache.getCached(host.activity, "isfirststep").equals("no")) {
			await(() -> host.screens.top().findViewById(id("btn_gstart")).isShown());
			host.screens.tap("btn_gstart");
		}
	}

	private void typePhone() throws Exception {
		await(() -> host.screens.top().findViewById(id("ed_lphone")).isShown());
		host.screens.type("ed_lphone", "13800000001");
		host.screens.tap("btn_llogin");
	}

	private int id(String name) {
		Activity top = host.screens.top();
		return top.getResources().getIdentifier(name, "id", top.getPackageName());
	}

	/** A new phone: scan, phone, the SMS code, a name, authorize; returns the module's reply. */
	private JSONObject signUp() throws Exception {
		registerApp();
		scan("alice.png");
		typePhone();
		// Waits until the server has sent a code to PHONE and the code field is up, then types
		// that code.
		await(() -> server.lastSms(PHONE) != null && host.screens.top().findViewById(id("ed_code")).isShown());
		host.screens.type("ed_code", server.lastSms(PHONE));
		host.screens.tap("btn_rreg");
		awaitScreen("Aty_EditUserinfo");
		host.screens.type("ed_name", "Alice");
		host.screens.tap("btn_save");
		awaitScreen("Aty_Auth");
		host.screens.tap("btn_auth");
		return awaitReply("obtainLoginView");
	}

	@Test
	public void versionAnswersWithTheSdkBuild() throws Exception {
		JSONObject reply = call("version", "{}");
		assertEquals("V1.6.8", reply.getString("version"));
		assertEquals("20160714", reply.getString("build"));
	}

	@Test
	public void registerAppWithARefusedPairLeavesTheCallsUnregistered() throws Exception {
		// With a wrong secret registration yields no token, so a later call is refused as
		// unregistered.
		host.features.put("SuperID.AppSecret", "wrong");
		host.call("superID", "registerApp", new JSONObject(), 0);
		// Gives the failing registration time to finish.
		host.pump(1000);
		assertEquals("No registerApp", call("queryUserState", "{\"uid\":\"u\"}").getString("Msg"));
		host.features.put("SuperID.AppSecret", "secret");
		registerApp();
		// Once registered, the same call gets past that check and fails on its missing uid or
		// openid instead.
		assertEquals("No uid or openid", call("queryUserState", "{}").getString("Msg"));
	}

	@Test
	public void obtainLoginViewRegistersANewPhone() throws Exception {
		JSONObject reply = signUp();
		assertFalse(reply.getString("openid").isEmpty());
		assertEquals("Alice", reply.getJSONObject("userInfo").getString("name"));
		assertEquals(reply.getString("openid"), Cache.getCached(host.activity, "open_id"));
	}

	@Test
	public void queryUserStateByOpenidOrUidFollowsTheAuthorization() throws Exception {
		String openid = signUp().getString("openid");
		assertEquals("UserHasAuth", call("queryUserState", "{\"openid\":\"" + openid + "\"}").getString("State"));
		// A uid the server has never seen is not authorized until updateAppUid binds it to the
		// logged-in user.
		assertEquals("UserNoAuth", call("queryUserState", "{\"uid\":\"alice-1\"}").getString("State"));
		call("updateAppUid", "{\"uid\":\"alice-1\"}");
		assertEquals("UserHasAuth", call("queryUserState", "{\"uid\":\"alice-1\"}").getString("State"));
	}

	@Test
	public void updateAppUidBindsTheUidAndRefusesAnEmptyOne() throws Exception {
		signUp();
		assertEquals("Succeed", call("updateAppUid", "{\"uid\":\"alice-1\"}").getString("Msg"));
		// An empty args object is refused with a reason.
		assertEquals("uid can not be empty", call("updateAppUid", "{}").getString("Reason"));
		scan("alice.png");
		// A later face login reports the bound uid.
		assertEquals("alice-1", awaitReply("obtainLoginView").getString("uid"));
	}

	@Test
	public void obtainLoginViewLogsAnAuthorizedUserInByFace() throws Exception {
		String openid = signUp().getString("openid");
		scan("alice.png");
		JSONObject reply = awaitReply("obtainLoginView");
		assertEquals(openid, reply.getString("openid"));
		assertEquals("Alice", reply.getJSONObject("userInfo").getString("name"));
	}

	@Test
	public void cancelAuthorizationMakesTheKnownUserAuthorizeAgain() throws Exception {
		String openid = signUp().getString("openid");
		assertEquals("Succeed", call("cancelAuthorization", "{}").getString("Msg"));
		assertEquals("UserNoAuth", call("queryUserState", "{\"openid\":\"" + openid + "\"}").getString("State"));
		// A second cancel finds nothing to cancel and answers code 1007.
		assertEquals(1007, call("cancelAuthorization", "{}").getInt("code"));
		scan("alice.png");
		// The known user only enters the phone and authorizes again, with no SMS code or name, and
		// keeps the same openid.
		typePhone();
		awaitScreen("Aty_Auth");
		host.screens.tap("btn_auth");
		assertEquals(openid, awaitReply("obtainLoginView").getString("openid"));
	}

	@Test
	public void obtainLoginViewOffersTheRetryAgainWhenANewAppTokenIsRefused() throws Exception {
		registerApp();
		// The restarted server has forgotten the token and refuses the cached secret, so fetching
		// a new token fails and a dialog offers Retry.
		restartServer("changed");
		scan("alice.png");
		typePhone();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog first = ShadowDialog.getLatestDialog();
		host.screens.dialog("Retry");
		// Retry fails the same way, so a new dialog appears.
		await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logoutCurrentAccountForgetsTheLogin() throws Exception {
		signUp();
		assertEquals("Succeed", call("logoutCurrentAccount", "{}").getString("Msg"));
		// Both login entries are cleared, so the next scan asks for the phone again.
		assertEquals("", Cache.getCached(host.activity, "access_token"));
		assertEquals("", Cache.getCached(host.activity, "open_id"));
		scan("alice.png");
		await(() -> host.screens.top().findViewById(id("ed_lphone")).isShown());
	}

	@Test
	public void updateAppUserInfoNeedsALogin() throws Exception {
		registerApp();
		// Without a login the update fails; after signUp the same call succeeds. info is a JSON
		// string inside the args.
		assertEquals("Fail", call("updateAppUserInfo", "{\"info\":\"{}\"}").getString("Msg"));
		signUp();
		assertEquals("Succeed", call("updateAppUserInfo", "{\"info\":\"{\\\"level\\\":3}\"}").getString("Msg"));
	}

	@Test
	public void obtainFaceFeatureViewAnswersTheFaceAttributes() throws Exception {
		registerApp();
		host.screens.camera(new File(PICTURES, "bob.png"));
		call("obtainFaceFeatureView", "{}");
		JSONObject attributes = awaitReply("obtainFaceFeatureView");
		assertTrue(attributes.getBoolean("face_found"));
		JSONObject face = attributes.getJSONObject("face");
		// A face box wider than 100 px was found.
		assertTrue(face.getInt("width") > 100);
		// The front camera's frame is saved upright: the head at the top, left of centre.
		assertEquals(480, attributes.getInt("width"));
		assertTrue(face.toString(), face.getInt("top") < 200 && face.getInt("left") < 150);
	}

	@Test
	public void obtainFaceFeatureViewInLandscapeSendsTheFaceBoxOfTheLandscapeFrame() throws Exception {
		registerApp();
		// Turns the display to landscape before the camera starts.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		host.screens.camera(new File(PICTURES, "bob.png"));
		call("obtainFaceFeatureView", "{}");
		assertTrue(awaitReply("obtainFaceFeatureView").getBoolean("face_found"));
		JSONObject position = new JSONObject(Cache.getCached(host.activity, "position"));
		// A right edge past 480 fits only a frame wider than the 480 px portrait one, here up to
		// 640.
		assertTrue(position.toString(), position.getInt("right") > 480 && position.getInt("right") < 640);
	}

	@Test
	public void obtainFaceFeatureViewRetriesWithANewAppTokenWhenTheServerForgotIt() throws Exception {
		registerApp();
		// The same secret this time: only the token was forgotten, so Retry gets a new one and the
		// face attributes arrive.
		restartServer("secret");
		host.screens.camera(new File(PICTURES, "bob.png"));
		call("obtainFaceFeatureView", "{}");
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		host.screens.dialog("Retry");
		assertTrue(awaitReply("obtainFaceFeatureView").getBoolean("face_found"));
	}

	@Test
	public void backingOutOfAScreenAnswersFail() throws Exception {
		registerApp();
		call("obtainLoginView", "{}");
		awaitScreen("Aty_FaceDetect");
		// Calls answered while the screen is open leave its answer to its own caller.
		assertEquals("V1.6.8", call("version", "{}").getString("version"));
		assertEquals("No uid or openid", call("queryUserState", "{}").getString("Msg"));
		// Pressing back on each face screen in turn answers Fail to that screen's own call.
		host.screens.back();
		assertEquals("Fail", awaitReply("obtainLoginView").getString("Msg"));
		call("obtainFaceFeatureView", "{}");
		awaitScreen("Aty_NormalFaceDetect");
		host.screens.back();
		assertEquals("Fail", awaitReply("obtainFaceFeatureView").getString("Msg"));
	}

	@Test
	public void onActivityResultMapsTheResultCodes() throws Exception {
		registerApp();
		// Cached ids that the login result reply should carry.
		Cache.saveCached(host.activity, "uid", "u-9", "open_id", "o-9");
		ModuleSuperID module = (ModuleSuperID) host.module("superID");
		call("obtainLoginView", "{}");
		// Result 112 answers with the facedata extra itself.
		module.onActivityResult(100, 112, new Intent().putExtra("facedata", "{\"age\":30}"));
		assertEquals(30, host.replies.get(host.replies.size() - 1).json.getInt("age"));
		call("obtainLoginView", "{}");
		// Result 101 answers with the cached uid and open_id, with the superiddata extra as
		// userInfo.
		module.onActivityResult(100, 101, new Intent().putExtra("superiddata", "{\"name\":\"N\"}"));
		JSONObject login = host.replies.get(host.replies.size() - 1).json;
		assertEquals("u-9", login.getString("uid"));
		assertEquals("o-9", login.getString("openid"));
		assertEquals("N", login.getJSONObject("userInfo").getString("name"));
		call("obtainLoginView", "{}");
		// Result 117 with no intent answers Fail; the null check first confirms that Msg is
		// present.
		module.onActivityResult(100, 117, null);
		assertNotNull(host.replies.get(host.replies.size() - 1).json.optString("Msg", null));
		assertEquals("Fail", host.replies.get(host.replies.size() - 1).json.getString("Msg"));
	}
}
