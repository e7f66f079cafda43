/*
 * Writes a short text to a temporary APK file and checks that Md5Utils.fileMd5 returns its full
 * 32-digit lowercase hex digest, keeping the leading zero.
 */
package com.valtemex.system;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class Md5UtilsTest {

    @Test
    public void fileMd5KeepsLeadingZeros() throws Exception {
        File apk = File.createTempFile("download", ".apk");
        Files.write(apk.toPath(), "apk 12".getBytes("UTF-8"));
        assertEquals("0d8e47663be2c2a8bd080e68e0c8f045", Md5Utils.fileMd5(apk));
    }
}
