/*
 * Drives BundleUpdater.startUpdate through a whole upgrade. GetXServer publishes bundle version 2,
 * the updater installs it and then tries to end the process, and the test checks the installed
 * version and the alarm scheduled to relaunch the app. ExitTrap is installed as the JVM security
 * manager, so that exit throws instead of stopping the test run. Its latch is what the test waits
 * on.
 */
package com.dorsaro.getx.forall.app.instatrack.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import net.wequick.small.Small;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.GetXServer;

@RunWith(RobolectricTestRunner.class)
public class BundleUpdaterTest {

    /** Stops the process exit that follows an upgrade and records it instead. */
    static final class ExitTrap extends SecurityManager {
        /**
         * Count 1, so the first exit attempt releases the waiting test. Later attempts only throw.
         */
        final CountDownLatch exited = new CountDownLatch(1);

        /**
         * The empty overrides allow every other permission, so installing this manager blocks
         * nothing except exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            exited.countDown();
            // The throw cancels the exit, and the exception surfaces in whichever thread called
            // exit.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void aNewerBundleInTheListIsDownloadedUpgradedAndTheAppRelaunched() throws Exception {
        GetXServer.start();
        GetXServer.publishBundle(2);
        Context context = RuntimeEnvironment.getApplication();
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            BundleUpdater.INSTANCE.startUpdate(context);
            // Waits at most 20 seconds. A false result means the updater never reached the exit.
            assertTrue("the update did not reach the relaunch", trap.exited.await(20, TimeUnit.SECONDS));
        } finally {
            // Runs even when the test fails, so later tests see no security manager and no
            // published bundle.
            System.setSecurityManager(null);
            GetXServer.publishBundle(0);
        }

        assertEquals(Integer.valueOf(2), Small.getBundleVersions().get(GetXServer.BUNDLE_PACKAGE));
        // The relaunch is checked through the next alarm Robolectric recorded. Its PendingIntent
        // must open WelcomeActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.dorsaro.getx.forall.app.instatrack.Activity.WelcomeActivity", relaunch.getComponent().getClassName());
    }
}
