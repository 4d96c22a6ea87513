/*
 * Formats a file's length for display with a single static helper.
 */
package com.telleren.palmcartreasure.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers for the downloaded-files list.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The file's length as text in B, KB, MB or GB, e.g. 1536 bytes gives "1.50KB". A missing
     * file gives "0B".
     */
    public static String formatFileSize(File file) {
        long size = file.length();
        DecimalFormat format = new DecimalFormat("0.00");
        // Each tier divides by its unit and keeps two decimals. For example, 5 242 880 bytes is
        // below 1024³ and reads "5.00MB", and 1023 bytes reads "1023B". DecimalFormat follows the
        // default locale, so the decimal mark may be a comma.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        } else {
            return format.format(size / (1024d * 1024 * 1024)) + "GB";
        }
    }
}
