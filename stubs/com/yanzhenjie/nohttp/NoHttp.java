package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by any registry here): the factory calls
 * the app makes.
 */
public class NoHttp {
    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new Request<JSONObject>(url, method) {
            @Override
            protected JSONObject parse(String body) throws JSONException {
                return new JSONObject(body);
            }
        };
    }
}
