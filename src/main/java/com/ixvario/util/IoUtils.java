/*
 * Small stream and file helpers for copying, reading UTF-8 text and MD5 hashing to lowercase hex.
 * The file helpers open their own streams and close them in a finally block. They report failure
 * through a return value such as -1, null or an empty string instead of throwing.
 */
package com.ixvario.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;

public abstract class IoUtils {


    public static String toHex(byte[] md) {
        StringBuilder buf = new StringBuilder("");
        // Null or empty input gives null; each byte is masked to 0..255 and padded to two digits,
        // so -1 becomes "ff" and 10 becomes "0a".
        if (md == null || md.length <= 0) return null;
        for (int i = 0; i < md.length; i++) {
            String s = Integer.toHexString(md[i] & 0xFF);
            if (s.length() < 2) {
                buf.append(0);
            }
            buf.append(s);
        }
        return buf.toString();
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns 0 on success and -1 on any failure, including a target path with no parent
     * directory.
     */
    public static int copyFile(String oldPath /*sourceFile*/, String filePath /*targetFile*/) {
        InputStream inStream = null;
        OutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath);
            new File(filePath).getParentFile().mkdirs();
            fs = new FileOutputStream(filePath);
            byte buffer[] = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, length);
            }
            // Closing here and again in finally is harmless, because a second close on these
            // streams does nothing.
            inStream.close();
            fs.close();
        } catch (Exception e) {
            return -1;
        } finally {
            closeQuietly(inStream);
            closeQuietly(fs);
        }
        return 0;

    }

    /**
     * Returns null for a path that is not a regular file or on a read error; otherwise returns 32
     * lowercase hex characters.
     */
    public static String md5(File file) {
        if (!file.isFile()) return null;
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
        return toHex(digest.digest());
    }

    public static String readFile(String path /*FilePath*/) {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the result
            // is "".
            return readStream(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Always closes the given stream, even on success, so callers cannot reuse it.
     */
    public static String readStream(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF8"));
            StringBuilder sb = new StringBuilder();
            int cnt;
            char[] tmp = new char[1024];
            while ((cnt = reader.read(tmp, 0, 1024)) > 0) {
                sb.append(tmp, 0, cnt);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return "";
    }
}
