// Stand-in for the Small plugin host (net.wequick.small, not served here): a bundle with a patch file
// that upgrade() installs, recording the version the manifest names for it.
package net.wequick.small;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Bundle {
    private final String packageName;
    private final File patchFile;
    private final File installedFile;

    Bundle(String packageName, File dir) {
        this.packageName = packageName;
        this.patchFile = new File(dir, packageName + ".patch");
        this.installedFile = new File(dir, packageName + ".apk");
    }

    public File getPatchFile() {
        return patchFile;
    }

    public boolean upgrade() {
        Integer version = Small.manifestVersion(packageName);
        if (version == null || !patchFile.isFile() || patchFile.length() == 0) {
            return false;
        }
        try {
            Files.move(patchFile.toPath(), installedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return false;
        }
        Small.install(packageName, version);
        return true;
    }
}
