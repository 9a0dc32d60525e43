// Stand-in for the app's servers, which cannot be had here. On 127.0.0.1 it plays BJTZ (6099:
// captcha, sign-in, organisations), the user service (8082: login with the MD5 password,
// permissions) and ZZML (8083: storing crop reports and answering the three queries from them),
// plus an FTP server (Apache FtpServer) with Constants' account and a plant/ folder. Users,
// organisations and the first reports come from standin-data.json beside it. The code drawn on
// each captcha is printed and offered to a test's own call through lastCaptchaCode().
package com.example.standin;

import com.ab.util.AbMd5;
import com.example.utils.Constants;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class StandInServers {
	/** the fields of a report, as addManualReport takes them with the suffix _plan or _history */
	private static final String[] REPORT_FIELDS = { "plantName", "plantType", "Area", "growType", "farmerType",
			"farmerName", "telephoneNum", "originPlace", "detailAddress", "colonizeTime", "harvestTime",
			"totalYield", "totalSales", "price" };
	/** the segments a to g of each digit, as bits, for the captcha */
	private static final int[] DIGIT_SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
	private static StandInServers running;

	private final ObjectMapper mapper = new ObjectMapper();
	private final JsonNode data;
	private final Random random = new SecureRandom();
	private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
	private final Map<String, JsonNode> tokens = new ConcurrentHashMap<String, JsonNode>();
	private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final File ftpRoot;
	private volatile String lastCaptchaCode;
	private int lastReportNum;

	/** starts the servers once; later calls return the running ones */
	public static synchronized StandInServers start() throws Exception {
		if (running == null) {
			running = new StandInServers();
		}
		return running;
	}

	@SuppressWarnings("unchecked")
	private StandInServers() throws Exception {
		data = mapper.readTree(StandInServers.class.getResourceAsStream("standin-data.json"));
		for (JsonNode report : data.get("reports")) {
			reports.add(mapper.convertValue(report, LinkedHashMap.class));
			lastReportNum = Math.max(lastReportNum, report.get("reportNum").asInt());
		}
		HttpServer bjtz = server(6099);
		bjtz.createContext("/BJTZ/rest/login/validCode", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				validCode(exchange);
			}
		});
		bjtz.createContext("/BJTZ/rest/login/login", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				return login(exchange, params);
			}
		});
		bjtz.createContext("/BJTZ/rest/login/findSysOrgs", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				String token = exchange.getRequestHeaders().getFirst("token");
				return token != null && tokens.containsKey(token) ? result("code", "1", "data", data.get("orgs"))
						: result("code", "0", "msg", "请先登录");
			}
		});
		HttpServer service = server(8082);
		service.createContext("/service/login", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) throws IOException {
				JsonNode login = mapper.readTree(params.get("loginUser"));
				JsonNode user = user(login.path("userName").asText());
				boolean right = user != null && user.has("profile") && AbMd5.MD5(user.get("password").asText()).equals(login.path("passWord").asText());
				return right ? user.get("profile") : "1";
			}
		});
		service.createContext("/service/Authorization", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				JsonNode user = user(params.get("logdinname"));
				JsonNode permission = user == null ? null : user.get("permissions").get(String.valueOf(params.get("systemcode")));
				if (permission == null) {
					status = 404;
					return "";
				}
				return permission.asText();
			}
		});
		HttpServer zzml = server(8083);
		zzml.createContext("/ZZML/dataEntry/addManualReport", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				return addManualReport(params);
			}
		});
		zzml.createContext("/ZZML/dataEntry/querythematicTable", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> report : reports(params.get("year"))) {
					rows.add(row("rid", report.get("reportNum"), "rname", report.get("plantName"),
							"rplace", report.get("originPlace"), "rdate", report.get("colonizeTime")));
				}
				return rows;
			}
		});
		zzml.createContext("/ZZML/dataEdit/queryReportData", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> report : reports(params.get("year"))) {
					String plantType = params.get("plantType");
					if ((plantType == null || report.get("plantType").contains(plantType))
							&& matches(params.get("originPlace"), report.get("originPlace"))) {
						rows.add(report);
					}
				}
				return rows;
			}
		});
		zzml.createContext("/ZZML/dataStatistic/queryStatisticData", new Answer() {
			Object answer(HttpExchange exchange, Map<String, String> params) {
				// the areas summed by place and crop; null where no report of the group has an area
				Map<String, Map<String, String>> groups = new LinkedHashMap<String, Map<String, String>>();
				for (Map<String, String> report : reports(params.get("year"))) {
					if (matches(params.get("originPlace"), report.get("originPlace"))
							&& matches(params.get("growTyle"), report.get("growType"))
							&& matches(params.get("plantName"), report.get("plantName"))) {
						String key = report.get("originPlace") + "/" + report.get("plantName");
						Map<String, String> group = groups.get(key);
						if (group == null) {
							group = row("originPlace", report.get("originPlace"), "plantName", report.get("plantName"), "area", null);
							groups.put(key, group);
						}
						if (!report.get("area").isEmpty()) {
							group.put("area", new BigDecimal(group.get("area") == null ? "0" : group.get("area"))
									.add(new BigDecimal(report.get("area"))).stripTrailingZeros().toPlainString());
						}
					}
				}
				return new ArrayList<Map<String, String>>(groups.values());
			}
		});
		ftpRoot = Files.createTempDirectory("standin-ftp").toFile();
		new File(ftpRoot, "plant").mkdir();
		startFtp();
	}

	/** the code drawn on the newest captcha */
	public String lastCaptchaCode() {
		return lastCaptchaCode;
	}

	/** a copy of the stored reports */
	public List<Map<String, String>> reports() {
		synchronized (reports) {
			return new ArrayList<Map<String, String>>(reports);
		}
	}

	/** a file under the FTP account's home */
	public File ftpFile(String path) {
		return new File(ftpRoot, path);
	}

	private HttpServer server(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.start();
		return server;
	}

	private void startFtp() throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(Constants.hostName);
		listener.setPort(Constants.port);
		DataConnectionConfigurationFactory dataConnection = new DataConnectionConfigurationFactory();
		dataConnection.setPassiveAddress(Constants.hostName);
		listener.setDataConnectionConfiguration(dataConnection.createDataConnectionConfiguration());
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName(Constants.ftpUserName);
		user.setPassword(Constants.ftpPassword);
		user.setHomeDirectory(ftpRoot.getAbsolutePath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user);
		factory.setUserManager(users);
		factory.createServer().start();
	}

	/** a new session with a fresh random code, drawn as seven-segment digits on a PNG */
	private void validCode(HttpExchange exchange) throws IOException {
		String code = String.format("%04d", random.nextInt(10000));
		String session = UUID.randomUUID().toString();
		captchas.put(session, code);
		lastCaptchaCode = code;
		System.out.println("captcha code: " + code);
		BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 40);
		g.setColor(new Color(30, 60, 150));
		for (int i = 0; i < 4; i++) {
			int segments = DIGIT_SEGMENTS[code.charAt(i) - '0'];
			int x = 12 + i * 22;
			int[][] bars = { { x, 5, 14, 3 }, { x + 12, 5, 3, 15 }, { x + 12, 19, 3, 16 }, { x, 32, 14, 3 },
					{ x, 19, 3, 16 }, { x, 5, 3, 15 }, { x, 18, 14, 3 } };
			for (int s = 0; s < 7; s++) {
				if ((segments & (1 << s)) != 0) {
					g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/BJTZ");
		exchange.getResponseHeaders().add("Content-Type", "image/png");
		send(exchange, 200, png.toByteArray());
	}

	/** "5" for a wrong code (each try uses the session's code up), "2" unknown user, "3" wrong password, "1" signed in */
	private Object login(HttpExchange exchange, Map<String, String> params) {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String expected = cookie == null ? null : captchas.remove(cookie.replaceFirst("^JSESSIONID=", ""));
		if (expected == null || !expected.equals(params.get("validCode"))) {
			return result("code", "5", "msg", "验证码错误");
		}
		JsonNode user = user(params.get("userName"));
		if (user == null) {
			return result("code", "2", "msg", "用户不存在");
		}
		if (!user.get("password").asText().equals(params.get("passWord"))) {
			return result("code", "3", "msg", "密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		exchange.getResponseHeaders().add("token", token);
		return result("code", "1", "msg", "登录成功", "data", result("userInfo", user.get("userInfo")));
	}

	/** flagReport 0 stores a plan report (parameters ..._plan), 1 a history report (..._history) */
	private Object addManualReport(Map<String, String> params) {
		String flag = params.get("flagReport");
		String suffix = "0".equals(flag) ? "_plan" : "1".equals(flag) ? "_history" : null;
		if (suffix == null) {
			return result("responseID", "0", "responseInfo", "flagReport 应为 0 或 1");
		}
		Map<String, String> report = new LinkedHashMap<String, String>();
		for (String field : REPORT_FIELDS) {
			String value = params.get(field + suffix);
			report.put(field.equals("Area") ? "area" : field, value == null || value.equals("null") ? "" : value);
		}
		if (report.get("plantName").isEmpty() || report.get("plantType").isEmpty()
				|| !report.get("colonizeTime").matches("\\d{4}-.*") || !report.get("area").matches("\\d+(\\.\\d+)?")) {
			return result("responseID", "0", "responseInfo", "参数不全");
		}
		String reportNum;
		synchronized (reports) {
			reportNum = String.valueOf(++lastReportNum);
			report.put("reportNum", reportNum);
			report.put("flagReport", flag);
			report.put("pictureInput", reportNum + ".png");
			reports.add(report);
		}
		return result("responseID", "1", "responseInfo", reportNum);
	}

	private JsonNode user(String userName) {
		for (JsonNode user : data.get("users")) {
			if (user.get("userName").asText().equals(userName)) {
				return user;
			}
		}
		return null;
	}

	/** the reports planted in that year */
	private List<Map<String, String>> reports(String year) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> report : reports()) {
			if (report.get("colonizeTime").startsWith(year + "-")) {
				found.add(report);
			}
		}
		return found;
	}

	/** an empty or absent filter matches everything */
	private static boolean matches(String filter, String value) {
		return filter == null || filter.isEmpty() || filter.equals(value);
	}

	private static Map<String, Object> result(Object... pairs) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			result.put((String) pairs[i], pairs[i + 1]);
		}
		return result;
	}

	private static Map<String, String> row(String... pairs) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		return row;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** answers with the query and form parameters decoded: a String as it is, anything else as JSON */
	private abstract class Answer implements HttpHandler {
		int status = 200;

		abstract Object answer(HttpExchange exchange, Map<String, String> params) throws IOException;

		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> params = new HashMap<String, String>();
			decode(exchange.getRequestURI().getRawQuery(), params);
			decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			status = 200;
			Object body = answer(exchange, params);
			byte[] bytes = (body instanceof String ? (String) body : mapper.writeValueAsString(body)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", body instanceof String ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
			send(exchange, status, bytes);
		}

		private void decode(String encoded, Map<String, String> params) {
			if (encoded == null || encoded.isEmpty()) {
				return;
			}
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}
}
