/*
 * Measures disk usage: computeSize returns a plain file's length or recursively sums every entry
 * under a directory.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public static long computeSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long totalSize = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error, so an unreadable directory counts as 0; for
        // example, files of 10 and 20 bytes plus a subfolder holding 5 give 35.
        if (files != null) {
            for (File child : files) {
                totalSize += computeSize(child);
            }
        }
        return totalSize;
    }
}
