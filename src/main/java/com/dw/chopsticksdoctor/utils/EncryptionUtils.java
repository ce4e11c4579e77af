package com.dw.chopsticksdoctor.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures for the H5 pages' JavaScript bridge.
 */
public class EncryptionUtils {

    /** The lower-case hex MD5 of the parameters followed by the app secret. */
    public static String setParamSign(String signParams, String appSecret) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((signParams + appSecret).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
