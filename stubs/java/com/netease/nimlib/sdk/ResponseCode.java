/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nimlib.sdk;

/** Failure codes handed to callbacks. */
public final class ResponseCode {
    /** The IM server did not answer; what every request but a login gets here. */
    public static final int RES_ETIMEOUT = 408;
    public static final int RES_EXCEPTION = 1000;

    private ResponseCode() {
    }
}
