// Stand-in for the SDK's own server (the game's ad and account server, which is not rebuilt).
// Listens on 127.0.0.1:9000 and answers the activation, real-name and advertisement requests;
// it also serves the promo's GIF, its page and a placeholder package.
// Run: java stubs/server/cjmserver/SdkServer.java [--update] [--forced] [--ad-type 1|2]
package cjmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class SdkServer {
    public static final int PORT = 9000;
    /** The host the SDK's test configuration names; hosts files point it at this machine. */
    public static final String BASE = "http://ads.example:" + PORT;
    public static final String GAME_NAME = "星际跳跃";

    /** An update is named in the activation answer. */
    public volatile boolean updateOnOffer;
    /** The real-name check is forced. */
    public volatile boolean forced;
    /** 1: the ad links a web page; 2: it links a package. */
    public volatile int adType = 1;

    private final HttpServer server;

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("SdkServer: " + exchange.getRequestMethod() + " " + path + " " + body);
        boolean post = "POST".equals(exchange.getRequestMethod());
        switch (path) {
            case "/activate":
                if (post) {
                    reply(exchange, 200, "application/json", json(1, "激活成功", activation()));
                    return;
                }
                break;
            case "/identify":
                if (post) {
                    boolean complete = !field(body, "name").isEmpty() && !field(body, "idCard").isEmpty()
                            && !field(body, "tel").isEmpty();
                    reply(exchange, 200, "application/json",
                            complete ? json(1, "认证成功", "{}") : json(0, "实名信息不完整", "{}"));
                    return;
                }
                break;
            case "/advertisement":
                if (post) {
                    String link = adType == 2 ? BASE + "/files/game.zip" : BASE + "/files/page.html";
                    reply(exchange, 200, "application/json", json(1, "ok", "{\"gameName\":\"" + GAME_NAME
                            + "\",\"gifUrl\":\"" + BASE + "/files/ad.gif\",\"link\":\"" + link
                            + "\",\"type\":" + adType + "}"));
                    return;
                }
                break;
            case "/files/ad.gif":
                reply(exchange, 200, "image/gif", gif());
                return;
            case "/files/page.html":
                reply(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + GAME_NAME + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            case "/files/game.zip":
                reply(exchange, 200, "application/zip", placeholderPackage());
                return;
            default:
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        reply(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
    }

    private String activation() {
        String identifity = "\"identifity\":{\"nameUpState\":" + (forced ? 1 : 0) + ",\"myState\":0,\"fcmState\":0}";
        if (!updateOnOffer) {
            return "{" + identifity + "}";
        }
        return "{\"name\":\"bridge\",\"ver\":\"2.0\",\"explain\":\"新版本：修复已知问题\",\"must\":false,\"link\":\""
                + BASE + "/files/game.zip\"," + identifity + "}";
    }

    private static byte[] json(int code, String msg, String data) {
        return ("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
    }

    /** A flat string value of the JSON body, "" when absent. */
    private static String field(String body, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    /** A placeholder GIF: one orange square. */
    private static byte[] gif() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        return out.toByteArray();
    }

    /** A placeholder package: a zip with one text entry. */
    private static byte[] placeholderPackage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("placeholder package".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        List<String> options = Arrays.asList(args);
        SdkServer server = new SdkServer();
        server.updateOnOffer = options.contains("--update");
        server.forced = options.contains("--forced");
        int typeAt = options.indexOf("--ad-type");
        if (typeAt >= 0 && typeAt + 1 < options.size()) {
            server.adType = Integer.parseInt(options.get(typeAt + 1));
        }
        server.start();
        System.out.println("SdkServer listening on 127.0.0.1:" + PORT);
    }
}
