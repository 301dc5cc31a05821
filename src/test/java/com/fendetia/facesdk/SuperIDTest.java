/*
 * Drives the SuperID facade against an in-process HttpServer on a free loopback port, published
 * through the facesdk.server system property so the SDK's requests land there. Each test maps URL
 * paths to canned JSON bodies in replies, and every path the server is asked for is recorded in
 * asked. Callbacks write into AtomicReferences, and await pumps the Robolectric main looper until
 * one is set. Cache entries are seeded directly to put the SDK in the token or login state each
 * case needs.
 */
package com.fendetia.facesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The facade against a loopback server answering in the shapes the SDK's net handlers read. */
@RunWith(RobolectricTestRunner.class)
public class SuperIDTest {
	/**
	 * Success prefix left without its closing brace, so each use appends either a data member and
	 * "}}" or just "}" to finish the JSON object.
	 */
	private static final String OK = "{\"status\":200,\"message\":\"success\"";
	/**
	 * Written by the test thread and read by the server's handler thread, hence the concurrent
	 * map.
	 */
	private final Map<String, String> replies = new ConcurrentHashMap<>();
	/**
	 * Appended on the handler thread while the test reads it; an empty list proves a call never
	 * reached the network.
	 */
	private final List<String> asked = new CopyOnWriteArrayList<>();
	private HttpServer server;
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port, and backlog 0 leaves the queue length to the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			asked.add(path);
			// A path with no registered reply gets a status-400 body with error_code 1001, so a
			// case fails unless it sets up its reply first.
			String body = replies.getOrDefault(path, "{\"status\":400,\"error_code\":1001}");
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			// The HTTP status is 200 even for error bodies, so success or failure is carried only
			// by the body's status field.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		// Read back from the bound socket because port 0 was requested.
		System.setProperty("facesdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
		ctx = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Cleared so a later test class does not send requests to this stopped server.
		System.clearProperty("facesdk.server");
	}

