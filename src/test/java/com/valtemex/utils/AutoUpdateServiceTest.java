/*
 * Drives the SuperBox APK update end to end under Robolectric. setUp fetches the settings through
 * GetxClient, stores them in GetXSettingManager and builds the update info from them. download()
 * then starts the update, runs the recorded AutoUpdateService start by hand and waits for the
 * service's broadcast. The fields carry state between these steps: info is the update to fetch,
 * and answer is the matching intent the receiver caught. The failure test edits info before
 * calling download(), so the update it starts carries that value.
 */
package com.valtemex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.prilanor.superboxutil.util.SuperBoxHelper;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.SettingsResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The SuperBox APK download: settings from the GetX stand-in, AutoUpdateService, the MD5 check. */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateServiceTest {

    private Context context;
    private AppUpdaterUtils.AppUpdateInfo info;
    private Intent answer;

    @Before
    public void setUp() throws Exception {
        TestApp.setUp();
        context = RuntimeEnvironment.getApplication();
        final GetXSettingManager manager = GetXSettingManager.getInstance(context);
        // A one-element array lets the anonymous callback set a flag, because a captured local
        // must stay effectively final.
        final boolean[] fetched = new boolean[1];
        GetxClient.getInstance(context).fetchSettings("", new ResponseCallback<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse data, ResultBase target) {
                manager.setConfig(data.data);
                fetched[0] = true;
            }

            @Override
            public void onFailure(GxError err, ResultBase target) {
                // Failure also sets the flag so the wait ends; only onSuccess stores the config.
                fetched[0] = true;
            }
        });
        TestApp.waitFor("the settings", () -> fetched[0]);
        info = SuperBoxHelper.buildUpdateInfo(manager);
        assertTrue(info.url.startsWith(System.getProperty("getx.api.url")));
    }

    private void download() throws InterruptedException {
        final boolean[] done = new boolean[1];
        SuperBoxHelper.registerDownloadReceiver(context, info.packageName, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Only actions ending in download or failed end the wait; other broadcasts are
                // ignored.
                if (intent.getAction().endsWith("download") || intent.getAction().endsWith("failed")) {
                    answer = intent;
                    done[0] = true;
                }
            }
        });
        SuperBoxHelper.startUpdate(context, info, true);
        // Robolectric records started services rather than running them, so the test takes that
        // Intent, checks its target class and drives the service lifecycle itself.
        Intent start = shadowOf((Application) context).getNextStartedService();
        assertEquals(AutoUpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(AutoUpdateService.class, start).create().startCommand(0, 1);
        TestApp.waitFor("the download's answer", () -> done[0]);
    }

    @Test
    public void anApkWithTheSettingsMd5IsKeptAndCached() throws Exception {
        download();

        // The success action is the package name with download appended, and the path extra names
        // the saved file.
        assertEquals(info.packageName + "download", answer.getAction());
        String path = answer.getStringExtra("path");
        assertTrue(new File(path).isFile());
        assertTrue("the APK must stay in the app's own files", path.startsWith(context.getFilesDir().getPath()));
        // the download thread records the path just after its answer goes out
        TestApp.waitFor("the cached path", () -> path.equals(SuperBoxHelper.getCachedApkPath(context, info)));
    }

    @Test
    public void anApkWithAnotherMd5IsDeletedAndReportedFailed() throws Exception {
        info.md5 = "00000000000000000000000000000000";
        download();

        assertEquals(info.packageName + "failed", answer.getAction());
        assertEquals("checksum mismatch", answer.getStringExtra("result"));
        // A failed check must leave neither a cached path nor the DATA preference keyed by package
        // name plus version code.
        assertNull(SuperBoxHelper.getCachedApkPath(context, info));
        assertFalse(context.getSharedPreferences("DATA", Context.MODE_PRIVATE).contains(info.packageName + info.versionCode));
    }
}
