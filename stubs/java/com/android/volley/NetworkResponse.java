// Stand-in for com.android.volley.NetworkResponse of the Volley fork, written for this project.
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Raw HTTP answer handed to Request.parseNetworkResponse. Header names are case-insensitive.
 */
public class NetworkResponse {
	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}

	/**
	 * The body as text, in the charset of the Content-Type header, UTF-8 when none is given.
	 */
	public String bodyAsString() {
		String charset = "UTF-8";
		String type = headers.get("Content-Type");
		if (type != null) {
			for (String part : type.split(";")) {
				String p = part.trim();
				if (p.regionMatches(true, 0, "charset=", 0, 8)) {
					charset = p.substring(8).replace("\"", "").trim();
				}
			}
		}
		try {
			return new String(data, charset);
		} catch (UnsupportedEncodingException e) {
			try {
				return new String(data, "UTF-8");
			} catch (UnsupportedEncodingException never) {
				throw new IllegalStateException(never);
			}
		}
	}
}
