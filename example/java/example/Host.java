package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays APICloud's part under Robolectric: a host activity with a UZWebView over it, the JS modules
 * built as the engine builds them, JS calls made by reflection on jsmethod_<name>, and every reply
 * printed as one line "module method json". What the device would do comes from the folder given:
 * media info for MediaPlayer (read from each source's WAV header) and a media store of its audio
 * files.
 */
public class Host {

	/** JS module names and their classes, as the engine's module.json would map them. */
	static final Map<String, String> MODULES = new HashMap<String, String>();
	static {
		MODULES.put("audio", "com.dorrobex.audioplayer.ModuleAudioPlayer");
		MODULES.put("superID", "com.ixsalin.module.ModuleSuperID");
	}

	/** One reply or event: the module, the JS method whose callback got it, and the JSON. */
	public static class Reply {
		public final String module;
		public final String method;
		public final JSONObject json;

		Reply(String module, String method, JSONObject json) {
			this.module = module;
			this.method = method;
			this.json = json;
		}

		@Override
		public String toString() {
			return module + " " + method + " " + json;
		}
	}

	public final Activity activity;
	public final UZWebView webView;
	public final Map<String, String> features = new HashMap<String, String>();
	public final Screens screens;
	public final List<Reply> replies = new ArrayList<Reply>();
	private final Map<String, UZModule> modules = new HashMap<String, UZModule>();
	private final PrintStream out;
	/** The running host, which the app's own screens and classes report through. */
	private static Host current;

	/** dir is the app's fs:// folder; dir/widget is widget://. */
	public Host(File dir, PrintStream out) {
		this.out = out;
		// setup() runs the activity through create, start and resume, so it can start other
		// activities straight away.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		webView = new UZWebView(activity, features, new File(dir, "widget"), dir);
		screens = new Screens(this, out);
		ShadowMediaPlayer.setMediaInfoProvider(new WavMediaInfo());
		MediaStoreStandIn.install(dir);
		// report() goes through the last Host constructed.
		current = this;
	}

	/** Records and prints what an app-side class got, as one line "who what json". */
	public static void report(String who, String what, String json) {
		JSONObject parsed;
		try {
			parsed = new JSONObject(json);
		} catch (org.json.JSONException e) {
			// Text that is not a JSON object is wrapped as {"text": ...}, so every Reply holds an
			// object.
			parsed = new JSONObject(java.util.Collections.singletonMap("text", json));
		}
		Reply reply = new Reply(who, what, parsed);
		// Callbacks may arrive on background threads, so every access to replies holds its lock.
		synchronized (current.replies) {
			current.replies.add(reply);
		}
		current.out.println(reply);
	}

	/** Starts one of the app's own activities from the host activity, as the app would. */
	public void start(String className) throws Exception {
		activity.startActivity(new android.content.Intent(activity, Class.forName(className)));
		pump(500);
	}

	public UZModule module(String name) throws Exception {
		UZModule module = modules.get(name);
		if (module == null) {
			// One instance per module name is kept for the whole run. A name missing from MODULES
			// fails here.
			module = (UZModule) Class.forName(MODULES.get(name)).getConstructor(UZWebView.class)
					.newInstance(webView);
			modules.put(name, module);
		}
		return module;
	}

	/** Calls module.method(args), then runs the main looper and background work until the call's
	 * first reply comes, a screen opens, or timeoutMs passes; returns that reply or null. */
	public JSONObject call(final String moduleName, final String method, JSONObject args, long timeoutMs)
			throws Exception {
		// own holds this call's replies only and is guarded by the lock on replies.
		final List<JSONObject> own = new ArrayList<JSONObject>();
		UZModuleContext context = new UZModuleContext(webView, args, new UZModuleContext.JsCallback() {
			@Override
			public void onReply(JSONObject json, boolean deleteJsFunction) {
				Reply reply = new Reply(moduleName, method, json);
				synchronized (replies) {
					replies.add(reply);
					own.add(json);
				}
				out.println(reply);
			}
		});
		UZModule module = module(moduleName);
		// The method must be public and take exactly one UZModuleContext.
		Method m = module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class);
		m.invoke(module, context);
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			synchronized (replies) {
				if (!own.isEmpty()) {
					return own.get(0);
				}
			}
			// A newly opened screen ends the wait early, because its reply then depends on the
			// script's later steps.
			if (pump(10)) {
				break;
			}
		}
		// A last pass of the looper and the screens, so work posted during the final step still
		// runs.
		pump(0);
		synchronized (replies) {
			return own.isEmpty() ? null : own.get(0);
		}
	}

	/** Runs the main looper for ms of its clock, letting background threads run as long, and the
	 * screens with it; returns whether a screen opened. */
	public boolean pump(long ms) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		boolean opened = screens.settle();
		// The thread sleeps as well as advancing the looper clock, so real threads get about the
		// same time. Steps are 10 ms: pump(25) runs three steps.
		for (long t = 0; t < ms; t += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			opened |= screens.settle();
		}
		return opened;
	}

	/** Runs the main looper and background work until a reply from module's method has come, at
	 * most ms; returns the first such reply, or null. */
	public JSONObject await(String module, String method, long ms) throws InterruptedException {
		// Every reply so far is searched, including ones from before the call. The search runs
		// first, so an earlier match returns without pumping; after that it is checked every 50
		// ms.
		for (long t = 0;; t += 50) {
			synchronized (replies) {
				for (Reply reply : replies) {
					if (reply.module.equals(module) && reply.method.equals(method)) {
						return reply.json;
					}
				}
			}
			if (t >= ms) {
				return null;
			}
			pump(50);
		}
	}

	/** The replies so far whose JSON has the given key, e.g. the events of one kind. */
	public List<JSONObject> repliesWith(String key) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (replies) {
			for (Reply reply : replies) {
				if (reply.json.has(key)) {
					found.add(reply.json);
				}
			}
		}
		return found;
	}
}
