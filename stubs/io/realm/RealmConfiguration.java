// Stands in for io.realm.RealmConfiguration (Realm Java 1.x, Builder(Context) form): names the
// Realm file under the app's files dir; the in-memory Realm stand-in is kept per file path.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final File file;
    private final long schemaVersion;

    private RealmConfiguration(File file, long schemaVersion) {
        this.file = file;
        this.schemaVersion = schemaVersion;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private long schemaVersion;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, name), schemaVersion);
        }
    }
}
