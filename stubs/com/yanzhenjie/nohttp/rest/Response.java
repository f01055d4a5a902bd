package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp (not served by any registry here): a reply's HTTP code and parsed body.
 */
public class Response<T> {
    private final int code;
    private final T result;

    Response(int code, T result) {
        this.code = code;
        this.result = result;
    }

    /** HTTP status code, -1 when no reply came. */
    public int responseCode() {
        return code;
    }

    public T get() {
        return result;
    }
}
