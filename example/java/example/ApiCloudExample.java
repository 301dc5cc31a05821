package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

/**
 * The start: runs a script of JS calls against the modules under Robolectric, printing every reply.
 * One line a step:
 *   feature SuperID AppID abc    the app's feature config (read by getFeatureValue)
 *   serve 8792                   serve the script's folder over http on 127.0.0.1:8792
 *   timeout 3000                 how long a call waits for its reply (ms, default 2000)
 *   wait 1000                    run the main looper and background work for 1000 ms
 *   audio initPlayer {"path":"fs://song.wav"}    a JS call: module, method, JSON arguments
 *   server http://127.0.0.1:8790 the SDK's server (the facesdk.server setting)
 *   log on                       print the app's log (Android's Log) to stderr; "log off" stops
 *   start example.FaceFeaturesApp  start one of the app's own activities from the host activity
 *   app soupdate                 the app's native-library download (SoUpdateApp); "app soupdate
 *                                SHA1" keeps that SHA-1 instead of the server's
 * On the screens the modules open (the top one), each followed by 500 ms of running:
 *   camera alice.png             the camera sees this picture from now on ("camera off": nothing)
 *   tap btn_gstart               click the view with this id name, as a finger would: only when it
 *                                is shown, enabled and clickable, else print what is missing;
 *                                "tapitem list_country China": the row of that list that shows the text
 *   type ed_lphone 13800000001   type text into it (only when shown and enabled); "sms ed_code
 *                                86-13800000001": the last SMS code the server sent to that phone
 *   dialog Choose from album     press the showing dialog's button, or pick its item, with this text
 *   back                         press back
 *   pick alice.png               answer a gallery pick with this picture
 *   show                         print the texts the screen shows; "png file": save a picture of it
 * fs:// and file names are the script's folder, widget:// its widget/ subfolder.
 *
 * Usage: ApiCloudExample SCRIPT
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YuvImageJpeg.class)
public class ApiCloudExample {

	public static void main(String[] args) {
		// Each test gets its own instance from JUnitCore, so the script path reaches run() through
		// a system property rather than an argument.
		System.setProperty("example.script", args[0]);
		Result result = JUnitCore.runClasses(ApiCloudExample.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit status is 1 when the run threw or an assertion failed, whatever the script
		// printed before that.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		File script = new File(System.getProperty("example.script")).getAbsoluteFile();
		File dir = script.getParentFile();
		Host host = new Host(dir, System.out);
		HttpServer server = null;
		long timeout = 2000;
		List<String> lines = Files.readAllLines(script.toPath());
		try {
			for (String line : lines) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// At most three words, so a call's JSON argument and a row or typed text keep
				// their inner spaces.
				String[] words = line.split("\\s+", 3);
				if (words[0].equals("feature")) {
					// "feature SuperID AppID abc" stores "SuperID.AppID" -> "abc". With no fourth
					// word the value is "", and the rest of a long value keeps its spaces.
					String[] kv = line.split("\\s+", 4);
					host.features.put(kv[1] + "." + kv[2], kv.length > 3 ? kv[3] : "");
				} else if (words[0].equals("serve")) {
					server = serve(dir, Integer.parseInt(words[1]));
				} else if (words[0].equals("timeout")) {
					timeout = Long.parseLong(words[1]);
				} else if (words[0].equals("wait")) {
					host.pump(Long.parseLong(words[1]));
				} else if (words[0].equals("log")) {
					org.robolectric.shadows.ShadowLog.stream = words[1].equals("on") ? System.err : null;
				} else if (words[0].equals("server")) {
					System.setProperty("facesdk.server", words[1]);
				} else if (words[0].equals("start")) {
					host.start(words[1]);
				} else if (line.startsWith("app soupdate")) {
					SoUpdateApp.run(host.activity, words.length > 2 ? words[2] : null);
					host.pump(500);
				} else if (words[0].equals("dialog")) {
					// The text is everything after the 7 characters "dialog ", spaces included.
					// This branch comes before the SCREEN_ACTIONS lookup, so screenAction never
					// gets "dialog".
					host.screens.dialog(line.substring(7).trim());
					host.pump(500);
				} else if (SCREEN_ACTIONS.contains(words[0])) {
					screenAction(host, dir, line.split("\\s+", 3));
					host.pump(500);
				} else {
					// A call without JSON gets {}. A line of a single word that is no known step
					// has no words[1] and fails here.
					JSONObject args = new JSONObject(words.length > 2 ? words[2] : "{}");
					host.call(words[0], words[1], args, timeout);
				}
			}
		} finally {
			// The served folder is stopped even when a step throws.
			if (server != null) {
				server.stop(0);
			}
		}
	}

	/**
	 * These steps act on the top screen, and run() pumps 500 ms after each of them.
	 */
	static final List<String> SCREEN_ACTIONS = java.util.Arrays.asList("camera", "tap", "tapitem", "type", "sms",
			"dialog", "back", "pick", "show", "png");

	static void screenAction(Host host, File dir, String[] w) throws Exception {
		Screens screens = host.screens;
		switch (w[0]) {
		case "camera":
			screens.camera(w[1].equals("off") ? null : file(dir, w[1]));
			break;
		case "tap":
			screens.tap(w[1]);
			break;
		case "tapitem":
			screens.tapItem(w[1], w[2]);
			break;
		case "type":
			screens.type(w[1], w.length > 2 ? w[2] : "");
			break;
		case "sms":
			screens.type(w[1], lastSms(w[2]));
			break;
		case "back":
			screens.back();
			break;
		case "pick":
			screens.pick(file(dir, w[1]));
			break;
		case "show":
			screens.show();
			break;
		// Only "png" reaches this branch.
		default:
			screens.png(file(dir, w[1]));
		}
	}

	/** A file named in the script: absolute, or in the script's folder. */
	static File file(File dir, String name) {
		File file = new File(name);
		return file.isAbsolute() ? file : new File(dir, name);
	}

	/** The last SMS code the SDK's server sent to the phone, as the phone would receive it. */
	static String lastSms(String phone) throws IOException {
		// The phone is put into the query as written, e.g. "86-13800000001". The reply must hold
		// {"data":{"code":...}}.
		java.net.URL url = new java.net.URL(System.getProperty("facesdk.server") + "/standin/last_sms?phone=" + phone);
		java.io.InputStream in = url.openStream();
		try {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getString("code");
		} catch (org.json.JSONException e) {
			// A reply without that shape fails the step as an IOException.
			throw new IOException(e);
		} finally {
			in.close();
		}
	}

	/** A plain file server over dir on loopback, for http sources. */
	public static HttpServer serve(final File dir, int port) throws IOException {
		// Bound to loopback only, so it is reachable from this machine alone. A backlog of 0 takes
		// the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The request path is resolved under dir. The canonical-path check sends 404 for
				// paths that leave it, such as "/../x", and for folders.
				File file = new File(dir, exchange.getRequestURI().getPath());
				if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				// The length is known up front, so the body goes out with a Content-Length header
				// instead of chunked.
				exchange.sendResponseHeaders(200, file.length());
				OutputStream out = exchange.getResponseBody();
				Files.copy(file.toPath(), out);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
