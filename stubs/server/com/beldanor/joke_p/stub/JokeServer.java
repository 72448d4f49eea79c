// Stand-in for the app's server, its PHP pages on the hosts the code names. One small HTTP
// server on the JDK's com.sun.net.httpserver, holding everything in memory, on a free loopback
// port. start() points the JVM's proxy setting (http.proxyHost, http.proxyPort) at it, so the
// app's own addresses reach it unchanged; it serves by path, whatever the host, and computes
// every answer from what it holds.
package com.beldanor.joke_p.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class JokeServer {
	public static final String ADMIN_UID = "42";

	/** What the server holds: rows of named fields, as its tables would. */
	public final List<Map<String, String>> users = new ArrayList<>(), jokes = new ArrayList<>(),
			talkes = new ArrayList<>(), feedback = new ArrayList<>(), types = new ArrayList<>();
	/** The files received, by the path they are served at. */
	public final Map<String, byte[]> files = new HashMap<>();
	/** Each page asked, in order. */
	public final List<String> requests = new ArrayList<>();
	public int serviceVersion = 1;
	private static int uploads;
	private HttpServer http;

	/** Starts with the seed data on a free loopback port and points the proxy setting at it. */
	public static JokeServer start() throws IOException {
		JokeServer server = new JokeServer();
		server.seed();
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.http.createContext("/", server::serve);
		server.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	private void seed() throws IOException {
		users.add(row("j_uid", ADMIN_UID, "j_name", "admin", "j_password", "admin888", "time", "2013-01-01", "j_image_url", null));
		users.add(row("j_uid", "1", "j_name", "xiaoming", "j_password", "123456", "time", "2013-02-01", "j_image_url", null));
		users.add(row("j_uid", "2", "j_name", "xiaohong", "j_password", "654321", "time", "2013-02-02",
				"j_image_url", "http://joke.example/upload/xiaohong.png"));
		BufferedImage avatar = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics paint = avatar.getGraphics();
		paint.setColor(Color.ORANGE);
		paint.fillRect(0, 0, 16, 16);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(avatar, "png", png);
		files.put("/upload/xiaohong.png", png.toByteArray());
		for (int i = 1; i <= 12; i++) {
			// jid 5 is hidden: only an admin lists it
			jokes.add(row("jid", "" + i, "j_uid", i % 2 == 0 ? "2" : "1", "joke_title", "笑话" + i,
					"joke_content", "第" + i + "个笑话：今天又被自己逗笑了。", "Data_time",
					String.format("2013-05-%02d 10:00:00", i), "beizhu", "", "image_url", null,
					"joke_tag", i == 5 ? "1" : "0"));
			types.add(row("id", "" + i, "joke_type_name", "分类" + i, "pic_url", "http://joke.example/type/" + i + ".png"));
		}
		talkes.add(row("talke_id", "1", "jid", "12", "j_uid", "1", "talke_content", "哈哈，笑死了", "talke_time", "2013-05-12 11:00:00"));
		talkes.add(row("talke_id", "2", "jid", "12", "j_uid", ADMIN_UID, "talke_content", "不错", "talke_time", "2013-05-12 12:00:00"));
		talkes.add(row("talke_id", "3", "jid", "11", "j_uid", "2", "talke_content", "老笑话了", "talke_time", "2013-05-11 11:00:00"));
	}

	private static Map<String, String> row(String... pairs) {
		Map<String, String> row = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		return row;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private Map<String, String> find(List<Map<String, String>> table, String field, String value) {
		for (Map<String, String> r : table) {
			if (value != null && value.equals(r.get(field))) {
				return r;
			}
		}
		return null;
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> form = new HashMap<>();
		if (encoded != null) {
			for (String pair : encoded.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return form;
	}

	private synchronized void serve(HttpExchange ex) throws IOException {
		String page = ex.getRequestURI().getPath();
		requests.add(page);
		byte[] body = ex.getRequestBody().readAllBytes();
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		if (!page.equals("/receive_file.php")) {
			q.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		Object answer;
		try {
			answer = answer(page, q, ex, body);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (answer == null && !page.endsWith(".php")) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] out = answer instanceof byte[] ? (byte[]) answer
				: String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private Object answer(String page, Map<String, String> q, HttpExchange ex, byte[] body) throws JSONException {
		Object answer;
		switch (page) {
		case "/getjoketype.php":
			answer = jokeList(q);
			break;
		case "/select_joke_user.php":
			Map<String, String> user = find(users, "j_name", q.get("j_name"));
			answer = user != null && user.get("j_password").equals(q.get("j_password"))
					? new JSONArray().put(new JSONObject(user)) : null;
			break;
		case "/Add_joke_user.php":
			String uid = "un";
			if (find(users, "j_name", q.get("j_name")) == null) {
				uid = String.valueOf(users.size() + 100);
				users.add(row("j_uid", uid, "j_name", q.get("j_name"), "j_password", q.get("j_password"),
						"time", now().substring(0, 10), "j_image_url", q.get("j_image_url")));
			}
			answer = statu(uid);
			break;
		case "/updata_joke.php":
			Map<String, String> joke = find(jokes, "jid", q.get("jid"));
			if (joke != null) {
				joke.put("joke_tag", q.get("joke_tag"));
			}
			answer = statu(joke != null ? "ok" : "no");
			break;
		case "/select_talke_joke.php":
			answer = talkeList(q.get("jid"));
			break;
		case "/Add_talke_joke.php":
			talkes.add(row("talke_id", String.valueOf(talkes.size() + 1), "jid", q.get("jid"), "j_uid", q.get("j_uid"),
					"talke_content", q.get("talke_content"), "talke_time", now()));
			answer = statu("ok");
			break;
		case "/share_jok.php":
			if (find(users, "j_uid", q.get("j_uid")) == null) {
				answer = statu("no");
				break;
			}
			jokes.add(row("jid", String.valueOf(jokes.size() + 1), "j_uid", q.get("j_uid"), "joke_title", "",
					"joke_content", q.get("joke_content"), "Data_time", now(), "beizhu", "", "image_url", null,
					"joke_tag", "0"));
			answer = statu("ok");
			break;
		case "/Add_feed_back.php":
			feedback.add(row("feed_content", q.get("feed_content"), "contact_way", q.get("contact_way")));
			answer = statu("ok");
			break;
		case "/StoryType.php":
			answer = new JSONArray(types);
			break;
		case "/get_service_Verson.php":
			answer = new JSONArray().put(new JSONObject().put("serviceVerson", "" + serviceVersion));
			break;
		case "/receive_file.php":
			answer = receive(ex, body);
			break;
		default:
			answer = files.get(page);
		}
		return answer;
	}

	private static JSONArray statu(String statu) throws JSONException {
		return new JSONArray().put(new JSONObject().put("statu", statu));
	}

	/**
	 * [[{"COUNT(*)"}], [jokes, newest first, num from start_num], [{"talke_joke_num"} each]].
	 * joke_tag 1 (an admin) lists hidden jokes too; j_uid lists that user's jokes, or with
	 * is_talke=1 the jokes that user commented on.
	 */
	private JSONArray jokeList(Map<String, String> q) throws JSONException {
		String uid = q.get("j_uid");
		List<Map<String, String>> match = new ArrayList<>();
		for (int i = jokes.size() - 1; i >= 0; i--) {
			Map<String, String> j = jokes.get(i);
			boolean mine = uid == null || ("1".equals(q.get("is_talke")) ? commented(uid, j.get("jid")) : uid.equals(j.get("j_uid")));
			if (mine && ("1".equals(q.get("joke_tag")) || "0".equals(j.get("joke_tag")))) {
				match.add(j);
			}
		}
		int start = Integer.parseInt(q.get("start_num"));
		int end = Math.min(match.size(), start + Integer.parseInt(q.get("num")));
		JSONArray rows = new JSONArray(), counts = new JSONArray();
		for (int i = start; i < end; i++) {
			Map<String, String> j = match.get(i);
			Map<String, String> user = find(users, "j_uid", j.get("j_uid"));
			JSONObject o = new JSONObject(j).put("j_name", user.get("j_name"))
					.put("j_image_url", JSONObject.wrap(user.get("j_image_url")));
			rows.put(o);
			counts.put(new JSONObject().put("talke_joke_num", String.valueOf(talkesOf(j.get("jid")).size())));
		}
		return new JSONArray().put(new JSONArray().put(new JSONObject().put("COUNT(*)", "" + match.size())))
				.put(rows).put(counts);
	}

	private boolean commented(String uid, String jid) {
		for (Map<String, String> t : talkesOf(jid)) {
			if (uid.equals(t.get("j_uid"))) {
				return true;
			}
		}
		return false;
	}

	private List<Map<String, String>> talkesOf(String jid) {
		List<Map<String, String>> of = new ArrayList<>();
		for (Map<String, String> t : talkes) {
			if (t.get("jid").equals(jid)) {
				of.add(t);
			}
		}
		return of;
	}

	/** A joke's comments, newest first, or null (nothing found) where it has none. */
	private JSONArray talkeList(String jid) throws JSONException {
		List<Map<String, String>> of = talkesOf(jid);
		if (of.isEmpty()) {
			return null;
		}
		JSONArray rows = new JSONArray();
		for (int i = of.size() - 1; i >= 0; i--) {
			Map<String, String> user = find(users, "j_uid", of.get(i).get("j_uid"));
			rows.put(new JSONObject(of.get(i)).put("j_name", user.get("j_name"))
					.put("j_image_url", JSONObject.wrap(user.get("j_image_url"))));
		}
		return rows;
	}

	/** Keeps the file part of a multipart post; answers the address it is then served at. */
	private String receive(HttpExchange ex, byte[] body) {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = text.indexOf("\r\n\r\n") + 4;
		int end = text.indexOf("\r\n" + boundary, start);
		// numbered across servers, so that no address names two pictures in one run
		String path = "/upload/" + (++uploads) + ".jpg";
		files.put(path, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
		return "http://" + ex.getRequestURI().getHost() + path;
	}
}
