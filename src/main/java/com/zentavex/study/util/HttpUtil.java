/*
 * Builds and sends a multipart/form-data POST by hand over HttpURLConnection. sendPostWithFile
 * writes the text fields, then the in-memory byte parts, then the files read from disk, each
 * opened by a boundary line, and ends with the closing boundary before reading the reply.
 * writeFileHeader supplies the part header for both binary kinds, and copy moves the bytes in 8 KB
 * chunks. No IOException escapes: each one is logged and becomes an empty string.
 */
package com.zentavex.study.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP 上传工具. Blocking: call it off the main thread.
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";
	private static final String LINE_END = "\r\n";
	private static final int TIMEOUT_MS = 30000;

	/**
	 * POSTs a multipart/form-data body of the text params, the byte parts and the files, and
	 * returns the response body as UTF-8 text whatever the status; "" when the request fails.
	 * Any of the maps may be null.
	 */
	public static String sendPostWithFile(String url, Map<String, String> params,
			Map<String, byte[]> byteDatas, Map<String, File> files) {
		// A random UUID makes it unlikely that the boundary appears inside any part's data. The
		// same string must be used in the Content-Type header and in every separator line.
		String boundary = "----" + UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			// Getting the output stream sends the request headers, so every setRequestProperty
			// call has to come before this line.
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Each text part is a boundary line, a Content-Disposition header naming the
					// field, a charset header, a blank line and then the value; a null value is
					// sent as an empty field rather than as the text "null".
					out.write(("--" + boundary + LINE_END
							+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
							+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
							+ (entry.getValue() == null ? "" : entry.getValue()) + LINE_END).getBytes("UTF-8"));
				}
			}
			if (byteDatas != null) {
				for (Map.Entry<String, byte[]> entry : byteDatas.entrySet()) {
					// A byte part has no file name of its own, so the field name is reused as its
					// filename.
					writeFileHeader(out, boundary, entry.getKey(), entry.getKey());
					out.write(entry.getValue());
					// Each part body ends with CRLF so that the next boundary starts on its own
					// line.
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					File file = entry.getValue();
					writeFileHeader(out, boundary, entry.getKey(), file.getName());
					InputStream in = new FileInputStream(file);
					try {
						copy(in, out);
					} finally {
						// Closed in finally so that a failed copy does not leave the file open
						// while the IOException travels to the outer catch.
						in.close();
					}
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			// The closing boundary ends with two dashes, which tells the server that no more parts
			// follow.
			out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			// getResponseCode finishes the request. Statuses of 400 and above keep their body on
			// the error stream, which can be null, and a null stream gives "".
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "upload to " + url + " failed", e);
			return "";
		} finally {
			if (conn != null) {
				// Disconnecting in finally releases the connection on success, on an early return
				// and after an exception alike.
				conn.disconnect();
			}
		}
	}

	private static void writeFileHeader(DataOutputStream out, String boundary, String name, String fileName)
			throws IOException {
		out.write(("--" + boundary + LINE_END
				+ "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END
				+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
