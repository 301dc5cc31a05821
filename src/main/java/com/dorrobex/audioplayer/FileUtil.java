package com.dorrobex.audioplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /** path is absolute. */
    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Copies the stream to dir + name (dir ends with "/"), creating dir first, and closes it. */
    public File writeToSDCard(String dir, String name, InputStream in) throws IOException {
        // Creating a directory that already exists is harmless; if dir cannot be made,
        // FileOutputStream throws.
        new File(dir).mkdirs();
        File file = new File(dir + name);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write throws, so the caller must not
            // reuse in.
            out.close();
            in.close();
        }
        return file;
    }
}
