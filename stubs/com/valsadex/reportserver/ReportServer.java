package com.valsadex.reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the usage-report server (it cannot be reached here), on this machine's loopback:
 * GET /api/report/mifi/status answers {"data":{"report_enable":…}} from its own setting; POST
 * /api/report/mifi/report keeps the JSON it received and answers {"msg":"success"} when it holds
 * every field the app sends, else an error message.
 */
public class ReportServer {
    private static final String[] FIELDS = {"phone_vendor", "phone_model", "phone_platform", "phone_version",
            "phone_id", "app_name", "app_pkg", "app_version"};

    private final HttpServer server;
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private volatile boolean reportEnable;

    public ReportServer(boolean reportEnable) throws IOException {
        this.reportEnable = reportEnable;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/report/mifi/status", exchange ->
                reply(exchange, "{\"data\":{\"report_enable\":" + this.reportEnable + "}}"));
        server.createContext("/api/report/mifi/report", this::report);
        server.start();
    }

    /** The base address HomepageVM.REPORT_HOST is pointed at, e.g. http://127.0.0.1:40123 */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setReportEnable(boolean reportEnable) {
        this.reportEnable = reportEnable;
    }

    /** The reports received, in order. */
    public List<JSONObject> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void report(HttpExchange exchange) throws IOException {
        String msg = "success";
        try {
            JSONObject report = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            reports.add(report);
            for (String field : FIELDS) {
                if (report.optString(field).isEmpty()) {
                    msg = "missing " + field;
                }
            }
        } catch (Exception e) {
            msg = "bad request";
        }
        reply(exchange, "{\"msg\":\"" + msg + "\"}");
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
