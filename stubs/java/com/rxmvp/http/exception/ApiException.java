/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.http.exception;

/**
 * A failed request: the envelope's code and msg, or {@link #NETWORK} when the server could not be
 * reached.
 */
public class ApiException extends RuntimeException {
    public static final int NETWORK = -1;
    public static final int UNKNOWN = -2;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
