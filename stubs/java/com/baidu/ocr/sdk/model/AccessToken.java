/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served by any registry): written from its
 * callers. Plain stand-in: there is no recognition service and no ID-card camera here.
 */
package com.baidu.ocr.sdk.model;

/** The service's access token. */
public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
