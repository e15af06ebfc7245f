/*
 * Converts dates in PATTERN form to epoch seconds; PDFUtil formats file times with the same
 * PATTERN.
 */
package com.calbemex.cxlp.ttwq.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimestampUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Seconds since the epoch of a PATTERN date, so the value still fits an int; 0 if unreadable.
     */
    public static long toTimestamp(String date) {
        try {
            // The date is read in the device's default time zone, and dividing by 1000 drops the
            // milliseconds; e.g. "1970-01-01 08:00:00" gives 0 in UTC+8.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
