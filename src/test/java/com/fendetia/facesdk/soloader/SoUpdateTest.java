/*
 * Runs the example's library update through a local SdkServer. The app is registered with a valid
 * id and secret, SoUpdateApp asks the server's update_files for a URL and SHA-1, and
 * DownloadService fetches, checks and unzips the archive. The test then compares the cache entries
 * with that answer, reads the reported progress from the host's replies and reads the unpacked
 * file back.
 */
package com.fendetia.facesdk.soloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import example.Host;
import example.SoUpdateApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.SdkServer;

/** The app's download as the example runs it: sdk/update_files, the cache entries, DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class SoUpdateTest {
	/**
	 * Holds the folder the server serves from and the host's own files; it is removed after each
	 * test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SdkServer server;

	@After
	public void tearDown() {
		server.stop();
		// Cleared so later tests do not inherit this server's URL.
		System.clearProperty("facesdk.server");
	}

	@Test
	public void updateFilesAnswerIsKeptThenTheZipIsDownloadedCheckedAndUnzipped() throws Exception {
		File files = tmp.newFolder("facesdk");
		// The library's content is three known bytes, so the unpacked file can be compared with
		// them at the end.
		Files.write(new File(files, DownloadConfig.mSoName).toPath(), "lib".getBytes());
		// Port 0 picks a free port; demo with secret is the only app pair it accepts, and it
		// serves from files.
		server = SdkServer.start(0, Map.of("demo", "secret"), files);
		System.setProperty("facesdk.server", server.url());
		// Host output goes to a buffer that is never read, which keeps the test quiet.
		Host host = new Host(tmp.getRoot(), new PrintStream(new ByteArrayOutputStream()));
		host.features.put("SuperID.AppID", "demo");
		host.features.put("SuperID.AppSecret", "secret");
		host.call("superID", "registerApp", new JSONObject(), 0);
		// Gives the registration time to run before the update starts.
		host.pump(1000);

		SoUpdateApp.run(host.activity, null);
		JSONObject done = host.await("soupdate", "done", 20000);
		// Timeout 0: the update_files answer must already be among the replies once done has
		// arrived.
		JSONObject answer = host.await("soupdate", "update_files", 0);
		Context ctx = RuntimeEnvironment.getApplication();
		assertEquals(answer.getString("url"), Cache.getCached(ctx, "sourl"));
		assertEquals(answer.getString("sha1"), Cache.getCached(ctx, "sosha1"));
		assertEquals("facesdk", Cache.getCached(ctx, "sofoldername"));
		List<Integer> progress = host.replies.stream().filter(r -> r.method.equals("progress"))
				.map(r -> r.json.optInt("progress")).collect(Collectors.toList());
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
		assertTrue(done.getBoolean("unzipped"));
		// The unpacked library holds the bytes written into the served folder, so the archive was
		// built from that folder.
		assertEquals("lib", new String(Files.readAllBytes(
				new File(ctx.getFilesDir(), "facesdk/" + DownloadConfig.mSoName).toPath())));
	}
}
