/*
 * Hashes the UTF-8 bytes of a text with MessageDigest and writes each of the 16 digest bytes as
 * two hex digits.
 */
package com.zenbefen.evterio.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
public class MD5 {

    public static String Md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff rather than a
                // sign-extended value, and %02x pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform; a null text fails earlier, in
            // getBytes.
            throw new IllegalStateException(e);
        }
    }
}
