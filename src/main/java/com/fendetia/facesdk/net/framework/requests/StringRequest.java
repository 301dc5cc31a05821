package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;

/**
 * A request without body whose reply is read as UTF-8 text. The URL, query included, is sent as
 * given.
 */
public class StringRequest extends Request<String> {

	/**
	 * getBody is not overridden, so even a POST is sent without a body.
	 */
	public StringRequest(HttpMethod method, String url, RequestListener<String> listener) {
		super(method, url, listener);
	}

	@Override
	public String parseResponse(byte[] body) {
		return utf8(body);
	}
}
