// The backend replacement (stubs/server): a small HTTP server on loopback that serves the endpoints
// the app calls, from state it keeps in memory, seeded from stubs/server/seed-*.json. Every answer is
// computed from the request and that state, in the envelope JsonParser reads.
package com.zentavex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.PrefKeys;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

	/** One endpoint: returns the data of a 200 answer, or throws Reply for another code. */
	interface Handler {
		Object handle(Request request, JSONObject user) throws Reply;
	}

	/** An answer other than success. */
	static final class Reply extends Exception {
		final int code;

		Reply(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** A web page answered as it is (not in the envelope), for the app's WebViews. */
	static final class Html {
		final String text;

		Html(String text) {
			this.text = text;
		}
	}

	/** Data answered with keys of its own beside the envelope's (the teacher studio reads "codes" and "desmsg"). */
	static final class Keyed {
		final Object data;
		final JSONObject keys;

		Keyed(Object data, JSONObject keys) {
			this.data = data;
			this.keys = keys;
		}
	}

	/** A picture the seed names under {base}file/ (its name is group 1). */
	private static final Pattern SEEDED_PICTURE = Pattern.compile("\\{base}file/([^\"]+\\.(png|jpg|gif))\"");

	/** How long a token lives, in seconds. */
	static final long TOKEN_LIFE = 7 * 24 * 3600;

	final JSONObject db;
	/** what the server serves under file/ (uploads, and the placeholder for each seeded picture), by name */
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private final Map<String, Boolean> open = new HashMap<String, Boolean>();
	private HttpServer server;

	public Backend() throws IOException {
		// the seed is one file per area, stubs/server/seed-*.json; {base} in it stands for
		// ApiConfig.BASE_URL, the setting that points at this machine
		db = new JSONObject();
		File[] seeds = new File("stubs/server").listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
		byte[] placeholder = Files.readAllBytes(new File("stubs/server/placeholder.png").toPath());
		for (File seed : seeds) {
			String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
			// the seed names pictures it has no bytes for: each is served as the one placeholder picture
			Matcher picture = SEEDED_PICTURE.matcher(text);
			while (picture.find()) {
				files.put(picture.group(1), placeholder);
			}
			db.putAll(JSON.parseObject(text.replace("{base}", ApiConfig.BASE_URL)));
		}
		db.put("tokens", new JSONObject());
		db.put("codes", new JSONObject());
		new Accounts(this);
		new Content(this);
		new Study(this);
		new Asks(this);
		new Profile(this);
		new Lists(this);
		new Search(this);
		new Teachers(this);
	}

	/** Serves url (an ApiUrls constant, or a path ending in "/" for each name under it); an open endpoint needs no valid token. */
	void route(String url, boolean needsNoToken, Handler handler) {
		String path = URI.create(url).getPath();
		routes.put(path, handler);
		open.put(path, needsNoToken);
	}

	/** Starts on the address ApiConfig.BASE_URL names. */
	public Backend start() throws IOException {
		URI base = URI.create(ApiConfig.BASE_URL);
		server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		server.createContext("/", this::serve);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		JSONObject answer = new JSONObject();
		try {
			Request request = new Request(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
					exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
			String route = routes.containsKey(request.path) ? request.path : request.path.substring(0, request.path.lastIndexOf('/') + 1);
			Handler handler = routes.get(route);
			if (handler == null) {
				// a kept file, or 404 (videos too: the player here plays nothing)
				String folder = URI.create(ApiConfig.BASE_URL + "file/").getPath();
				byte[] bytes = request.path.startsWith(folder) ? files.get(request.path.substring(folder.length())) : null;
				if (bytes == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.getResponseHeaders().set("Content-Type", bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
					exchange.sendResponseHeaders(200, bytes.length);
					exchange.getResponseBody().write(bytes);
				}
				exchange.close();
				return;
			}
			Object data;
			synchronized (this) {
				data = handler.handle(request, open.get(route) ? userOf(request) : signedIn(request));
			}
			if (data instanceof Html) {
				byte[] page = ((Html) data).text.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
				return;
			}
			if (data instanceof Keyed) {
				answer.putAll(((Keyed) data).keys);
				data = ((Keyed) data).data;
			}
			answer.put(PrefKeys.ERROR_NO_KEY, 200);
			answer.put(PrefKeys.ERROR_MSG_KEY, "成功");
			answer.put(PrefKeys.RESULT_KEY, data == null ? new JSONObject() : data);
		} catch (Reply reply) {
			answer.put(PrefKeys.ERROR_NO_KEY, reply.code);
			// no result object: JsonParser then keeps code and msg and leaves the data null
			answer.put(PrefKeys.ERROR_MSG_KEY, reply.getMessage());
		}
		// the same state object may stand in an answer twice (a video of two questions): write it out
		// each time, as the app's parser knows no "$ref"
		byte[] body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The user of the request's token: 401 for an unknown token, 402 for an expired one. */
	private JSONObject signedIn(Request request) throws Reply {
		JSONObject token = db.getJSONObject("tokens").getJSONObject(request.get(PrefKeys.TOKEN_KEY));
		if (token == null) {
			throw new Reply(401, "登录已失效，请重新登录");
		}
		if (token.getLongValue("over_time") < now()) {
			throw new Reply(402, "令牌已过期");
		}
		return user(token.getIntValue("uid"));
	}

	private JSONObject userOf(Request request) {
		JSONObject token = db.getJSONObject("tokens").getJSONObject(request.get(PrefKeys.TOKEN_KEY));
		return token == null ? null : user(token.getIntValue("uid"));
	}

	JSONObject user(int uid) {
		for (Object each : db.getJSONArray("users")) {
			if (((JSONObject) each).getIntValue("uid") == uid) {
				return (JSONObject) each;
			}
		}
		return null;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** A page of a list, as JsonParser reads lists: {"lists": [...], total: n}. */
	static JSONObject page(JSONArray all, Request request) {
		int size = request.getInt("size", all.size());
		int first = (request.getInt("page", 1) - 1) * size;
		JSONArray lists = new JSONArray();
		for (int i = Math.max(first, 0); i < all.size() && i < first + size; i++) {
			lists.add(all.get(i));
		}
		return lists(lists, all.size());
	}

	/** A list as JsonParser reads lists: {"lists": [...], total: n}. */
	static JSONObject lists(List<?> items, int total) {
		JSONObject lists = new JSONObject();
		lists.put("lists", items);
		lists.put(PrefKeys.TOTAL_KEY, total);
		return lists;
	}

	/** JPEG (FF D8 FF) or PNG (89 'P' 'N' 'G') bytes. */
	static boolean isPicture(byte[] b) {
		return b.length > 3 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff
				|| (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
	}

	/** Keeps bytes uploaded under a name, served from then on under file/; returns their URL. */
	String keep(String name, byte[] bytes) {
		files.put(name, bytes);
		return ApiConfig.BASE_URL + "file/" + name;
	}

	/** Makes a token for the user and returns it (also the test's way to an expired one: see expire). */
	JSONObject issueToken(int uid) {
		JSONObject token = new JSONObject();
		token.put("token", "t" + uid + "-" + Long.toHexString(System.nanoTime()));
		token.put("over_time", now() + TOKEN_LIFE);
		token.put("refresh_token", "r" + uid + "-" + Long.toHexString(System.nanoTime()));
		token.put("refresh_time", now() + 4 * TOKEN_LIFE);
		token.put("uid", uid);
		db.getJSONObject("tokens").put(token.getString("token"), token);
		return token;
	}

	/** Lets a token run out (for a test of the refresh path). */
	public synchronized void expire(String token) {
		db.getJSONObject("tokens").getJSONObject(token).put("over_time", now() - 1);
	}

	/** The code the server last sent to a phone (what the user reads on the phone). */
	public synchronized String codeSentTo(String phone) {
		return db.getJSONObject("codes").getString(phone);
	}

	/** Runs the server until the process is stopped. */
	public static void main(String[] args) throws IOException {
		new Backend().start();
		System.out.println("backend replacement on " + ApiConfig.BASE_URL);
	}
}
