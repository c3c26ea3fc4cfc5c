/*
 * Stand-in for the app's remote config server (not reachable from here). It serves POST /config on
 * 127.0.0.1: reads {VersionCode, PkgName, AndroidId}, looks PkgName up in its data file (a JSON
 * object keyed by package name, read on every request) and answers that config as AES/CBC hex text,
 * the encryption NewAdVpn.MCrypt reads. An unknown package gets 404, an unreadable request 400.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.MCrypt;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigServer {
    private final HttpServer http;
    private final String dataFile;
    /** Base URL for the setting "mct.config.url", e.g. http://127.0.0.1:40123/ */
    public final String url;

    private ConfigServer(int port, String dataFile) throws Exception {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/config", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Port 0 picks a free port. */
    public static ConfigServer start(int port) throws Exception {
        return new ConfigServer(port, "stubs/data/config.json");
    }

    public static ConfigServer start(int port, String dataFile) throws Exception {
        return new ConfigServer(port, dataFile);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        int status;
        String answer;
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = request.get("PkgName").getAsString();
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement config = data.get(pkg);
            if (config == null) {
                status = 404;
                answer = "unknown package " + pkg;
            } else {
                status = 200;
                answer = encrypt(config.toString());
            }
        } catch (Exception e) {
            status = 400;
            answer = "bad request: " + e;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MCrypt.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(MCrypt.IV.getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
