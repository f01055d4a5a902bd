package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

/**
 * Stand-in for NoHttp (not served by any registry here): a request whose reply body is parsed to T.
 */
public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    String body;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Sends the JSON as the body, with Content-Type application/json. */
    public void setDefineRequestBodyForJson(JSONObject json) {
        body = json.toString();
    }

    protected abstract T parse(String body) throws Exception;
}
