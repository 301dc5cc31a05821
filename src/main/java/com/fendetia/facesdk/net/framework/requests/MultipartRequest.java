package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.entity.MultipartEntity;

import java.io.IOException;

/**
 * A multipart/form-data POST; the parts are added to getMultiPartEntity() before the request is
 * queued. The reply is read as UTF-8 text.
 */
public class MultipartRequest extends Request<String> {

	private final MultipartEntity mMultiPartEntity = new MultipartEntity();

	public MultipartRequest(String url, RequestListener<String> listener) {
		super(HttpMethod.POST, url, listener);
	}

	public MultipartEntity getMultiPartEntity() {
		return mMultiPartEntity;
	}

	@Override
	public String getBodyContentType() {
		// Comes from the same entity as the body, so the boundary in the header matches the one in
		// the body.
		return mMultiPartEntity.getContentType();
	}

	@Override
	public byte[] getBody() throws IOException {
		// Called on the worker thread. With no parts, the body is just the closing boundary.
		return mMultiPartEntity.toByteArray();
	}

	@Override
	public String parseResponse(byte[] body) {
		return utf8(body);
	}
}
