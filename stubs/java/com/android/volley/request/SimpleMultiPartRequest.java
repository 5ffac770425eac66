// Stand-in for com.android.volley.request.SimpleMultiPartRequest of the Volley fork, written for this project.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * POSTs multipart/form-data: the text parts, then the file parts (file name and bytes), in the
 * order they were added. Answers the body as text.
 */
public class SimpleMultiPartRequest extends Request<String> {
	private final Response.Listener<String> listener;
	private final String boundary = "volley-" + UUID.randomUUID();
	// {name, contentType, value}
	private final List<String[]> params = new ArrayList<String[]>();
	// {name, path}
	private final List<String[]> files = new ArrayList<String[]>();

	public SimpleMultiPartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
	}

	/**
	 * The value is sent under the name. contentType becomes the part's Content-Type when it is a
	 * MIME type (has a '/'); otherwise the part is text/plain in UTF-8.
	 */
	public void addMultipartParam(String name, String contentType, String value) {
		params.add(new String[] { name, contentType, value });
	}

	/** 文件在发送时读取 */
	public void addFile(String name, String filePath) {
		files.add(new String[] { name, filePath });
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/**
	 * Reads the files; a file that cannot be read fails the request.
	 */
	@Override
	public byte[] getBody() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (String[] p : params) {
				String type = p[1] != null && p[1].indexOf('/') > 0 ? p[1] : "text/plain; charset=UTF-8";
				writeText(out, "--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + quote(p[0]) + "\"\r\n"
						+ "Content-Type: " + type + "\r\n\r\n");
				writeText(out, p[2] == null ? "" : p[2]);
				writeText(out, "\r\n");
			}
			for (String[] f : files) {
				File file = new File(f[1]);
				String type = URLConnection.guessContentTypeFromName(file.getName());
				writeText(out, "--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + quote(f[0]) + "\"; filename=\""
						+ quote(file.getName()) + "\"\r\n"
						+ "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
				InputStream in = new FileInputStream(file);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				writeText(out, "\r\n");
			}
			writeText(out, "--" + boundary + "--\r\n");
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException("cannot build multipart body: " + e, e);
		}
	}

	private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static String quote(String s) {
		return s == null ? "" : s.replace("\"", "%22").replace("\r", "").replace("\n", "");
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return Response.success(response.bodyAsString());
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
