package com.dorrobex.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import example.ApiCloudExample;
import example.Host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The audio module's jobs, called as the example (APICloud's part) calls them. */
@RunWith(RobolectricTestRunner.class)
public class ModuleAudioPlayerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Host host;

    @Before
    public void setUp() throws IOException {
        wav(tmp.newFile("song.wav"), 20000); // 2.5 s at 8000 bytes/s
        // The Host's print stream writes into a buffer nobody reads, so its output is discarded.
        host = new Host(tmp.getRoot(), new PrintStream(new ByteArrayOutputStream()));
    }

    /** An 8 kHz 8-bit mono WAV file with the given number of samples. */
    static void wav(File file, int samples) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes());
        // RIFF size is the file length minus the 8-byte RIFF header: 4 for "WAVE", 24 for the fmt
        // chunk and 8 for the data header make 36, plus one byte per sample.
        le(out, 36 + samples);
        out.write("WAVEfmt ".getBytes());
        le(out, 16);
        // fmt fields in little-endian order: format 1 (PCM) and 1 channel, then sample rate and
        // byte rate of 8000, then block align 1 and 8 bits; one byte is one sample, so samples /
        // 8000 gives seconds, e.g. 20000 gives 2.5 s.
        out.write(new byte[] { 1, 0, 1, 0 });
        le(out, 8000);
        le(out, 8000);
        out.write(new byte[] { 1, 0, 8, 0 });
        out.write("data".getBytes());
        le(out, samples);
        for (int i = 0; i < samples; i++) {
            // 8-bit PCM is unsigned with silence at 128, so a sine of amplitude 60 stays within
            // 68..188 and fits a byte.
            out.write(128 + (int) (60 * Math.sin(i / 3.0)));
        }
        file.getParentFile().mkdirs();
        FileOutputStream f = new FileOutputStream(file);
        out.writeTo(f);
        f.close();
    }

    private static void le(ByteArrayOutputStream out, int v) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so four shifted writes store
        // v little-endian.
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    /** Calls without a reply of their own return at once; the others wait for it. */
    private JSONObject call(String method, String args) throws Exception {
        // Methods that answer wait up to 1500 for their reply; the release test relies on a
        // missing reply coming back as null.
        boolean replies = method.startsWith("get") || method.equals("initPlayer")
                || method.equals("scanAudioLibrary");
        return host.call("audio", method, new JSONObject(args), replies ? 1500 : 0);
    }

    @Test
    public void initPlayerLocalFileRepliesWithDurationAndMissingFileFails() throws Exception {
        // A missing fs file must give status false; for a local file the reply carries the
        // duration in seconds but no cache path.
        assertFalse(call("initPlayer", "{\"path\":\"fs://none.wav\"}").getBoolean("status"));
        JSONObject ok = call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        assertTrue(ok.getBoolean("status"));
        assertEquals(2.5, ok.getDouble("duration"), 0.001);
        assertFalse(ok.has("path"));
    }

    @Test
    public void initPlayerWidgetFileIsCopiedIntoTheCache() throws Exception {
        wav(new File(tmp.getRoot(), "widget/intro.wav"), 12000);
        JSONObject ok = call("initPlayer", "{\"path\":\"widget://intro.wav\"}");
        assertEquals(1.5, ok.getDouble("duration"), 0.001);
        assertTrue(new File(host.activity.getCacheDir(), MD5.Md5("widget://intro.wav")).isFile());
        assertFalse(call("initPlayer", "{\"path\":\"widget://gone.wav\"}").getBoolean("status"));
    }

    @Test
    public void initPlayerHttpCachesTheFileAndASecondInitPlaysFromIt() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = ApiCloudExample.serve(tmp.getRoot(), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.wav";
        File cached = new File(host.activity.getCacheDir(), MD5.Md5(url));
        try {
            // Registers for buffering events before initPlayer so the download's progress replies
            // are recorded.
            call("addEventListener", "{\"name\":\"buffering\"}");
            JSONObject first = call("initPlayer", "{\"path\":\"" + url + "\",\"cache\":true}");
            // With cache true the reply already names the cache file, before the download is
            // checked for completion.
            assertEquals(cached.getAbsolutePath(), first.getString("path"));
            host.pump(500);
            assertEquals(new File(tmp.getRoot(), "song.wav").length(), cached.length());
            assertEquals(100, call("getBufferRatio", "{}").getInt("ratio"));
            List<JSONObject> buffering = host.repliesWith("received");
            // Progress reported in an event can never pass the bytes in the finished file.
            assertTrue(buffering.get(0).getLong("received") <= cached.length());
            host.pump(1000);
            // The count seen once the download is done must stay the same through another second.
            assertEquals("the buffering events stop with the download", buffering.size(),
                    host.repliesWith("received").size());
        } finally {
            server.stop(0);
        }
        // Runs after server.stop, so success shows the player took the cached file instead of the
        // network.
        JSONObject second = call("initPlayer", "{\"path\":\"" + url + "\",\"cache\":true}");
        assertTrue("plays the cached file with the server gone", second.getBoolean("status"));
        assertEquals(cached.getAbsolutePath(), second.getString("path"));
    }

    @Test
    public void initPlayerHttpFetchesAgainAfterAnInterruptedDownload() throws Exception {
        final byte[] song = Files.readAllBytes(new File(tmp.getRoot(), "song.wav").toPath());
        // Held in an array so the anonymous handler reads the flag the test later flips.
        final boolean[] cut = { true };
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A response length of 0 makes HttpServer send a chunked body with no announced
                // length; throwing after half the file leaves the exchange unclosed, which the
                // client sees as a broken download.
                exchange.sendResponseHeaders(200, 0);
                OutputStream out = exchange.getResponseBody();
                out.write(song, 0, cut[0] ? song.length / 2 : song.length);
                out.flush();
                if (cut[0]) {
                    throw new IOException("connection lost");
                }
                out.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.wav";
        File cached = new File(host.activity.getCacheDir(), MD5.Md5(url));
        try {
            call("addEventListener", "{\"name\":\"buffering\"}");
            call("initPlayer", "{\"path\":\"" + url + "\"}");
            host.pump(500);
            // Only part of the file reached the cache.
            assertTrue(cached.length() < song.length);
            int seen = host.repliesWith("received").size();
            host.pump(700);
            assertEquals("the buffering events stop with the broken download", seen,
                    host.repliesWith("received").size());
            cut[0] = false;
            // With the full file served now, a new initPlayer must fetch again rather than keep
            // the half file, so the cache grows to the full length.
            call("initPlayer", "{\"path\":\"" + url + "\"}");
            host.pump(500);
            assertEquals(song.length, cached.length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void getBufferRatioAnswersForLocalFilesAndStreamsAndALaterLocalFileHasNoCachePath()
            throws Exception {
        HttpServer server = ApiCloudExample.serve(tmp.getRoot(), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.wav";
        try {
            call("initPlayer", "{\"path\":\"fs://song.wav\"}");
            assertEquals(100, call("getBufferRatio", "{}").getInt("ratio"));
            call("initPlayer", "{\"path\":\"" + url + "\",\"cache\":false}");
            // For an uncached stream the test only needs some answer, not a set ratio.
            assertNotNull(call("getBufferRatio", "{}"));
            call("initPlayer", "{\"path\":\"" + url + "\"}");
            host.pump(500);
            // After initPlayer on the stream without a cache flag, a local file's reply must still
            // carry no path.
            assertFalse(call("initPlayer", "{\"path\":\"fs://song.wav\"}").has("path"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSecondInitPlayerEndsTheFirstTrack() throws Exception {
        // 4000 samples last 0.5 s, less than the 800 pumped below.
        wav(new File(tmp.getRoot(), "short.wav"), 4000); // 0.5 s
        call("initPlayer", "{\"path\":\"fs://short.wav\"}");
        call("addEventListener", "{\"name\":\"state\"}");
        call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        host.pump(800);
        // Only the new track's playing state is reported; an idle or end state from the replaced
        // 0.5 s track would appear in this list.
        assertEquals("[playing]", states().toString());
    }

    @Test
    public void playPauseStopReportStateToStateListenerUntilRemoved() throws Exception {
        call("addEventListener", "{\"name\":\"state\"}");
        call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        assertEquals("playing", call("getState", "{}").getString("state"));
        call("pause", "{}");
        assertEquals("paused", call("getState", "{}").getString("state"));
        call("play", "{}");
        call("stop", "{}");
        assertEquals("idle", call("getState", "{}").getString("state"));
        call("removeEventListener", "{\"name\":\"state\"}");
        call("play", "{}");
        // After removeEventListener the last play adds nothing, so the list stops at idle.
        assertEquals("[playing, paused, playing, idle]", states().toString());
    }

    private List<String> states() {
        List<String> states = new ArrayList<String>();
        for (Host.Reply reply : host.replies) {
            if (reply.method.equals("addEventListener")) {
                // optString gives "" when a reply has no state, so such replies would show as
                // empty entries.
                states.add(reply.json.optString("state"));
            }
        }
        return states;
    }

    @Test
    public void setCurrentSeeksAndGetCurrentAnswersInSecondsUntilReset() throws Exception {
        call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        // Paused so the position cannot move between the seek and the read; positions are in
        // seconds.
        call("pause", "{}");
        call("setCurrent", "{\"current\":1.25}");
        assertEquals(1.25, call("getCurrent", "{}").getDouble("current"), 0.001);
        call("reset", "{}");
        // reset brings the position back to 0.
        assertEquals(0, call("getCurrent", "{}").getDouble("current"), 0.001);
    }

    @Test
    public void playingEventsFollowThePositionUntilListenerRemoved() throws Exception {
        call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        call("pause", "{}");
        // An empty name registers the listener that the test later removes as "playing".
        call("addEventListener", "{}");
        call("play", "{}");
        host.pump(700);
        List<JSONObject> events = host.repliesWith("current");
        assertTrue(events.size() >= 3);
        // At least three events in 700 and a second one ahead of the first show the position
        // advancing.
        assertTrue(events.get(1).getDouble("current") > events.get(0).getDouble("current"));
        call("removeEventListener", "{\"name\":\"playing\"}");
        int seen = host.repliesWith("current").size();
        host.pump(700);
        assertEquals(seen, host.repliesWith("current").size());
    }

    @Test
    public void playingEventsComeBackWhenFocusReturnsAndWhenPlayFollowsStop() throws Exception {
        call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        call("addEventListener", "{}");
        // The Robolectric shadow exposes the focus listener the module registered, so the test can
        // play the system's part.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) host.activity
                .getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // The count after the transient loss is the baseline; more events after AUDIOFOCUS_GAIN
        // show them resuming.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        host.pump(400);
        int seen = host.repliesWith("current").size();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.pump(400);
        assertTrue("events after focus returns", host.repliesWith("current").size() > seen);
        call("stop", "{}");
        host.pump(400);
        seen = host.repliesWith("current").size();
        call("play", "{}");
        host.pump(400);
        List<JSONObject> events = host.repliesWith("current");
        assertTrue("events after play follows stop", events.size() > seen);
        // A last position below 0.5 s after 400 pumped shows that play after stop starts again
        // from 0.
        assertTrue("from the start", events.get(events.size() - 1).getDouble("current") < 0.5);
    }

    @Test
    public void releaseEndsThePlayerSoLaterCallsAreNoOps() throws Exception {
        call("initPlayer", "{\"path\":\"fs://song.wav\"}");
        call("addEventListener", "{\"name\":\"state\"}");
        call("release", "{}");
        // release reports idle to the state listener, and afterwards getCurrent gets no reply.
        assertEquals("idle", host.repliesWith("state").get(0).getString("state"));
        assertNull(call("getCurrent", "{}"));
    }

    @Test
    public void scanAudioLibraryListsOnlyMusicFiles() throws Exception {
        // The files are empty, so what is listed depends on folder and name: Music files count,
        // the ringtone does not.
        new File(tmp.getRoot(), "Music").mkdirs();
        new File(tmp.getRoot(), "Music/a.mp3").createNewFile();
        new File(tmp.getRoot(), "Music/b.wma").createNewFile();
        new File(tmp.getRoot(), "Ringtones").mkdirs();
        new File(tmp.getRoot(), "Ringtones/ring.mp3").createNewFile();
        JSONArray audios = call("scanAudioLibrary", "{}").getJSONArray("audios");
        // Two entries in name order, each with the file name as title and the absolute path as
        // url.
        assertEquals(2, audios.length());
        assertEquals("a.mp3", audios.getJSONObject(0).getString("title"));
        assertEquals("b.wma", audios.getJSONObject(1).getString("title"));
        assertEquals(new File(tmp.getRoot(), "Music/a.mp3").getAbsolutePath(),
                audios.getJSONObject(0).getString("url"));
    }
}
