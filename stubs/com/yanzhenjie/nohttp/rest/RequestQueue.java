package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for NoHttp (not served by any registry here): runs each request with HttpURLConnection
 * off the main thread and calls the listener back on the main thread - onSucceed with any HTTP
 * reply whose body parses, onFailed on a connection or parse error.
 */
public class RequestQueue {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        mainHandler.post(() -> listener.onStart(what));
        new Thread(() -> {
            int code = -1;
            Response<T> response;
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod(request.method.name());
                if (request.body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                connection.disconnect();
                response = new Response<>(code, request.parse(bytes.toString("UTF-8")));
                ok = true;
            } catch (Exception e) {
                response = new Response<>(code, null);
            }
            Response<T> result = response;
            boolean succeeded = ok;
            mainHandler.post(() -> {
                if (succeeded) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, result);
                }
                listener.onFinish(what);
            });
        }).start();
    }

    /** Each request here runs on a thread of its own that ends with it: no dispatcher to end. */
    public void stop() {
    }
}
