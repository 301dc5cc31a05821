/*
 * Runs the example host's screen subclasses against an SdkServer started on a free port and
 * knowing one app id and secret, with the SDK pointed at it through facesdk.server. setUp
 * registers the app through the host's superID module before any screen starts. Each case hands
 * the host a picture file as the camera image, starts a screen, and waits up to 20 s for the JSON
 * of the named callback. The host's replies list shows how many answers each screen module sent.
 */
package com.fendetia.facesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Host;
import example.YuvImageJpeg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Map;

import standin.SdkServer;

/** The example's app subclasses of Aty_FaceFeatures and Aty_BaseGroupCompare, started by the host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YuvImageJpeg.class)
public class HostScreensTest {
	/**
	 * Gives the host a fresh root folder for every test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SdkServer server;
	private Host host;

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port; only the "demo" app with its secret is known to the server.
		server = SdkServer.start(0, Map.of("demo", "secret"));
		System.setProperty("facesdk.server", server.url());
		// The host's printed output goes to a buffer that is never read.
		host = new Host(tmp.getRoot(), new PrintStream(new ByteArrayOutputStream()));
		host.features.put("SuperID.AppID", "demo");
		host.features.put("SuperID.AppSecret", "secret");
		// Registration must finish before any screen starts, so the host is pumped right after it.
		host.call("superID", "registerApp", new JSONObject(), 0);
		host.pump(1000);
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("facesdk.server");
	}

	private JSONObject run(String screen, String picture, String callback) throws Exception {
		// Picture names are resolved under example/superid relative to the working directory.
		host.screens.camera(new File("example/superid", picture));
		host.start("example." + screen);
		// Waits up to 20000 for the named callback from that screen and returns its JSON data.
		return host.await(screen, callback, 20000);
	}

	private long count(String screen) {
		return host.replies.stream().filter(r -> r.module.equals(screen)).count();
	}

	@Test
	public void faceFeaturesGetAppAttributesOfTheFaceOrTimeOut() throws Exception {
		JSONObject data = run("FaceFeaturesApp", "alice.png", "faceDataCallback");
		assertTrue(data.getBoolean("face_found"));
		assertTrue(data.getJSONObject("face").getInt("width") > 100);
		assertFalse(data.has("similarity")); // app/get_attributes: no user logged in
		// A picture with no face ends in getFaceDataFail with an empty object.
		assertEquals("{}", run("FaceFeaturesApp", "wall.png", "getFaceDataFail").toString());
	}

	@Test
	public void groupCompareSendsOneCaptureOrFailsWith129() throws Exception {
		JSONObject result = run("GroupCompareApp", "alice.png", "doFacesCallBack");
		assertEquals("staff", result.getString("group_id"));
		assertEquals("demo", result.getString("source_app_id"));
		// Pumps again so that a second, unwanted reply would have time to show up in the count.
		host.pump(1000);
		assertEquals(1, count("GroupCompareApp"));

		// A picture with no face fails with error 129 and adds exactly one more reply.
		assertEquals(129, run("GroupCompareApp", "wall.png", "doFacesCallBackFail").getInt("error"));
		assertEquals(2, count("GroupCompareApp"));
	}
}
