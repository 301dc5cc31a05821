/*
 * Exercises the native library download end to end. setUp zips one library entry of 20000 zero
 * bytes and serves it from a loopback HTTP server whose URL is cached as sourl. download caches
 * the target folder and the expected SHA-1, then calls checkSoAndDownload and checks that it
 * started DownloadService. It runs that service by hand and waits for it to stop itself. The
 * progress values handed to the callback are collected and returned for the test to inspect.
 */
package com.fendetia.facesdk.soloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * checkSoAndDownload with DownloadService fetching the archive from a loopback server: the zip
 * is unpacked only when its SHA-1 is the cached "sosha1".
 */
@RunWith(RobolectricTestRunner.class)
public class SoDownloadManagerTest {
	private HttpServer server;
	private byte[] zip;
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			out.putNextEntry(new ZipEntry(DownloadConfig.mSoName));
			out.write(new byte[20000]);
			out.closeEntry();
		}
		zip = bytes.toByteArray();
		// Port 0 lets the system pick a free port, read back below to build the cached URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/so.zip", ex -> {
			// The exact length is sent before the body, and closing the exchange ends the
			// response.
			ex.sendResponseHeaders(200, zip.length);
			ex.getResponseBody().write(zip);
			ex.close();
		});
		server.start();
		ctx = RuntimeEnvironment.getApplication();
		Cache.saveCached(ctx, "sourl", "http://127.0.0.1:" + server.getAddress().getPort() + "/so.zip");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private List<Integer> download(String folder, String sha1) throws Exception {
		Cache.saveCached(ctx, "sofoldername", folder, "sosha1", sha1);
		// A copy-on-write list, so values added from any thread are visible when the test reads
		// it.
		List<Integer> progress = new CopyOnWriteArrayList<>();
		SoDownloadManager.checkSoAndDownload(ctx, progress::add);
		// Robolectric only records started services, so the intent is taken from the shadow and
		// the service is built and started from it here.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		DownloadService service = Robolectric.buildService(DownloadService.class, started).create()
				.startCommand(0, 1).get();
		// The service stops itself once the archive is handled and the receiver has been told.
		for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++)
			Thread.sleep(10);
		// Runs the tasks queued on the main looper, so progress posted there is in the list before
		// it is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return progress;
	}

	/**
	 * Lowercase hex SHA-1 of the served zip, two digits per byte and 40 characters in all; this is
	 * the value the cached sosha1 must equal.
	 */
	private String sha1() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(zip))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	@Test
	public void keepsAZipWhoseSha1MatchesAndRefusesOneThatDoesNot() throws Exception {
		List<Integer> progress = download("fs_ok", sha1());
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
		// 100 is reported exactly once, as the last value.
		assertEquals(1, progress.stream().filter(p -> p == 100).count());
		assertTrue(new File(ctx.getFilesDir() + "/fs_ok", DownloadConfig.mSoName).isFile());
		// The archive is kept where only the app can write, not in shared storage.
		assertTrue(new File(ctx.getFilesDir() + "/fs_ok", DownloadConfig.mFileName).isFile());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "fs_ok").exists());

		// A wrong sha1 still ends at 100, but no library is unpacked into fs_bad.
		progress = download("fs_bad", "0000");
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
		assertFalse(new File(ctx.getFilesDir() + "/fs_bad", DownloadConfig.mSoName).exists());

		// With the server gone the download fails, and -1 is the last progress value.
		server.stop(0);
		progress = download("fs_gone", sha1());
		assertEquals(Integer.valueOf(-1), progress.get(progress.size() - 1));
	}
}