	/**
	 * Up to 500 rounds of looper idle plus a 10 ms sleep, about 5 s; on timeout it returns quietly
	 * and the caller's assertion reports what arrived.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * Yields null after a timeout, which makes the following assertEquals fail with null.
	 */
	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		await(() -> ref.get() != null);
		return ref.get();
	}

	/**
	 * The "ok " and "fail " prefixes let one reference record both which path ran and its code.
	 */
	private SuperID.IntSuccessCallback ok(AtomicReference<String> out) {
		return code -> out.set("ok " + code);
	}

	private SuperID.IntFailCallback fail(AtomicReference<String> out) {
		return code -> out.set("fail " + code);
	}

	@Test
	public void appTokenIsCachedBeforeSuccessAndEveryFailureCallsOnFail() throws Exception {
		AtomicReference<String> result = new AtomicReference<>();
		SuperID.requestApptoken(ctx, t -> result.set("ok"), () -> result.set("fail"));
		// No token reply is registered yet, so the default 1001 body must end in the fail
		// callback.
		assertEquals("fail", await(result));

		replies.put("/v1/token/sdk_get_app_token", OK + ",\"data\":{\"app_token\":\"T1\",\"expired\":1}}");
		SuperID.initFaceSDK(ctx, "id", "secret");
		// initFaceSDK has no callback, so the test waits until the fetched token appears in the
		// cache.
		await(() -> !Cache.getCached(ctx, "app_token").equals(""));
		assertEquals("T1", Cache.getCached(ctx, "app_token"));

		replies.put("/v1/token/sdk_get_app_token", OK + ",\"data\":{\"app_token\":\"T2\"}}");
		result.set(null);
		// The success callback reads the cache itself, so "T2/T2" shows the new token is stored
		// before onSuccess runs.
		SuperID.requestApptoken(ctx, t -> result.set(t + "/" + Cache.getCached(ctx, "app_token")),
				() -> result.set("fail"));
		assertEquals("T2/T2", await(result));

		replies.put("/v1/token/sdk_get_app_token", "{\"status\":400,\"error_code\":1002,\"message\":\"invalid app\"}");
		result.set(null);
		SuperID.requestApptoken(ctx, t -> result.set("ok"), () -> result.set("fail"));
		assertEquals("fail", await(result));
		// With the server stopped the request cannot connect, and that also has to end in the fail
		// callback.
		server.stop(0);
		result.set(null);
		SuperID.requestApptoken(ctx, t -> result.set("ok"), () -> result.set("fail"));
		assertEquals("fail", await(result));
	}

	@Test
	public void authorizationQueriesGiveTheCodesTheModuleReads() throws Exception {
		Cache.saveCached(ctx, "app_token", "T");
		replies.put("/v1/app/openid_authorized", OK + ",\"data\":{\"authorized\":true}}");
		replies.put("/v1/app/uid_authorized", OK + ",\"data\":{\"authorized\":false}}");
		AtomicReference<String> r = new AtomicReference<>();
		SuperID.isOpenIDAuthorized(ctx, "o1", ok(r), fail(r));
		// Authorized true maps to code 1 and false to code 2; an error body hands its error_code
		// to the fail callback.
		assertEquals("ok 1", await(r));
		r.set(null);
		SuperID.isUidAuthorized(ctx, "u1", ok(r), fail(r));
		assertEquals("ok 2", await(r));
		replies.put("/v1/app/uid_authorized", "{\"status\":400,\"error_code\":1006,\"message\":\"x\"}");
		r.set(null);
		SuperID.isUidAuthorized(ctx, "u1", ok(r), fail(r));
		assertEquals("fail 1006", await(r));
	}

	@Test
	public void accountCallsNeedALiveAccessTokenAndLogoutForgetsTheLogin() throws Exception {
		Cache.saveCached(ctx, "app_token", "T", "access_token", "A", "phone", "86-13800138000");
		AtomicReference<String> r = new AtomicReference<>();
		// No access_token_expired is cached yet, so the call fails locally with 1007 and sends
		// nothing.
		SuperID.updateAppUid(ctx, "u9", ok(r), fail(r));
		assertEquals("fail 1007", await(r));
		assertTrue(asked.isEmpty());

		// Expiry in whole seconds since the epoch, one hour ahead.
		Cache.saveIntCached(ctx, "access_token_expired", (int) (System.currentTimeMillis() / 1000) + 3600);
		replies.put("/v1/app/uid", OK + "}");
		replies.put("/v1/app/user_info", "{\"status\":400,\"error_code\":1007,\"message\":\"expired\"}");
		r.set(null);
		SuperID.updateAppUid(ctx, "u9", ok(r), fail(r));
		assertEquals("ok 200", await(r));
		r.set(null);
		// A null value is written as an empty string, and keys and values alternate in the
		// argument list.
		assertEquals("{\"name\":\"\",\"avatar\":\"u\"}", SuperID.formatInfo(ctx, "name", null, "avatar", "u"));
		// user_info answers with error 1007, so this failure comes from the server body, not the
		// local check.
		SuperID.updateAppInfo(ctx, "{}", ok(r), fail(r));
		assertEquals("fail 1007", await(r));

		Cache.saveCached(ctx, "access_token", "A");
		Cache.saveIntCached(ctx, "access_token_expired", (int) (System.currentTimeMillis() / 1000) + 3600);
		// Writes the temp file so the logout's clearing of it can be observed.
		SuperIDUtils.writeTempFile("a089ddpew3fd0m8hg.bin", "A");
		replies.put("/v1/user/sdk_logout", OK + "}");
		r.set(null);
		SuperID.userCancelAuthorization(ctx, ok(r), fail(r));
		assertEquals("ok 200", await(r));
		// Logout drops both the cached phone and the temp file.
		assertEquals("", Cache.getCached(ctx, "phone"));
		assertEquals("", SuperIDUtils.readTempFile("a089ddpew3fd0m8hg.bin"));

		Cache.saveCached(ctx, "phone", "86-13800138000");
		SuperIDUtils.writeTempFile("a089ddpew3fd0m8hg.bin", "A");
		// No reply is registered and nothing is awaited, so faceLogout clears the same state
		// locally and at once.
		SuperID.faceLogout(ctx);
		assertEquals("", Cache.getCached(ctx, "phone"));
		assertEquals("", SuperIDUtils.readTempFile("a089ddpew3fd0m8hg.bin"));
	}
}
