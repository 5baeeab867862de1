/*
 * Computes lowercase hex MD5 strings for text, byte arrays and files through one static
 * MessageDigest that all calls share. The string methods reduce to md5(byte[]), which feeds the
 * digest and renders its 16 bytes as 32 hex characters through toHex and appendHex. The methods
 * that touch the digest are synchronized, so concurrent callers cannot interleave update and
 * digest on the shared instance.
 */
package com.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static String md5(String s) {
        // Null or whitespace-only input returns null rather than a hash.
        if (null == s || s.trim().length() <= 0) {
            return null;
        }
        return md5(s.getBytes());
    }

    public static String md5WithSalt(String s) {
        // Empty input yields "" here, while md5 gives null.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // A fixed suffix is appended before hashing, so the result differs from md5 of the bare
        // text.
        return md5(s+"http://www.placeholder-site.example/");
    }

    public static boolean verify(String plaintext, String md5) {
        String m1 = md5(plaintext);
        // False whenever plaintext is blank, because md5 then returns null.
        return m1 != null && m1.equals(md5);
    }

    private static String toHex(byte[] bytes) {

        return toHexRange(bytes, 0, bytes.length);
    }

    private static String toHexRange(byte[] bytes, int from, int to) {

        StringBuffer stringbuffer = new StringBuffer(to * 2);

        for (int i = from; i < to + from; i++) {
            appendHex(bytes[i], stringbuffer);
        }

        return stringbuffer.toString();
    }

    private static void appendHex(byte b, StringBuffer stringbuffer) {
        // Masking keeps sign extension out of the index, so byte 0x3a gives '3' then 'a', and -1
        // gives "ff".
        char c0 = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];
        stringbuffer.append(c0).append(c1);
    }

    public static synchronized String md5File(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            //该对象通过使用 update()方法处理数据
            digest.update(buffer, 0, len);
        }
        in.close();
        // digest() also resets the shared instance, so the next call starts from an empty state.
        return toHex(digest.digest());
    }

    public static synchronized String md5(byte[] m) {
        digest.update(m);
        return toHex(digest.digest());
    }
}
