/*
 * Builds each SDK activity through Robolectric with the intent extras a caller would set, then
 * checks the texts and visibility it shows and the result code, result extras or next intent its
 * buttons produce. setUp grants camera and storage permissions and caches an app token, without
 * which the face-features screen closes at once. Views are looked up by resource name, so no
 * generated ids are needed.
 */
package com.fendetia.facesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Each screen opened with the extras its caller sets, checked for what it shows and where its
 * buttons lead.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Stored form of a phone: country code, a dash, then the number, as subStringPhone builds it.
	 */
	private static final String PHONE = "86-13800138000";
	private Application app;

	@Before
	public void setUp() {
		// Analytics uploads on destroy must fail fast instead of reaching out.
		System.setProperty("facesdk.server", "http://127.0.0.1:9");
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The face-features screen needs a cached app token; one case blanks it to watch the
		// screen close.
		Cache.saveCached(app, "app_token", "token-1");
	}

	/**
	 * Resolves the view id by its resource name in the activity's own package.
	 */
	private static View v(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	private static String text(Activity a, String name) {
		return ((TextView) v(a, name)).getText().toString();
	}

	/**
	 * Advances the main looper's clock by ms, running posts delayed up to that time.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void faceLoginShowsStartGuideOverPreviewAndBackReports104() {
		// Action 1 opens the face-login mode of the detect screen.
		Intent i = new Intent(app, Aty_FaceDetect.class).putExtra("intent_action", 1);
		ActivityController<Aty_FaceDetect> c = Robolectric.buildActivity(Aty_FaceDetect.class, i).setup();
		Aty_FaceDetect a = c.get();
		assertEquals("Face login", text(a, "bar_title"));
		assertEquals(View.VISIBLE, v(a, "rl_guidestart").getVisibility());
		assertFalse(a.mFaceRegistView.isCameraNull());

		v(a, "btn_gstart").performClick();
		// 850 ms lets the delayed hiding of the camera shade run; the guide also marks the first
		// step as done in the cache.
		idle(850);
		assertEquals(View.GONE, v(a, "camerashade").getVisibility());
		assertEquals("no", Cache.getCached(a, "isfirststep"));

		v(a, "btn_back").performClick();
		// Back finishes with result code 104.
		assertEquals(104, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
		// Destroying the activity releases the camera.
		assertTrue(a.mFaceRegistView.isCameraNull());
	}

	@Test
	public void faceFeaturesScreenNeedsAppToken() {
		// Action 5 opens the face-features mode.
		Intent i = new Intent(app, Aty_NormalFaceDetect.class).putExtra("intent_action", 5);
		ActivityController<Aty_NormalFaceDetect> c =
				Robolectric.buildActivity(Aty_NormalFaceDetect.class, i).setup();
		assertEquals("Face features", text(c.get(), "bar_title"));
		assertFalse(c.get().isFinishing());
		assertFalse(c.get().mFaceRegistView.isCameraNull());
		c.pause().stop().destroy();

		Cache.saveCached(app, "app_token", "");
		// With a blank app token the screen finishes during setup.
		assertTrue(Robolectric.buildActivity(Aty_NormalFaceDetect.class, i).setup().get().isFinishing());
	}

	@Test
	public void authShowsUserAndOpensSecureEmail() {
		// Both jump flags false keep the screen on the user view rather than moving on to edit or
		// email.
		Intent i = new Intent(app, Aty_Auth.class).putExtra("isjump2edit", false)
				.putExtra("isjump2securemail", false).putExtra("name", "Ann").putExtra("avatar", "")
				.putExtra("phone", PHONE).putExtra("intent_phonenum", PHONE);
		Aty_Auth a = Robolectric.buildActivity(Aty_Auth.class, i).setup().get();
		assertEquals("Ann", text(a, "tv_name"));
		assertEquals("Authorize", text(a, "bar_title"));
		assertEquals(View.VISIBLE, v(a, "btn_auth").getVisibility());

		v(a, "btn_setmail").performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Aty_SecureEmail.class.getName(), next.getComponent().getClassName());
		// The email screen is told to look up the current address with type "judgefromnet".
		assertEquals("judgefromnet", next.getStringExtra("type"));
	}

	@Test
	public void secureEmailSaveFollowsTypedAddress() {
		Intent i = new Intent(app, Aty_SecureEmail.class).putExtra("type", "notsetemail");
		Aty_SecureEmail a = Robolectric.buildActivity(Aty_SecureEmail.class, i).setup().get();
		assertEquals("Set a secure email to recover your account", text(a, "tips_sercure"));
		// Save stays disabled until the field holds a complete address, and turns off again once
		// the address is cut short.
		assertFalse(v(a, "btn_savemail").isEnabled());
		((EditText) v(a, "ed_secureemail")).setText("ann@example.com");
		assertTrue(v(a, "btn_savemail").isEnabled());
		// The clear button appears once the field has text.
		assertEquals(View.VISIBLE, v(a, "edit_emailclear").getVisibility());
		((EditText) v(a, "ed_secureemail")).setText("ann@");
		assertFalse(v(a, "btn_savemail").isEnabled());
	}

	@Test
	public void editUserinfoSavesOnlyWithAvatar() throws Exception {
		// backfinish true hides the back button; the name is passed with surrounding spaces.
		Intent i = new Intent(app, Aty_EditUserinfo.class).putExtra("name", " Ann ")
				.putExtra("backfinish", true).putExtra("avatar", "").putExtra("intent_phonenum", PHONE);
		Aty_EditUserinfo a = Robolectric.buildActivity(Aty_EditUserinfo.class, i).setup().get();
		// Shown trimmed; the result extra carries the trimmed name too.
		assertEquals("Ann", text(a, "ed_name"));
		// The stored code-dash-number form is shown as a plus sign, code and number.
		assertEquals("+8613800138000", text(a, "tv_phone"));
		assertEquals(View.GONE, v(a, "btn_back").getVisibility());

		v(a, "btn_save").performClick();
		assertEquals("Please set an avatar", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		// The avatar is looked up as TEMP_PATH/<phone>.JPEG; an empty file is enough to allow
		// saving.
		File avatar = new File(SDKConfig.TEMP_PATH + "/" + PHONE + ".JPEG");
		avatar.getParentFile().mkdirs();
		new FileOutputStream(avatar).close();
		v(a, "btn_save").performClick();
		// Saving with an avatar returns 202 and the name.
		assertEquals(202, shadowOf(a).getResultCode());
		assertEquals("Ann", shadowOf(a).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void clipPictureSavesFramedAvatar() throws Exception {
		File src = new File(app.getCacheDir(), "pick.jpg");
		// A 300x200 picture, wider than high, saved as JPEG into the cache folder as the picked
		// image.
		Bitmap bm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.GREEN);
		FileOutputStream out = new FileOutputStream(src);
		bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Intent i = new Intent(app, Aty_ClipPicture.class).putExtra("path", src.getPath())
				.putExtra("phone", PHONE);
		Aty_ClipPicture a = Robolectric.buildActivity(Aty_ClipPicture.class, i).setup().get();
		// Runs work posted during setup before the save button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Crop photo", text(a, "bar_title"));

		v(a, "btn_save").performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isTakePhoto", false));
		// The cropped avatar's path is cached and the file exists.
		assertTrue(new File(Cache.getCached(a, "avatarpath")).exists());

		// Without a picture the screen closes at once.
		i.putExtra("path", "");
		assertTrue(Robolectric.buildActivity(Aty_ClipPicture.class, i).setup().get().isFinishing());
	}

	@Test
	public void countryPageReturnsPickedCountryForItsRequest() {
		// The request code passed in comes back as the result code.
		Intent i = new Intent(app, Aty_CountryPage.class).putExtra("requestcode", 80);
		Aty_CountryPage a = Robolectric.buildActivity(Aty_CountryPage.class, i).setup().get();
		assertEquals("Country/region", text(a, "bar_title"));
		ListView list = (ListView) v(a, "list_country");
		// Adapter items are String arrays whose index 1 holds the country name; china stays -1 if
		// no row matches.
		int china = -1;
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			if (((String[]) list.getAdapter().getItem(p))[1].equals("China")) {
				china = p;
			}
		}
		shadowOf(list).performItemClick(china);
		assertEquals(80, shadowOf(a).getResultCode());
		assertEquals("China", shadowOf(a).getResultIntent().getStringExtra("countryname"));
		// The picked row's dialing code comes back beside its name.
		assertEquals("86", shadowOf(a).getResultIntent().getStringExtra("countrycode"));
	}

	@Test
	public void termsPageLoadsTermsForLocale() {
		// Started with no extras at all.
		Aty_AgreeItem a = Robolectric.buildActivity(Aty_AgreeItem.class).setup().get();
		assertEquals("Terms of service", text(a, "bar_title"));
		assertEquals("http://terms.example/html/fwtk_en.html",
				shadowOf((WebView) v(a, "webView")).getLastLoadedUrl());
		// The loading view is still shown right after setup.
		assertEquals(View.VISIBLE, v(a, "loading").getVisibility());
	}
}
