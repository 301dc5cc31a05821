package com.fendetia.facesdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer against a loopback server reached through the facesdk.server setting. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<String>();
    private int replyStatus = 200;
    private String replyBody = "{\"status\":200,\"message\":\"success\",\"data\":{\"state\":2,\"phone\":\"139\"}}";
    private final List<String> answers = new ArrayList<String>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + " ? "
                        + exchange.getRequestURI().getRawQuery() + " | " + exchange.getRequestHeaders().getFirst("Content-Type")
                        + " | " + body.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = replyBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(replyStatus, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("facesdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("facesdk.server");
    }

    private HttpRequest.SuccessCallback success() {
        return msg -> {
            assertTrue("answers come on the main looper", Looper.myLooper() == Looper.getMainLooper());
            answers.add("ok " + msg);
        };
    }

    private HttpRequest.FailCallback fail() {
        return () -> {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answers.add("fail");
        };
    }

    /** Runs the main looper until n answers came (and a little longer, to catch a second one). */
    private void awaitAnswers(int n) throws InterruptedException {
        for (int i = 0; i < 500 && answers.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answers.toString(), n, answers.size());
    }

    @Test
    public void postCarriesTextAndFilePartsAndGetItsQuery() throws Exception {
        File face = File.createTempFile("face", ".JPEG");
        Files.write(face.toPath(), new byte[] { 1, 2, 3, (byte) 0xff });
        Map<String, File> files = new LinkedHashMap<String, File>();
        files.put("face", face);
        files.put("avatar", new File(face.getPath() + ".missing"));
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/sdk_login", files,
                success(), fail(), "phone", "138", "info", "{\"name\":\"张三\"}", "empty", "", "none", null);
        assertTrue("delivery waits for the main looper", answers.isEmpty());
        awaitAnswers(1);
        assertTrue(answers.get(0).startsWith("ok {\"status\":200"));
        String post = seen.get(0);
        assertTrue(post, post.startsWith("POST /v1/user/sdk_login ? null | multipart/form-data; boundary="));
        assertTrue(post, post.contains("name=\"phone\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n138\r\n"));
        assertTrue(post, post.contains("\r\n\r\n{\"name\":\"张三\"}\r\n"));
        assertTrue(post, post.contains("name=\"face\"; filename=\"" + face.getName() + "\"\r\nContent-Type: application/octet-stream"));
        assertTrue(post, post.contains("\r\n\r\n\u0001\u0002\u0003\ufffd\r\n--"));
        assertFalse(post, post.contains("\"empty\"") || post.contains("\"none\"") || post.contains("\"avatar\""));

        // A GET goes through the Msdk classes unchanged: values as given, trailing "&", null dropped.
        answers.clear();
        List<Integer> states = new ArrayList<Integer>();
        new MsdkAuthorized(context, "T1", "138", null, code -> states.add(code), code -> states.add(-code));
        for (int i = 0; i < 500 && states.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[2]", states.toString());
        assertEquals("139", Cache.getCached(context, "phonefromtoken"));
        assertTrue(seen.get(1), seen.get(1).startsWith("GET /v1/app/user_authorized ? app_token=T1&phone=138& | "));
        face.delete();
    }

    @Test
    public void errorStatusBodyReachesTheSuccessPath() throws Exception {
        replyStatus = 502;
        replyBody = "{\"status\":400,\"error_code\":1016,\"message\":\"blocked\"}";
        new HttpRequest(context, Request.HttpMethod.GET, "https://api.facelogin.example/v1/app/uid", null, success(), fail(), "a", "b");
        awaitAnswers(1);
        assertEquals("ok " + replyBody, answers.get(0));
    }

    @Test
    public void noReplyAnswersOnceThroughFail() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("facesdk.server", "http://127.0.0.1:" + closedPort);
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/logs/active", (Map<String, File>) null,
                success(), fail(), "app_token", "T");
        new HttpRequest(context, Request.HttpMethod.POST, "", "image", null, success(), fail());
        awaitAnswers(2);
        assertEquals("[fail, fail]", answers.toString());
        assertTrue(seen.isEmpty());
    }
}
