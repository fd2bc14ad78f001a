/*
 * Stand-in for the app's server, which the code names http://203.0.113.10 and which can't be had here: a small
 * working replacement on the JDK's com.sun.net.httpserver. It serves the endpoints the app calls (/api/, /app/,
 * /dong/), the billing service's /ybk_uni_jh/ and the media URLs it hands out (/files/), and computes every answer
 * from the request and its own small data set: data.txt beside this file; thumbnails and media are made at start-up.
 * Replies take the forms the app's parsers read: JSON {"code":0,...} (NetworkManager, CallDataLoader), "200,..." for
 * the SMS code pair, version.xml for the update check, "success" for an upload, and the billing service's
 * {"resultCode":...}, which never reports a payment as made.
 * Alone: mvn -q test-compile exec:java@server [-Dexec.args=PORT] (default 8080); the app then runs with
 * -Dcallshow.server=http://127.0.0.1:PORT. Tests start it through Host.reset() (Host.server).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

	/** Items in one page of a video list. */
	static final int PAGE = 4;
	static final String DATA = "stubs/server/stubserver/data.txt";
	static final String APK = "/files/app/callshow.apk";

	private final HttpServer http;
	/** Where the server answers, e.g. http://127.0.0.1:8080 (the value for callshow.server). */
	public final String address;
	/** The version that version.xml reports (-Dstubserver.version, default 1.0); a test may set it. */
	public volatile String version = System.getProperty("stubserver.version", "1.0");
	/** Tab titles of the 精彩 page, sent with every list; a test may set them. */
	public volatile String[] tabTitles = { "热门", "电影", "秀豆区", "其他", "图片" };
	final List<Video> videos = new ArrayList<>();
	final Map<Integer, User> users = new LinkedHashMap<>();
	/** Phone number -> the SMS code sent to it and not used yet. */
	final Map<String, String> codes = new HashMap<>();
	final Map<String, byte[]> media = new HashMap<>();
	final List<String> orders = new ArrayList<>();
	/** Uploaded files and sms.txt (each code as the phone would receive it). */
	final File dir;
	final Random random = new Random();

	static class Video {
		int id, type, price, plays, owner;
		boolean marvellous;
		String kind, title, file;

		String thumb() {
			return "/files/videos/thumb_" + id + (id % 2 == 0 ? ".jpg" : ".png");
		}

		String json(String base, String time) {
			return "{\"id\":" + id + ",\"title\":" + q(title) + ",\"imgPath\":" + q(base + thumb()) + ",\"videoPath\":"
					+ q(base + file) + ",\"videoTypeMain\":" + type + ",\"price\":" + price + ",\"time\":" + q(time) + "}";
		}
	}

	static class User {
		int id, gold, card;
		String phone, isVip = "1";
		/** Contact number -> video shown to that contact when I call (linkmenCard) / ring video (linkmenVideo). */
		final Map<String, Integer> cards = new HashMap<>(), rings = new HashMap<>();
		final List<String> recharges = new ArrayList<>();
		/** Video id -> consume record. */
		final Map<Integer, String> bought = new LinkedHashMap<>();

		/** The reply that hands the user to NetworkManager (what 1), with more fields if given. */
		String reply(String more) {
			return "{\"code\":0,\"user\":{\"id\":" + id + ",\"phoneNum\":" + q(phone) + ",\"isVip\":" + q(isVip)
					+ ",\"gold\":" + gold + ",\"defaultCardVideoId\":" + card + "}" + more + "}";
		}
	}

	private StubServer(int port) throws IOException {
		for (String line : Files.readAllLines(new File(DATA).toPath())) {
			String[] f = line.split("\\|");
			if (f[0].equals("video")) {
				Video v = new Video();
				v.id = num(f[1]);
				v.type = num(f[2]);
				v.kind = f[3];
				v.price = num(f[4]);
				v.marvellous = f[5].equals("1");
				v.plays = num(f[6]);
				v.owner = num(f[7]);
				v.title = f[8];
				v.file = "/files/videos/video_" + v.id + "." + v.kind;
				videos.add(v);
				media.put(v.thumb(), image(v.id, v.thumb().substring(v.thumb().length() - 3)));
				media.put(v.file, content(v.id, v.kind, v.title));
			} else if (f[0].equals("user")) {
				User u = new User();
				u.id = num(f[1]);
				u.phone = f[2];
				u.gold = num(f[3]);
				u.isVip = f[4];
				u.card = num(f[5]);
				users.put(u.id, u);
			} else if (f[0].equals("recharge")) {
				users.get(num(f[1])).recharges.add("{\"time\":" + q(f[2]) + ",\"code\":" + q(f[3]) + ",\"recharge\":" + f[4] + "}");
			}
		}
		for (int i = 0; i < 4; i++) {
			media.put("/files/videos/videoShowPics/gallery_" + i + ".jpg", image(20 + i, "jpg"));
		}
		media.put(APK, zip(new byte[][] { "callshow update".getBytes() }, "AndroidManifest.xml"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		address = "http://127.0.0.1:" + http.getAddress().getPort();
		dir = new File("target/stubserver-" + http.getAddress().getPort());
		new File(dir, "upload").mkdirs();
	}

	/** Starts a server on the port (0 = a free one). */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** The SMS code last sent to the number and not used yet (null if none), as the phone received it. */
	public synchronized String smsCode(String phone) {
		return codes.get(phone);
	}

	/** The contacts' videos the server holds for the user of the phone (linkmenCard or linkmenVideo): number -> video id. */
	public synchronized Map<String, Integer> linkmen(String phone, String type) {
		for (User u : users.values()) {
			if (phone.equals(u.phone)) {
				return new HashMap<>(type.equals("linkmenCard") ? u.cards : u.rings);
			}
		}
		return null;
	}

	/** Sets the VIP level the server keeps for the user ("1" = not VIP); the billing never pays, so only a test sets it. */
	public synchronized void vip(int userId, String isVip) {
		users.get(userId).isVip = isVip;
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? num(args[0]) : 8080);
		System.out.println("[stubserver] " + server.address + " (run the app with -Dcallshow.server=" + server.address + ")");
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = ex.getRequestBody().readAllBytes();
		Map<String, String> p = params(ex.getRequestURI().getRawQuery());
		if (type == null || !type.startsWith("multipart/")) {
			p.putAll(params(new String(body, StandardCharsets.UTF_8)));
		}
		System.out.println("[stubserver] " + path + " " + p);
		String reply;
		switch (path) {
		case "/api/getVideoInfo.php":
			reply = videoList(p, base);
			break;
		case "/dong/getVideoSimpleInfo.php":
			Video video = video(num(p.get("id")));
			reply = video == null ? fail("没有这个视频") : "{\"code\":0,\"video\":" + video.json(base, "") + "}";
			break;
		case "/api/updateUserInfo.php":
		case "/app/updateUserInfo.php":
		case "/dong/updateUserInfo.php":
			reply = updateUser(p);
			break;
		case "/dong/upload.php":
		case "/app/upload.php":
			reply = upload(p, type, body);
			break;
		case "/dong/recordCount.php":
			Video played = video(num(p.get("id")));
			reply = played == null ? fail("没有这个视频") : "{\"code\":0,\"count\":" + ++played.plays + "}";
			break;
		case "/dong/consume.php":
			reply = consume(users.get(num(p.get("userId"))), video(num(p.get("videoId"))), base);
			break;
		case "/api/rechargeRecord.php":
		case "/api/consumeRecord.php":
			User user = users.get(num(p.get("userId")));
			reply = user == null ? fail("用户不存在") : "{\"code\":0,\"records\":[" + String.join(",",
					path.contains("recharge") ? user.recharges : new ArrayList<>(user.bought.values())) + "]}";
			break;
		case "/dong/sms/getCode.php":
			reply = sendCode(p.getOrDefault("mobileNum", ""));
			break;
		case "/dong/sms/identifyingCode.php":
			String phone = p.getOrDefault("mobileNum", "");
			boolean right = codes.containsKey(phone) && codes.get(phone).equals(p.get("code"));
			reply = right ? "200," + codes.remove(phone) : "400,验证码错误";
			break;
		case "/app/versionUpdate/version.xml":
			reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<version>" + version + "</version>\n<url>" + base
					+ APK + "</url>\n<description>新版本 " + version + "</description>\n</update>\n";
			break;
		case "/dong/getCallVideo.php":
			reply = callVideo(p, base);
			break;
		case "/ybk_uni_jh/fee.php":
			// 计费点下单：给出订单号，但支付从不完成
			boolean valid = p.getOrDefault("tel", "").matches("1\\d{10}") && num(p.get("money")) > 0;
			if (valid) {
				orders.add(String.valueOf(100000 + orders.size()));
			}
			reply = valid ? "{\"resultCode\":\"200000\",\"orderid\":" + q(orders.get(orders.size() - 1)) + "}"
					: "{\"resultCode\":\"400001\"}";
			break;
		case "/ybk_uni_jh/callback.php":
			reply = "{\"resultCode\":\"" + (orders.contains(p.get("orderid")) ? "400002" : "400003") + "\"}";
			break;
		default:
			sendFile(ex, path);
			return;
		}
		send(ex, 200, reply.getBytes(StandardCharsets.UTF_8));
	}

	/** getVideoInfo.php: the page's videos after the one with id lastId (0 = from the start). */
	private String videoList(Map<String, String> p, String base) {
		String page = p.getOrDefault("whichPage", "");
		String keyword = p.getOrDefault("keyword", "").toLowerCase();
		boolean ranking = page.equals("ranking") || page.equals("recommend");
		List<Video> list = new ArrayList<>();
		for (Video v : videos) {
			boolean in;
			if (page.equals("marvellous")) {
				in = v.marvellous;
			} else if (ranking) {
				in = !v.kind.equals("html");
			} else if (page.equals("noFree")) {
				in = v.price > 0;
			} else if (page.equals("search")) {
				in = !keyword.isEmpty() && v.title.toLowerCase().contains(keyword);
			} else if (page.isEmpty()) {
				// the user's own uploads: keyword is the user id
				in = v.owner > 0 && String.valueOf(v.owner).equals(keyword);
			} else {
				// comic, music, movies, other, users, ringPics: orderBy is the category
				in = v.type == num(p.get("orderBy"));
			}
			if (in) {
				list.add(v);
			}
		}
		list.sort(ranking ? Comparator.comparingInt((Video v) -> -v.plays).thenComparingInt(v -> -v.id)
				: Comparator.comparingInt((Video v) -> -v.id));
		int lastId = num(p.get("lastId"));
		int from = lastId == 0 ? 0 : list.size();
		for (int i = 0; lastId != 0 && i < list.size(); i++) {
			from = list.get(i).id == lastId ? i + 1 : from;
		}
		StringBuilder out = new StringBuilder("{\"code\":0,\"videos\":[");
		for (int i = from; i < Math.min(from + PAGE, list.size()); i++) {
			out.append(i > from ? "," : "").append(list.get(i).json(base, ""));
		}
		out.append("],\"tabTitles\":[");
		for (int i = 0; i < tabTitles.length; i++) {
			out.append(i > 0 ? "," : "").append(q(tabTitles[i]));
		}
		return out.append("]}").toString();
	}

	private String updateUser(Map<String, String> p) {
		String type = p.getOrDefault("updateType", "");
		String phone = p.getOrDefault("myPhoneNum", "");
		User user = null;
		for (User u : users.values()) {
			user = phone.equals(u.phone) ? u : user;
		}
		if (type.equals("bindPhone")) {
			if (!phone.matches("1\\d{10}")) {
				return fail("手机号不正确");
			}
			// 号码已注册则取该用户，否则绑定到请求的用户，没有时新建
			user = user != null ? user : users.get(num(p.get("userId")));
			if (user == null) {
				user = new User();
				user.id = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
				users.put(user.id, user);
			}
			user.phone = phone;
			return user.reply("");
		}
		if (user == null) {
			return fail("用户不存在");
		}
		String[] old = p.getOrDefault("oldLinkmenInfo", "").split(",");
		String[] now = p.getOrDefault("newLinkmenInfo", "").split(",");
		if (type.equals("updateCard")) {
			// default,<video id>: a card video needs VIP (isVip other than 1), or that video bought
			int card = num(now[now.length - 1]);
			if (user.isVip.equals("1") && !user.bought.containsKey(card)) {
				return fail("开通名片会员后可进行设置");
			}
			user.card = card;
		} else if (type.equals("linkmenCard") || type.equals("linkmenVideo")) {
			// number,<video id>: the contact's video; a number alone: the contact's number changed
			Map<String, Integer> map = type.equals("linkmenCard") ? user.cards : user.rings;
			Integer id = map.remove(old[0]);
			id = now.length > 1 ? Integer.valueOf(num(now[1])) : id;
			if (id != null) {
				map.put(now[0], id);
			}
		} else {
			return fail("updateType");
		}
		return user.reply("");
	}

	/** consume.php: a paid video costs its price in gold once; refused when the gold is too little. VIP level 4 watches free. */
	private String consume(User user, Video video, String base) {
		if (user == null || video == null) {
			return fail("用户或视频不存在");
		}
		if (!user.bought.containsKey(video.id) && !user.isVip.equals("4")) {
			if (user.gold < video.price) {
				return fail("秀豆不足");
			}
			user.gold -= video.price;
			user.bought.put(video.id, video.json(base, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		}
		return user.reply(",\"videoPath\":" + q(base + video.file));
	}

	/** upload.php: stores the file of the multipart body as a new upload of user id. */
	private String upload(Map<String, String> p, String type, byte[] body) throws IOException {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int b = type == null ? -1 : type.indexOf("boundary=");
		int head = text.indexOf("\r\n\r\n");
		if (b < 0 || head < 0) {
			return "fail";
		}
		int end = text.lastIndexOf("\r\n--" + type.substring(b + 9));
		String name = text.substring(0, head).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
		Video v = new Video();
		v.id = videos.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
		v.type = 4;
		v.owner = num(p.get("id"));
		v.title = p.getOrDefault("fileShowName", "");
		v.kind = name.substring(name.lastIndexOf('.') + 1);
		v.file = "/files/upload/" + v.id + "_" + new File(name).getName();
		Files.write(new File(dir, v.file.substring(7)).toPath(), Arrays.copyOfRange(body, head + 4, end < head ? body.length : end));
		media.put(v.thumb(), image(v.id, v.thumb().substring(v.thumb().length() - 3)));
		videos.add(v);
		return "success";
	}

	private String sendCode(String phone) throws IOException {
		if (!phone.matches("1\\d{10}")) {
			return "400,手机号不正确";
		}
		String code;
		do { // a new code, never the one still pending for the number
			code = String.format("%04d", random.nextInt(10000));
		} while (code.equals(codes.get(phone)));
		codes.put(phone, code);
		System.out.println("[stubserver] SMS to " + phone + ": " + code);
		Files.write(new File(dir, "sms.txt").toPath(), (phone + " " + code + "\n").getBytes(),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return "200,验证码已发送";
	}

	/** getCallVideo.php: the video the other party set for me: card (callType 1) or ring (2). */
	private String callVideo(Map<String, String> p, String base) {
		String me = p.getOrDefault("myPhoneNum", "");
		for (User other : users.values()) {
			if (other.phone != null && other.phone.equals(p.get("otherPhoneNum"))) {
				Integer id = "2".equals(p.get("callType")) ? other.rings.get(me) : other.cards.getOrDefault(me, other.card);
				Video v = id == null ? null : video(id);
				return v == null ? fail("没有设置视频") : "{\"code\":0,\"video\":" + v.json(base, "") + "}";
			}
		}
		return fail("用户不存在");
	}

	private void sendFile(HttpExchange ex, String path) throws IOException {
		byte[] data = media.get(path);
		File file = new File(dir, path.replaceFirst("^/files/", ""));
		if (data == null && path.startsWith("/files/upload/") && file.isFile()) {
			data = Files.readAllBytes(file.toPath());
		}
		if (data == null) {
			send(ex, 404, "not found".getBytes());
			return;
		}
		String type = URLConnection.guessContentTypeFromName(path);
		ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		// 断点续传：Range: bytes=N-
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = range != null && range.matches("bytes=\\d+-") ? num(range.substring(6, range.length() - 1)) : 0;
		if (from > 0 && from < data.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
			send(ex, 206, Arrays.copyOfRange(data, from, data.length));
		} else {
			send(ex, 200, data);
		}
	}

	private Video video(int id) {
		for (Video v : videos) {
			if (v.id == id) {
				return v;
			}
		}
		return null;
	}

	private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	/** A media file of the kind: a picture, frames in a zip, a page, or an mp4 header with a few bytes of data. */
	private static byte[] content(int id, String kind, String title) throws IOException {
		switch (kind) {
		case "jpg":
		case "png":
		case "gif":
			return image(id, kind);
		case "zip":
			return zip(new byte[][] { image(id, "png"), image(id + 1, "png"), image(id + 2, "png") }, "frame.png");
		case "html":
			return ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
		default:
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(24);
			out.writeBytes("ftypisom");
			out.writeInt(0x200);
			out.writeBytes("isommp41");
			out.writeInt(16);
			out.writeBytes("mdat");
			out.writeLong(id);
			return bytes.toByteArray();
		}
	}

	/** A 64x48 picture of one colour (the colour told by seed). */
	private static byte[] image(int seed, String format) throws IOException {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = java.awt.Color.HSBtoRGB(seed * 0.13f % 1f, 0.6f, 0.9f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	private static byte[] zip(byte[][] entries, String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (int i = 0; i < entries.length; i++) {
				out.putNextEntry(new ZipEntry(entries.length > 1 ? i + "_" + name : name));
				out.write(entries[i]);
			}
		}
		return bytes.toByteArray();
	}

	private static Map<String, String> params(String query) {
		Map<String, String> map = new HashMap<>();
		for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static String fail(String message) {
		return "{\"code\":1,\"msg\":" + q(message) + "}";
	}

	static String q(String s) {
		return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
