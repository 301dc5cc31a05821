package com.fendetia.facesdk.net.framework.base;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the net framework: method, URL as given, headers, an optional body, and the
 * listener that gets exactly one answer on the main thread.
 */
public abstract class Request<T> {

	public enum HttpMethod {
		GET, POST
	}

	/**
	 * The single answer of a request. statusCode is the HTTP status, with the body of any status
	 * (error bodies too); it is -1 when no HTTP reply came, and then response is null and errMsg
	 * tells why.
	 */
	public interface RequestListener<T> {
		void onComplete(int statusCode, T response, String errMsg);
	}

	private final HttpMethod mHttpMethod;
	private final String mUrl;
	/**
	 * LinkedHashMap sends headers in insertion order. Adding the same name again replaces its
	 * value but keeps its first position.
	 */
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
	private final RequestListener<T> mRequestListener;

	protected Request(HttpMethod method, String url, RequestListener<T> listener) {
		mHttpMethod = method;
		mUrl = url;
		mRequestListener = listener;
	}

	public HttpMethod getHttpMethod() {
		return mHttpMethod;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * Returns the live map, so changes made through it are sent too.
	 */
	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	public void addHeader(String name, String value) {
		mHeaders.put(name, value);
	}

	/** Content type of the body, or null when the request sends none. */
	public String getBodyContentType() {
		return null;
	}

	/** The body to send, or null for none. Called on the worker thread. */
	public byte[] getBody() throws IOException {
		return null;
	}

	/** Turns the raw reply body into the listener's type. */
	public abstract T parseResponse(byte[] body);

	protected static String utf8(byte[] body) {
		// Decodes as UTF-8 whatever charset the reply declares; malformed bytes become replacement
		// characters.
		return new String(body, StandardCharsets.UTF_8);
	}

	public final void deliverResponse(int statusCode, T response, String errMsg) {
		// A request with a null listener is still sent, and its answer is dropped.
		if (mRequestListener != null) {
			mRequestListener.onComplete(statusCode, response, errMsg);
		}
	}
}
