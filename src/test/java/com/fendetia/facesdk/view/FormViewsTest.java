/*
 * Checks the SDK's form and display views inside a Robolectric activity. The login and register
 * forms report their state to a BtnEnableListener, and the test keeps the last values it was
 * given. The tests type into the forms' EditTexts, found by resource name, to see when buttons
 * become clickable or enabled. Further tests cover the SMS observer, the loading view's delayed
 * return to its first child, and ClipImageView's crop of what lies inside its frame.
 */
package com.fendetia.facesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fendetia.facesdk.common.BtnEnableListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FormViewsTest {
	private Activity activity;
	/** Last values the form reported: clickable, enabled, done action. */
	private Boolean clickable, enabled;
	/**
	 * -1 until onClickActionDone is called, so an unchanged -1 shows that no done action was
	 * reported.
	 */
	private int doneAction = -1;
	private final BtnEnableListener listener = new BtnEnableListener() {
		public void onClickActionDone(int type, View view) { doneAction = type; }
		public void onClickableListener(boolean c) { clickable = c; }
		public void setEnable(boolean e) { enabled = e; }
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Finds a child by its id resource name, looked up at run time in the activity's package.
	 */
	private View child(View parent, String name) {
		return parent.findViewById(activity.getResources().getIdentifier(name, "id",
				activity.getPackageName()));
	}

	@Test
	public void loginFormEnablesLoginOnlyForValidPhone() {
		PopLoginView login = new PopLoginView(activity, null);
		login.setListener(listener);
		// After this call formatPhone puts 86- before the number.
		login.countryCode();
		EditText phone = (EditText) child(login, "ed_lphone");
		assertFalse(login.loginButton.isClickable());

		// Six digits are not a valid phone: the button stays unclickable and the listener is told
		// false, while the clear button shows because the field has text.
		phone.setText("138001");
		assertFalse(login.loginButton.isClickable());
		assertEquals(Boolean.FALSE, clickable);
		assertEquals(View.VISIBLE, login.clearButton.getVisibility());
		// Done on an invalid number reports no action.
		phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(-1, doneAction);

		// Eleven digits are accepted, so done now reports action type 0.
		phone.setText("13800138000");
		assertTrue(login.loginButton.isClickable());
		assertEquals(Boolean.TRUE, clickable);
		assertEquals("86-13800138000", login.formatPhone());
		phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(0, doneAction);

		// Disables the phone field and the button and tells the listener false; initShow enables
		// them again.
		login.wigetUnable();
		assertFalse(phone.isEnabled());
		assertFalse(login.loginButton.isEnabled());
		assertEquals(Boolean.FALSE, enabled);
		login.initShow();
		assertTrue(login.loginButton.isEnabled());
		assertEquals(Boolean.TRUE, enabled);

		// Changing the country changes only the prefix that formatPhone writes.
		login.setCountryCode("Japan", "81");
		login.edphoneSetText("9012345678");
		assertEquals("81-9012345678", login.formatPhone());
	}

	@Test
	public void registerFormNeedsValidPhoneAndFourDigitCode() {
		PopRegistView regist = new PopRegistView(activity, null);
		regist.setListener(listener);
		// Marks the account as having no phone, so the form shows its phone field.
		regist.setsIsPhoneNull(true);
		regist.noPhoneShow();
		EditText phone = (EditText) child(regist, "ed_rbphone");
		EditText code = (EditText) child(regist, "ed_code");
		// The code button waits for a valid phone.
		assertFalse(regist.mBtnIdentifyCode.isEnabled());

		phone.setText("13800138000");
		assertTrue(regist.mBtnIdentifyCode.isEnabled());
		assertFalse(regist.mBtnRegist.isClickable());
		// Register needs both a valid phone and exactly four code digits; three are not enough.
		code.setText("123");
		assertFalse(regist.mBtnRegist.isClickable());
		code.setText("1234");
		assertTrue(regist.mBtnRegist.isClickable());
		assertEquals(Boolean.TRUE, clickable);
		assertEquals("86-13800138000", regist.subPhone());

		// Making the phone invalid again locks both buttons even though the code is still
		// complete.
		phone.setText("1380");
		assertFalse(regist.mBtnIdentifyCode.isEnabled());
		assertFalse(regist.mBtnRegist.isClickable());
		assertEquals(Boolean.FALSE, clickable);
	}

	@Test
	public void registerFormMarksSmsTimesOnlyWithTheObserverItMade() {
		// Passes only if none of these calls throws; there is nothing to assert.
		PopRegistView regist = new PopRegistView(activity, null);
		regist.initIdentifyCode(activity);
		// READ_SMS granted after the form was set up: it has no observer to mark or unregister.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
		regist.setSMSBtnStarTime();
		regist.setSMSNetStarTime();
		regist.unregistContent();
	}

	@Test
	public void loadingResultStaysBrieflyThenStepsBack() {
		LoadingView loading = new LoadingView(activity, null);
		// A result image switches to the second child, the result view.
		loading.showLoadingNext("fail", loading.mResAlertFailImg);
		assertEquals(1, loading.mSwitcher.getDisplayedChild());
		// With the delay flag the result stays visible; after 500 ms on the main looper the
		// switcher is hidden and back on its first child.
		loading.hideLoading(activity, true);
		assertEquals(View.VISIBLE, loading.mSwitcher.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, loading.mSwitcher.getVisibility());
		assertEquals(0, loading.mSwitcher.getDisplayedChild());

		loading.showLoading("wait");
		assertEquals(View.VISIBLE, loading.loadingMask.getVisibility());
		// Without the flag the loading mask is hidden at once.
		loading.hideLoading(activity, false);
		assertEquals(View.GONE, loading.loadingMask.getVisibility());
	}

	/**
	 * Native graphics are needed so the bitmap holds real pixels to read back.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void clipReturnsWhatLiesInTheFrame() {
		ClipImageView clip = new ClipImageView(activity, null);
		// Before layout and an image there is nothing to crop.
		assertNull(clip.clip());
		clip.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		clip.layout(0, 0, 200, 200);
		// Left half red, right half blue; fitted to the 160 px frame it shows x 100..300.
		Bitmap bm = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		Paint p = new Paint();
		p.setColor(Color.RED);
		c.drawRect(0, 0, 200, 200, p);
		p.setColor(Color.BLUE);
		c.drawRect(200, 0, 400, 200, p);
		clip.setImageBitmap(bm);

		// Output x maps to source x as 100 + x * 200 / 160, so x 40 reads source 150 (red) and x
		// 120 reads source 250 (blue).
		Bitmap out = clip.clip();
		assertEquals(160, out.getWidth());
		assertEquals(Color.RED, out.getPixel(40, 80));
		assertEquals(Color.BLUE, out.getPixel(120, 80));

		// Before this drag output x 100 read source 225, in the blue half; moving the picture 40
		// px right brings red under it.
		drag(clip, 40);
		assertEquals(Color.RED, clip.clip().getPixel(100, 80));
		// Dragging past the picture's edge stops with the frame still covered.
		drag(clip, 300);
		// Both samples are red, so the frame now lies wholly within the left half.
		assertEquals(Color.RED, clip.clip().getPixel(5, 80));
		assertEquals(Color.RED, clip.clip().getPixel(150, 80));
	}

	/**
	 * Down, move and up at times 0, 10 and 20 with only x changing, so the view sees a horizontal
	 * drag of dx pixels.
	 */
	private static void drag(View view, float dx) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
	}
}
