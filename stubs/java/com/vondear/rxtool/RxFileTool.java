// Stand-in for the RxTool library (com.vondear.rxtool): it is not served by the registries here, so the
// members this app calls are written from their callers and done with the platform.
package com.vondear.rxtool;

import java.io.File;
import java.util.Locale;

/**
 * File helpers.
 */
public class RxFileTool {

    /**
     * Size of the file for people to read, such as "512B", "12.50KB" or "3.20MB".
     */
    public static String getFileSize(File file) {
        long bytes = file.length();
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }

    /**
     * Deletes the file at the path; true only if a file was there and is now gone.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
