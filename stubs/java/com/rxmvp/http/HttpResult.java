/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.http;

/**
 * The server's envelope {"code":100,"msg":"...","data":...}; code 100 means success.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
