/*
 * Computes a file's MD5 as lowercase hex by streaming the file through MessageDigest in 1 KB
 * chunks. It returns null when the argument is not a regular file or when reading fails.
 */
package com.valtemex.system;

import com.valtemex.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
    private final static String TAG = Md5Utils.class.getSimpleName();

    private final static String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String fileMd5(File f) {
        MessageDigest digest;
        FileInputStream in = null;
        String md5 = null;
        if(f.isFile()) {
            byte buffer[] = new byte[1024];
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(f);
                int len;
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
                BigInteger bigInt = new BigInteger(1, digest.digest());
                // A positive BigInteger drops leading zero bytes, so %032x pads the result back to
                // 32 hex digits. Example: a digest starting with byte 0x0a prints as "0a…" rather
                // than "a…".
                md5 = String.format("%032x", bigInt);
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(in);
                return md5;
            }
        }
        return md5;
    }
}
