/*
 * File copying with quiet closing: copy streams one file to another through a buffer and closes
 * both streams through close, which prints close failures and drops them.
 */
package com.zentelin.iphone.launcher.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtil {
    private IOUtil() {
    }

    /**
     * Null is skipped, so a stream that never opened can be passed.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Copies one file, making the target's folder when needed. */
    public static void copy(File from, File to) throws IOException {
        // Makes the target's folders first, so a backup folder need not exist beforehand.
        to.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, and each pass writes only the n bytes just read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams close in finally, so a failed open or write does not leak the other
            // stream.
            close(in);
            close(out);
        }
    }
}
