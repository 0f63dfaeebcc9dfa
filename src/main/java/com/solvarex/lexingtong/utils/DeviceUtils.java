/*
 * Derives a fixed device identifier by hashing ANDROID_ID with MD5.
 */
package com.solvarex.lexingtong.utils;

import android.provider.Settings;

import com.solvarex.lexingtong.application.MyApplication;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {

    /**
     * The MD5 of the device's ANDROID_ID, as 32 hex digits.
     */
    public static String getMd5DeviceId() {
        String androidId = Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            // String.valueOf turns a null ANDROID_ID into "null", so a hash is still produced.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads with zeros so that a digest
            // starting with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
