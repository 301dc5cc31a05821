package com.fendetia.facesdk.net.framework.core;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends one request over HttpURLConnection. This is also the one place of the server setting:
 * when the system property facesdk.server is set (e.g. http://127.0.0.1:8790), URLs of the SDK's
 * server hosts go to that base instead, path and query kept; unset, URLs go out as written.
 */
final class HttpStack {

	static final String SERVER_PROPERTY = "facesdk.server";
	private static final String[] SERVER_HOSTS = { "https://api.facesdk.example", "https://api.facelogin.example" };

	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	static final class Reply {
		final int statusCode;
		final byte[] body;

		Reply(int statusCode, byte[] body) {
			this.statusCode = statusCode;
			this.body = body;
		}
	}

	private HttpStack() {
	}

	static String targetUrl(String url) {
		// Read on every request, so setting or clearing the property affects the next request.
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.isEmpty()) {
			return url;
		}
		for (String host : SERVER_HOSTS) {
			if (url.regionMatches(true, 0, host, 0, host.length())
					&& (url.length() == host.length() || "/?#".indexOf(url.charAt(host.length())) >= 0)) {
				String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
				return base + url.substring(host.length());
			}
		}
		return url;
	}

	/** Any status counts as a reply, with its body; IOException when no HTTP reply came. */
	static Reply perform(Request<?> request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(targetUrl(request.getUrl())).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setRequestMethod(request.getHttpMethod().name());
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			byte[] body = request.getBody();
			if (body != null) {
				connection.setDoOutput(true);
				// Set after the request headers, so it overrides any Content-Type header added to
				// the request.
				connection.setRequestProperty("Content-Type", request.getBodyContentType());
				// Sends a Content-Length and streams the bytes without buffering them again.
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			int statusCode = connection.getResponseCode();
			// getResponseCode gives -1 when the reply is not valid HTTP.
			if (statusCode == -1) {
				throw new IOException("not an HTTP reply");
			}
			// For 400 and up, getInputStream throws, so the body is read from the error stream. A
			// null stream gives an empty body.
			InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			return new Reply(statusCode, in == null ? new byte[0] : readAll(in));
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
