// Stand-in for the Small plugin host (net.wequick.small, not served here): keeps the bundle manifest
// and the installed bundle versions in memory; bundles are upgraded from their patch files.
package net.wequick.small;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps bundle state in static maps: updateManifest replaces the manifest with every bundles entry
 * that has a pkg, a missing version reading as 0, and bundle files sit in a temp directory made at
 * first use.
 */
public final class Small {
    private static final Map<String, Integer> installed = new HashMap<>();
    private static final Map<String, Integer> manifest = new HashMap<>();
    private static File baseDir;

    private Small() {
    }

    public static synchronized Map<String, Integer> getBundleVersions() {
        return new HashMap<>(installed);
    }

    public static synchronized boolean updateManifest(JSONObject json, boolean force) {
        JSONArray list = json.optJSONArray("bundles");
        if (list == null) {
            return false;
        }
        manifest.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && item.has("pkg")) {
                manifest.put(item.optString("pkg"), item.optInt("version"));
            }
        }
        return true;
    }

    public static synchronized Bundle getBundle(String packageName) {
        return new Bundle(packageName, dir());
    }

    static synchronized Integer manifestVersion(String packageName) {
        return manifest.get(packageName);
    }

    static synchronized void install(String packageName, int version) {
        installed.put(packageName, version);
    }

    private static File dir() {
        if (baseDir == null) {
            try {
                baseDir = Files.createTempDirectory("small-bundles").toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return baseDir;
    }
}
