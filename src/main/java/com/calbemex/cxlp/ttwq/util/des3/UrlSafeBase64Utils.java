/*
 * Encodes text as UTF-8 bytes, then as URL-safe Base64.
 */
package com.calbemex.cxlp.ttwq.util.des3;

import java.nio.charset.StandardCharsets;

/**
 * URL-safe Base64 ('-' and '_' for '+' and '/', padding kept), the form Qiniu's image
 * processing parameters take.
 */
public class UrlSafeBase64Utils {

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line; without it, android.util.Base64 inserts line
        // breaks every 76 characters, which would break a URL parameter.
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }
}
