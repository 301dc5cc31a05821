package com.fendetia.facesdk.net.framework.entity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The body of a multipart/form-data request. Text parts are UTF-8; file parts are sent as
 * application/octet-stream under the file's name. Files are read only when the body is built (on
 * the worker thread); a file that is null, missing or unreadable is left out whole.
 */
public class MultipartEntity {

	private static final String NEW_LINE = "\r\n";

	/**
	 * A random boundary per entity makes a clash with file content unlikely.
	 */
	private final String mBoundary = "----FaceSDK" + UUID.randomUUID().toString().replace("-", "");
	/** Names and values in order; a value is either a String or a File. */
	private final List<Object[]> mParts = new ArrayList<Object[]>();

	public void addStringPart(String name, String value) {
		mParts.add(new Object[] { name, value });
	}

	/** One part per entry, named by the key. */
	public void addFilePart(Map<String, File> files) {
		for (Map.Entry<String, File> entry : files.entrySet()) {
			if (entry.getValue() != null) {
				mParts.add(new Object[] { entry.getKey(), entry.getValue() });
			}
		}
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + mBoundary;
	}

	/**
	 * Builds the body afresh on each call, so files are read again every time.
	 */
	public byte[] toByteArray() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object[] part : mParts) {
			String name = (String) part[0];
			if (part[1] instanceof File) {
				File file = (File) part[1];
				byte[] content;
				try {
					content = readFile(file);
				} catch (IOException e) {
					// The file is read before any of its header is written, so skipping it leaves
					// the body well-formed.
					continue;
				}
				write(out, "--" + mBoundary + NEW_LINE
						+ "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + NEW_LINE
						+ "Content-Type: application/octet-stream" + NEW_LINE
						+ "Content-Transfer-Encoding: binary" + NEW_LINE + NEW_LINE);
				// File bytes go in raw; only the surrounding headers are UTF-8 text.
				out.write(content);
				write(out, NEW_LINE);
			} else {
				// A null text value is written as the word null.
				write(out, "--" + mBoundary + NEW_LINE
						+ "Content-Disposition: form-data; name=\"" + name + "\"" + NEW_LINE
						+ "Content-Type: text/plain; charset=UTF-8" + NEW_LINE + NEW_LINE
						+ part[1] + NEW_LINE);
			}
		}
		// The closing delimiter ends in two dashes. With no parts, the body is this line alone.
		write(out, "--" + mBoundary + "--" + NEW_LINE);
		return out.toByteArray();
	}

	private static byte[] readFile(File file) throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				content.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return content.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
