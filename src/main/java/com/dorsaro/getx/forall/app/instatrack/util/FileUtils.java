/*
 * Holds one static copy helper that streams a file's bytes into another path; the class cannot be
 * instantiated.
 */
package com.dorsaro.getx.forall.app.instatrack.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies source over target, creating target's directory. */
    public static void copy(File source, File target) throws IOException {
        File dir = target.getParentFile();
        // dir is null when target has no parent in its path, such as a bare file name; the copy
        // then goes to the current directory with nothing created. A directory that already exists
        // is fine.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // FileOutputStream truncates an existing target, and try-with-resources closes both
        // streams even when read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream; each pass writes only the count bytes actually
            // read, so a short last read such as 100 of 8192 bytes adds no stale data.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
