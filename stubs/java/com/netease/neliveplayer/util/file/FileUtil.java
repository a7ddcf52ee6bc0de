// Stand-in for the neliveplayer SDK's FileUtil (com.netease.neliveplayer.util.file).
package com.netease.neliveplayer.util.file;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The bytes of a file, or of all files under a folder; 0 when it does not exist.
     */
    public static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
