/*
 * Turns files into PDFFileInfo rows for the local PDF list and formats byte counts for display.
 * getFileInfo stores the raw length; formatFileSize is the separate step that renders it.
 */
package com.calbemex.cxlp.ttwq.util;

import com.calbemex.cxlp.ttwq.model.PDFFileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the local PDF list.
 */
public class PDFUtil {

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The unit is the first bound the size falls under, e.g. 1536 gives 1.50KB, while 1023
        // gives 1023B with no decimals.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Name, path, size and last-modified time (TimestampUtil.PATTERN) of a file.
     */
    public static PDFFileInfo getFileInfo(File file) {
        PDFFileInfo info = new PDFFileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getPath());
        info.setFileSize(file.length());
        // Locale.CHINA fixes the digits and symbols of the formatted time to the same PATTERN that
        // TimestampUtil parses.
        info.setTime(new SimpleDateFormat(TimestampUtil.PATTERN, Locale.CHINA).format(new Date(file.lastModified())));
        return info;
    }
}
