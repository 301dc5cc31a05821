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
 *   serve 8791                   serve the script's folder over http on 127.0.0.1:8791
 *   timeout 3000                 how long a call waits for its reply (ms, default 2000)
 *   wait 1000                    run the main looper and background work for 1000 ms
 *   audio initPlayer {"path":"fs://song.wav"}    a JS call: module, method, JSON arguments
 * fs:// is the script's folder, widget:// its widget/ subfolder.
 *
 * Usage: ApiCloudExample SCRIPT
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCloudExample {

	public static void main(String[] args) {
		System.setProperty("example.script", args[0]);
		Result result = JUnitCore.runClasses(ApiCloudExample.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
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
				String[] words = line.split("\\s+", 3);
				if (words[0].equals("feature")) {
					String[] kv = line.split("\\s+", 4);
					host.features.put(kv[1] + "." + kv[2], kv.length > 3 ? kv[3] : "");
				} else if (words[0].equals("serve")) {
					server = serve(dir, Integer.parseInt(words[1]));
				} else if (words[0].equals("timeout")) {
					timeout = Long.parseLong(words[1]);
				} else if (words[0].equals("wait")) {
					host.pump(Long.parseLong(words[1]));
				} else {
					JSONObject args = new JSONObject(words.length > 2 ? words[2] : "{}");
					host.call(words[0], words[1], args, timeout);
				}
			}
		} finally {
			if (server != null) {
				server.stop(0);
			}
		}
	}

	/** A plain file server over dir on loopback, for http sources. */
	public static HttpServer serve(final File dir, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(dir, exchange.getRequestURI().getPath());
				if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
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
