/*
 * Reads a whole file into memory and returns it as Base64 without line breaks; any failure, such
 * as a missing file, gives an empty string.
 */
package com.fenrilio.helper.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件转 Base64（无换行），读不到时返回 ""
 */
public class UtilBase64 {

    public static String encodeBase64File(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reading stops at the first read that returns zero or less.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
