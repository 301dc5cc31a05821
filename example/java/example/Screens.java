package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The user and the device for the screens the modules open: each activity started is run (its
 * permission requests granted), its result goes back to its caller (the last one to the module),
 * each service started runs, the camera preview is fed with frames made from a picture, the face
 * overlay gets a surface that can be drawn on, and the script acts on the top screen: taps,
 * typing, back, dialogs.
 */
public class Screens {

	/**
	 * An opened activity, with the caller and request code its result is returned to when it
	 * closes.
	 */
	static class Screen {
		final ActivityController<? extends Activity> controller;
		final Activity caller;
		final Intent intent;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
			this.controller = controller;
			this.caller = caller;
			this.intent = intent;
			this.requestCode = requestCode;
		}
	}

	private final Host host;
	private final PrintStream out;
	/**
	 * The head is the top screen. When the stack is empty the host activity is on top.
	 */
	final Deque<Screen> stack = new ArrayDeque<Screen>();
	/** The NV21 frame the camera sees, or null for no frames. */
	private volatile byte[] frame;
	/** An implicit intent (a gallery pick) waiting for the script's answer. */
	private ShadowActivity.IntentForResult external;
	private Activity externalCaller;
	private final java.util.List<ServiceController<? extends Service>> services = new java.util.ArrayList<>();
	private Object lastPermissionRequest;
	private Object lastDialog;
	private int toasts;

	Screens(Host host, PrintStream out) {
		this.host = host;
		this.out = out;
		// The host app's launcher icon, which the authorize screen shows.
		Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		// The icon has an arbitrary opaque colour, so it can be seen when drawn.
		icon.eraseColor(0xff3399ff);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(
				RuntimeEnvironment.getApplication().getPackageName(),
				new android.graphics.drawable.BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// 270 for the front camera is the mounting that Frames.nv21 turns its pictures for.
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
		// External storage is there, as on a phone (Robolectric reports it removed).
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
	}

	public Activity top() {
		return stack.isEmpty() ? host.activity : stack.peek().controller.get();
	}

	/** The picture the camera sees from now on; null stops the frames. */
	public void camera(File picture) throws IOException {
		frame = picture == null ? null : Frames.nv21(picture);
	}

	/** Opens started activities, closes finished ones, answers permission requests, feeds frames,
	 * and prints the toasts and dialogs that appeared; returns whether a screen opened. */
	boolean settle() {
		boolean opened = false;
		for (;;) {
			Activity top = top();
			// This loops so that an activity started by a newly opened screen opens in the same
			// settle, and a finished top closes before the next one is checked.
			ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
			if (next != null) {
				// The same start is also taken from the plain started-activities list, so it is
				// handled only once.
				shadowOf(top).getNextStartedActivity();
				opened |= open(next, top);
				continue;
			}
			if (!stack.isEmpty() && top.isFinishing()) {
				close();
				continue;
			}
			break;
		}
		runServices();
		answerPermissions(top());
		feed(top());
		report();
		return opened;
	}

	/** Runs the services started since (Robolectric only records startService) as the device
	 * would, and destroys those that stopped themselves. */
	private void runServices() {
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = Class.forName(started.getComponent().getClassName())
						.asSubclass(Service.class);
				// The start id is the list's size plus one.
				services.add(Robolectric.buildService(cls, started).create().startCommand(0, services.size() + 1));
				out.println("service " + cls.getSimpleName());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		for (java.util.Iterator<ServiceController<? extends Service>> i = services.iterator(); i.hasNext();) {
			ServiceController<? extends Service> service = i.next();
			if (shadowOf(service.get()).isStoppedBySelf()) {
				service.destroy();
				i.remove();
			}
		}
	}

	private boolean open(ShadowActivity.IntentForResult started, Activity caller) {
		Intent intent = started.intent;
		if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
			return false; // the permission dialog: answered by answerPermissions
		}
		// An implicit intent such as a gallery pick waits for "pick". Only one is held, and a
		// later one replaces it.
		if (intent.getComponent() == null) {
			external = started;
			externalCaller = caller;
			out.println("screen external " + intent.getAction() + " " + intent.getType());
			return false;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				// The caller is paused before the new screen is created, as on a device.
				stack.peek().controller.pause();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
			// The overlay surface is given between create and start, before the screen's camera
			// can start.
			giveOverlaySurface(controller.get().getWindow().getDecorView());
			controller.start().postCreate(null).resume().visible();
			stack.push(new Screen(controller, caller, intent, started.requestCode));
			out.println("screen " + cls.getSimpleName());
			return true;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void close() {
		Screen screen = stack.pop();
		Activity activity = screen.controller.get();
		// The result is read before destroy, while the activity still holds it.
		int code = shadowOf(activity).getResultCode();
		Intent data = shadowOf(activity).getResultIntent();
		screen.controller.pause().stop().destroy();
		out.println("screen " + activity.getClass().getSimpleName() + " closed " + code
				+ (data != null && data.getExtras() != null ? " " + data.getExtras() : ""));
		deliver(screen.caller, screen.intent, screen.requestCode, code, data);
	}

	private void deliver(Activity caller, Intent intent, int requestCode, int code, Intent data) {
		// A negative request code (a plain startActivity) returns no result.
		if (requestCode >= 0) {
			// Results meant for the host activity go to the web view, which passes them on to the
			// module that asked.
			if (caller == host.activity) {
				host.webView.onActivityResult(requestCode, code, data);
			} else {
				shadowOf(caller).receiveResult(intent, code, data);
			}
		}
		// The caller is resumed only when it is the new top.
		if (!stack.isEmpty() && stack.peek().controller.get() == caller) {
			stack.peek().controller.resume();
		}
	}

	/** Answers the waiting gallery pick with a picture file. */
	public void pick(File picture) {
		// Calling pick with no intent waiting throws a NullPointerException.
		ShadowActivity.IntentForResult pending = external;
		external = null;
		deliver(externalCaller, pending.intent, pending.requestCode, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
	}

	private void answerPermissions(Activity top) {
		ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
		// The same request object is answered only once, even though it stays the last request.
		if (request == null || request == lastPermissionRequest) {
			return;
		}
		lastPermissionRequest = request;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		// Zeros are PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
		int[] granted = new int[request.requestedPermissions.length];
		out.println("permission granted " + String.join(",", request.requestedPermissions));
		top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
	}

	private void feed(Activity top) {
		byte[] nv21 = frame;
		if (nv21 != null) {
			// On every settle, every 10 ms while pumping, the same frame goes to each
			// FaceRegistView on the top screen, with no Camera object.
			for (FaceRegistView view : find(top.getWindow().getDecorView(), FaceRegistView.class)) {
				view.onPreviewFrame(nv21, null);
			}
		}
	}

	private void report() {
		// When several toasts appeared since the last settle, only the latest is printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.println("toast " + ShadowToast.getTextOfLatestToast());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Each dialog is printed once, the first time it is seen showing.
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			out.println("dialog " + texts(dialog.getWindow().getDecorView()));
		}
	}

	/** The overlay the face workers draw on: a SurfaceView whose holder draws into a bitmap. */
	private void giveOverlaySurface(View root) {
		for (FaceRegistView view : find(root, FaceRegistView.class)) {
			view.setSurfaceView(new CanvasSurfaceView(view.getContext()));
		}
	}

	/** Clicks the view with this id name on the top screen (or in its dialog), as a finger would:
	 * only when it is shown, enabled and clickable; otherwise prints what is missing. */
	public void tap(String id) {
		View view = view(id);
		String missing = missing(view, true);
		if (missing != null) {
			out.println("tap " + id + ": " + missing);
			return;
		}
		view.performClick();
	}

	/** Why a finger could not act on the view: "not shown", "not enabled", "not clickable" (when
	 * asked), or null when it can. */
	private static String missing(View view, boolean click) {
		// Checked in this order, so a hidden view reads "not shown" even when it is also disabled.
		return !view.isShown() ? "not shown" : !view.isEnabled() ? "not enabled"
				: click && !view.isClickable() ? "not clickable" : null;
	}

	/** Clicks the first row of the list with this id name that shows the text. */
	public void tapItem(String id, String text) {
		AdapterView<?> list = (AdapterView<?>) view(id);
		for (int n = 0; n < list.getAdapter().getCount(); n++) {
			// A fresh row is built for each position. It is not attached to the window, so its
			// texts are read whether or not they are shown.
			View row = list.getAdapter().getView(n, null, list);
			if (texts(row, false).contains(text)) {
				list.performItemClick(row, n, list.getItemIdAtPosition(n));
				return;
			}
		}
		throw new IllegalArgumentException("no row " + text + " in " + id);
	}

	/** Types into the field with this id name, only when it is shown and enabled; otherwise prints
	 * what is missing. */
	public void type(String id, String text) {
		EditText edit = (EditText) view(id);
		String missing = missing(edit, false);
		if (missing != null) {
			out.println("type " + id + ": " + missing);
			return;
		}
		// Focus first, then the cursor is placed at the end, as after typing.
		edit.requestFocus();
		edit.setText(text);
		edit.setSelection(edit.getText().length());
	}

	/** Presses the button, or picks the list item, of the showing dialog whose text is given. */
	public void dialog(String text) {
		// Uses the latest dialog, so it fails when none was ever shown.
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (Button button : find(root, Button.class)) {
			// Button texts are matched without case, and only among buttons that are shown.
			if (button.getText().toString().equalsIgnoreCase(text) && button.isShown()) {
				button.performClick();
				return;
			}
		}
		for (android.widget.ListView list : find(root, android.widget.ListView.class)) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Items are compared through String.valueOf, so the adapter's items must print as
				// their text.
				if (String.valueOf(list.getAdapter().getItem(i)).equalsIgnoreCase(text)) {
					list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
					return;
				}
			}
		}
		throw new IllegalArgumentException("no button or item " + text + " in dialog");
	}

	public void back() {
		top().onBackPressed();
	}

	/** Prints the screen's visible texts, top to bottom. */
	public void show() {
		out.println("show " + top().getClass().getSimpleName() + " " + texts(top().getWindow().getDecorView()));
	}

	/** Saves a PNG of the top screen. */
	public void png(File file) throws IOException {
		View root = top().getWindow().getDecorView();
		// At least 1x1, because a bitmap cannot be created with size 0 when the screen has not
		// been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream fo = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
		fo.close();
		out.println("png " + file);
	}

	private View view(String id) {
		Activity top = top();
		int res = top.getResources().getIdentifier(id, "id", top.getPackageName());
		View view = top.findViewById(res);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// When the showing dialog has a view with the same id, it wins over the screen's view.
		if (dialog != null && dialog.isShowing() && dialog.findViewById(res) != null) {
			view = dialog.findViewById(res);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + id + " on " + top.getClass().getSimpleName());
		}
		return view;
	}

	private static String texts(View root) {
		return texts(root, true);
	}

	private static String texts(View root, boolean shownOnly) {
		StringBuilder sb = new StringBuilder("[");
		for (TextView text : find(root, TextView.class)) {
			if ((text.isShown() || !shownOnly) && text.getText().length() > 0) {
				// Texts are joined with " | " in depth-first view order, e.g. "[Title | OK]".
				sb.append(sb.length() > 1 ? " | " : "").append(text.getText());
			}
		}
		return sb.append("]").toString();
	}

	/**
	 * Depth-first search that includes the root view itself.
	 */
	static <T> java.util.List<T> find(View view, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(find(group.getChildAt(i), type));
			}
		}
		return found;
	}

	/** A SurfaceView whose holder hands out a canvas over a bitmap (Robolectric's gives none). */
	static class CanvasSurfaceView extends SurfaceView {
		private final SurfaceHolder holder;

		CanvasSurfaceView(android.content.Context context) {
			super(context);
			final SurfaceHolder real = super.getHolder();
			// 480x640 matches the upright size of a camera frame.
			final Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
			holder = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
					new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "lockCanvas":
							return new Canvas(bitmap);
						case "unlockCanvasAndPost":
							return null;
						case "getSurfaceFrame":
							return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
						default:
							// Every other call goes to Robolectric's own holder.
							return method.invoke(real, args);
						}
					});
		}

		@Override
		public SurfaceHolder getHolder() {
			return holder;
		}
	}
}
