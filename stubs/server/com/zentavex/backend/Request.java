// Part of the backend replacement (stubs/server): one HTTP request to it, its params and files.
package com.zentavex.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Request {
	final String path;
	final Map<String, String> params = new HashMap<String, String>();
	/** multipart file parts: field name to the bytes sent */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Request(String path, String query, String contentType, InputStream body) throws IOException {
		this.path = path;
		form(query);
		byte[] bytes = read(body);
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			multipart(bytes, contentType.substring(contentType.indexOf("boundary=") + 9));
		} else {
			form(new String(bytes, StandardCharsets.UTF_8));
		}
	}

	String get(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	int getInt(String name, int fallback) {
		try {
			return Integer.parseInt(get(name).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private void form(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private void multipart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			int nameAt = head.indexOf("name=\"");
			if (nameAt < 0) {
				continue;
			}
			String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
			byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=\"")) {
				files.put(name, raw);
			} else {
				params.put(name, new String(raw, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
