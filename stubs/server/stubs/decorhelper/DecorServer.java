// Small working replacement of the decorhelper server that the app's DefineApi names; it can't be had
// here. Serves the actions the app calls over stubs/decorhelper.json, and the pictures its URLs name.
package stubs.decorhelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class DecorServer {
	private static final int COMPANY_PAGE = 15;
	private static final int SITE_PAGE = 5;
	private static final String HEAD_URL = "http://pic.decorhelper.example/head/";
	private static final String BOUND = "decorhelper.bound";
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	private static final List<String> LOG = new ArrayList<>();
	private static final Map<String, List<Map<String, String>>> POSTS = new HashMap<>();
	private static DecorServer instance;

	private final JsonObject data;
	private final Map<String, JsonObject> companies = new LinkedHashMap<>();
	private final Set<String> gids = new HashSet<>();
	private final Set<String> pictures = new HashSet<>();
	private final Set<String> heads = new HashSet<>();
	private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();

	private DecorServer(JsonObject data) {
		this.data = data;
		for (JsonElement e : data.getAsJsonArray("companies")) {
			JsonObject c = e.getAsJsonObject();
			companies.put(str(c, "id"), c);
			heads.add(str(c, "id") + ".jpg");
			for (String key : new String[] { "cases", "zhengshu" }) {
				for (JsonElement f : array(c, key)) {
					pictures.add(fullName(f.getAsString()));
				}
			}
			for (JsonElement s : array(c, "sites")) {
				gids.add(str(s.getAsJsonObject(), "gid"));
			}
		}
	}

	/** Starts the server once per JVM; later calls return the running instance. */
	public static synchronized DecorServer start() {
		if (instance != null) {
			return instance;
		}
		String file = System.getProperty("decorhelper.data", "stubs/decorhelper.json");
		int port = Integer.getInteger("decorhelper.port", 80);
		DecorServer server;
		try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
			server = new DecorServer(JsonParser.parseReader(in).getAsJsonObject());
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read " + file, e);
		}
		try {
			HttpServer http = HttpServer.create(
					new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), port), 0);
			http.createContext("/", server::handle);
			http.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "decorhelper");
				t.setDaemon(true);
				return t;
			}));
			// The dispatcher thread inherits the daemon flag of the thread that starts it.
			Thread starter = new Thread(http::start, "decorhelper-start");
			starter.setDaemon(true);
			starter.start();
			starter.join();
		} catch (BindException e) {
			// Bound by a copy of this class in another class loader of this JVM: it answers.
			if (!String.valueOf(port).equals(System.getProperty(BOUND))) {
				throw new UncheckedIOException("port " + port + " is taken", e);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
		System.setProperty(BOUND, String.valueOf(port));
		instance = server;
		return server;
	}

	/** The posts stored so far for one action, each as its form fields, in arrival order. */
	public static List<Map<String, String>> posts(String action) {
		synchronized (POSTS) {
			return POSTS.getOrDefault(action, List.of()).stream().map(LinkedHashMap::new)
					.collect(Collectors.toList());
		}
	}

	/** Every request seen, as decoded path plus decoded query. */
	public static List<String> requests() {
		synchronized (LOG) {
			return new ArrayList<>(LOG);
		}
	}

	public static void clearLog() {
		synchronized (LOG) {
			LOG.clear();
		}
		synchronized (POSTS) {
			POSTS.clear();
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = decode(latin1ToUtf8(uri.getRawPath()));
			String query = uri.getRawQuery() == null ? null : latin1ToUtf8(uri.getRawQuery());
			synchronized (LOG) {
				LOG.add(query == null ? path : path + "?" + decode(query));
			}
			String lower = path.toLowerCase(Locale.ROOT);
			if (lower.endsWith(".jpg") || lower.endsWith(".png")) {
				picture(ex, path.substring(path.lastIndexOf('/') + 1));
			} else if (path.equals("/mobileapp/zxhelper.php") || path.equals("/mobileapp/zxhelperandroid.php")) {
				Map<String, String> params = form(query);
				Map<String, String> body = new LinkedHashMap<>();
				if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
					try (InputStream in = ex.getRequestBody()) {
						body = form(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					}
				}
				String action = params.getOrDefault("action", body.getOrDefault("action", ""));
				send(ex, 200, "application/json; charset=utf-8",
						GSON.toJson(answer(action, params, body)).getBytes(StandardCharsets.UTF_8));
			} else {
				notFound(ex);
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private JsonObject answer(String action, Map<String, String> q, Map<String, String> body) {
		switch (action) {
		case "getconfig":
			return config();
		case "gettown":
			return towns(q.get("cityname"));
		case "getcomp":
			return q.containsKey("cid") ? company(q.get("cid")) : companyList(q);
		case "getgongdi":
			return sites(q.get("cid"), page(q.get("p")));
		case "yuyuegongdi":
			return save(action, body, gids.contains(body.get("cid")), "username", "phone", "oarea", "demo", "cid");
		case "freeapply":
			return save(action, body, companies.containsKey(body.get("cid")),
					"username", "phone", "cid", "oarea", "type", "sid");
		case "feedback":
			return save(action, body, true, "feedback", "tel");
		default:
			return status(0);
		}
	}

	private JsonObject config() {
		JsonArray cities = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.add("id", c.get("id"));
			row.addProperty("name", str(c, "name").replaceAll("市$", ""));
			row.addProperty("pinyin", str(c, "pinyin").toLowerCase(Locale.ROOT));
			cities.add(row);
		}
		JsonObject content = new JsonObject();
		content.add("mainstyle", data.getAsJsonArray("styles"));
		content.add("prices", data.getAsJsonArray("prices"));
		content.add("city", cities);
		return status(1, content);
	}

	private JsonObject towns(String cityname) {
		for (JsonElement e : data.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			if ((str(c, "name") + "市").equals(cityname)) {
				JsonArray towns = new JsonArray();
				for (JsonElement d : array(c, "districts")) {
					JsonObject row = new JsonObject();
					row.add("townid", d.getAsJsonObject().get("id"));
					row.add("townname", d.getAsJsonObject().get("name"));
					towns.add(row);
				}
				return status(1, towns);
			}
		}
		return status(0, new JsonArray());
	}

	private JsonObject companyList(Map<String, String> q) {
		String city = q.get("cityname");
		List<JsonObject> rows = companies.values().stream()
				.filter(c -> city == null || city.equals(str(c, "city")))
				.filter(c -> !given(q.get("town")) || q.get("town").equals(str(c, "town")))
				.filter(c -> !given(q.get("price")) || q.get("price").equals(str(c, "price")))
				.filter(c -> !given(q.get("fq")) || contains(array(c, "fq"), q.get("fq")))
				.filter(c -> !given(q.get("mainstyle")) || contains(array(c, "mainstyle"), q.get("mainstyle")))
				.sorted(order(q.get("w"))).collect(Collectors.toList());
		JsonArray content = new JsonArray();
		for (JsonObject c : slice(rows, page(q.get("p")), COMPANY_PAGE)) {
			content.add(counted(fields(c, "id", "cname", "cphoto", "adds", "koubei", "payfirst", "viewnums",
					"workfirst"), c));
		}
		return status(1, content);
	}

	private static Comparator<JsonObject> order(String w) {
		Comparator<JsonObject> byId = Comparator.comparingInt(c -> num(c, "id"));
		Comparator<JsonObject> byKoubei = Comparator.comparingInt((JsonObject c) -> num(c, "koubei")).reversed();
		if ("3".equals(w)) {
			return byKoubei.thenComparing(byId);
		}
		if ("2".equals(w) || "1".equals(w)) {
			String flag = "2".equals(w) ? "payfirst" : "workfirst";
			return Comparator.comparingInt((JsonObject c) -> num(c, flag)).reversed()
					.thenComparing(byKoubei).thenComparing(byId);
		}
		return byId;
	}

	private JsonObject company(String cid) {
		JsonObject c = companies.get(cid);
		if (c == null) {
			return status(0);
		}
		JsonObject row = counted(fields(c, "id", "cname", "subnumber", "cphoto", "koubei", "phone", "adds",
				"introduce", "viewnums", "payfirst", "workfirst"), c);
		row.add("zhengshu", filenames(array(c, "zhengshu")));
		row.add("cases", filenames(array(c, "cases")));
		JsonObject details = c.has("details") ? c.getAsJsonObject("details") : new JsonObject();
		row.add("details", fields(details, "gsgm", "zlsh", "cqsj", "cqys_qtfs", "shsj", "shys", "clzl", "htgfx"));
		return status(1, row);
	}

	private JsonObject sites(String cid, int page) {
		JsonObject c = cid == null ? null : companies.get(cid);
		if (c == null) {
			return status(0, new JsonArray());
		}
		List<JsonObject> all = new ArrayList<>();
		array(c, "sites").forEach(s -> all.add(s.getAsJsonObject()));
		JsonArray content = new JsonArray();
		for (JsonObject s : slice(all, page, SITE_PAGE)) {
			JsonObject row = fields(s, "uid", "gid", "address", "hometype", "oarea", "progress", "starttime", "status");
			row.addProperty("company", str(c, "cname"));
			row.add("endtime", s.get("endtime"));
			content.add(row);
		}
		return status(1, content);
	}

	private static JsonObject save(String action, Map<String, String> post, boolean known, String... required) {
		for (String key : required) {
			if (post.getOrDefault(key, "").trim().isEmpty()) {
				return status(0);
			}
		}
		if (!known) {
			return status(0);
		}
		synchronized (POSTS) {
			POSTS.computeIfAbsent(action, k -> new ArrayList<>()).add(new LinkedHashMap<>(post));
		}
		return status(1);
	}

	private void picture(HttpExchange ex, String name) throws IOException {
		String full = fullName(name);
		int width;
		int height;
		if (heads.contains(full)) {
			width = 100;
			height = 100;
		} else if (pictures.contains(full)) {
			boolean thumb = !full.equals(name);
			width = thumb ? 120 : 480;
			height = thumb ? 90 : 360;
		} else {
			notFound(ex);
			return;
		}
		byte[] png = pngs.computeIfAbsent(name + "@" + width, k -> png(full.hashCode() & 0xFFFFFF, width, height));
		send(ex, 200, "application/octet-stream", png);
	}

	private static byte[] png(int rgb, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new java.awt.Color(rgb));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** "c7_1_s.jpg" and "c7_1.jpg" both give "c7_1.jpg". */
	private static String fullName(String name) {
		int dot = name.lastIndexOf('.');
		String base = dot < 0 ? name : name.substring(0, dot);
		return base.endsWith("_s") ? base.substring(0, base.length() - 2) + name.substring(base.length()) : name;
	}

	private static void notFound(HttpExchange ex) throws IOException {
		send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static JsonObject status(int status) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		return o;
	}

	private static JsonObject status(int status, JsonElement content) {
		JsonObject o = status(status);
		o.add("content", content);
		return o;
	}

	private static JsonObject fields(JsonObject from, String... keys) {
		JsonObject row = new JsonObject();
		for (String key : keys) {
			row.addProperty(key, str(from, key));
		}
		return row;
	}

	/** Adds what is derived rather than stored: the case and site counts and the head photo URL. */
	private static JsonObject counted(JsonObject row, JsonObject c) {
		row.addProperty("casenum", String.valueOf(array(c, "cases").size()));
		row.addProperty("gnum", String.valueOf(array(c, "sites").size()));
		row.addProperty("headphoto", HEAD_URL + str(c, "id") + ".jpg");
		return row;
	}

	private static JsonArray filenames(JsonArray names) {
		JsonArray out = new JsonArray();
		for (JsonElement n : names) {
			JsonObject o = new JsonObject();
			o.add("filename", n);
			out.add(o);
		}
		return out;
	}

	private static <T> List<T> slice(List<T> rows, int page, int size) {
		int from = (page - 1) * size;
		return from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size));
	}

	private static Map<String, String> form(String text) {
		Map<String, String> out = new LinkedHashMap<>();
		if (text == null) {
			return out;
		}
		for (String pair : text.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return out;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** The JDK server reads the request line as ISO-8859-1; undo that for raw UTF-8 bytes. */
	private static String latin1ToUtf8(String s) {
		if (s.chars().anyMatch(ch -> ch > 0xFF) || s.chars().noneMatch(ch -> ch > 0x7F)) {
			return s;
		}
		return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** 1-based page number; absent or invalid means the first page. */
	private static int page(String p) {
		try {
			return Math.max(1, Integer.parseInt(p.trim()));
		} catch (RuntimeException e) {
			return 1;
		}
	}

	private static boolean given(String value) {
		return value != null && !value.isEmpty() && !value.equals("0");
	}

	private static boolean contains(JsonArray values, String wanted) {
		for (JsonElement v : values) {
			if (v.getAsString().equals(wanted)) {
				return true;
			}
		}
		return false;
	}

	private static JsonArray array(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(JsonObject o, String key) {
		try {
			return (int) Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
