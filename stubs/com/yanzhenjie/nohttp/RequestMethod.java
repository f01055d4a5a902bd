package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by any registry here): HTTP methods.
 */
public enum RequestMethod {
    GET, POST
}
