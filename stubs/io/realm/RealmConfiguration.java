// Stands in for io.realm.RealmConfiguration (Realm Java 1.x, Builder(Context) form): names the
// Realm file under the app's files dir; the in-memory Realm stand-in is kept per file path. The
// schema version is not kept: the store lives in memory only, so there is no older schema to migrate.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, name));
        }
    }
}
