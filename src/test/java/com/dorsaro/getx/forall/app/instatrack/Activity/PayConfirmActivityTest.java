/*
 * Exercises PayConfirmActivity, the pay screen SuperBoxHelper.launch opens for a coin offer: its
 * payment rows, the download path when SuperBox is absent, the in-app row and an 'iap' update met
 * on it, results returned by an installed SuperBox, and launches from a plain Application context.
 * setUp loads the settings through UserSession.fetchSettings and keeps the first coin offer;
 * open() starts the pay screen from a bare caller activity and keeps its ActivityController in
 * screen so a test can destroy it. Several tests change the shared GetXSettingManager config in
 * place before opening the screen.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.prilanor.superboxutil.util.SuperBoxHelper;
import com.tornedex.getxapi.AppInfo;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxUpdate;
import com.valtemex.utils.UpdateDialogs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


/** The SuperBox pay screen, and an "iap" update met on the way to in-app billing. */
@RunWith(RobolectricTestRunner.class)
public class PayConfirmActivityTest {

    private Application app;
    private GxOffer offer;
    /**
     * Controller of the screen last built by open(); kept so a test can drive its lifecycle, as
     * the receiver test does with destroy.
     */
    private ActivityController<PayConfirmActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestApp.setUp();
        app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous callback set a flag that waitFor can poll, since a
        // captured local must be effectively final; onError leaves it false.
        final boolean[] settings = new boolean[1];
        UserSession.fetchSettings(app, "", new UserSession.SessionCallback() {
            @Override public void onSuccess() { settings[0] = true; }
            @Override public void onError(String error) { }
        });
        TestApp.waitFor("the settings", () -> settings[0]);
        // The first coin offer of the loaded settings is what every test buys; its price and the
        // JSON of it appear in the asserts below.
        offer = GetXSettingManager.getInstance(app).getConfig().coinOffers.get(0);
    }

    /** Opens the pay screen from a buying screen the way BaseActivity does, through SuperBoxHelper.launch. */
    private PayConfirmActivity open() throws InterruptedException {
        // SuperBoxHelper.launch ignores a launch within 450 ms of the one before (another test's).
        Thread.sleep(460);
        // A bare Activity acts as the caller so the launch goes through startActivityForResult,
        // whose recorded intent then builds the real pay screen.
        Activity buyer = Robolectric.buildActivity(Activity.class).setup().get();
        // launch answers false when it does not launch, so the assert also catches a call made too
        // soon after the one before.
        assertTrue(SuperBoxHelper.launch(buyer, SuperBoxHelper.createRequest(app, AppInfo.platform, null, offer, null, null, true, true),
                PayConfirmActivity.class));
        Intent intent = shadowOf(buyer).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(PayConfirmActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Registers a package under the name the settings give for SuperBox, so the pay screen finds
     * it installed, and returns that name for matching against the pay intent.
     */
    private String installSuperBox() {
        PackageInfo superBox = new PackageInfo();
        superBox.packageName = GetXSettingManager.getInstance(app).getConfig().getSuperBoxConfig().getPackageName();
        shadowOf(app.getPackageManager()).installPackage(superBox);
        return superBox.packageName;
    }

    /**
     * Clicks a view, then runs the main looper so work the click posted is done before the next
     * assert.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsComeFromTheSettingsAndAnAbsentSuperBoxLeadsToItsDownload() throws Exception {
        PayConfirmActivity activity = open();

        ViewGroup rows = activity.findViewById(R.id.linear_pay_way_container);
        // Two payment rows are built from the settings: SuperBox first and visible, the other
        // hidden until the other-payment link is tapped.
        assertEquals(2, rows.getChildCount());
        assertEquals("TYPE_SUPER_BOX", rows.getChildAt(0).getTag());
        assertEquals(View.VISIBLE, rows.getChildAt(0).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).getVisibility());
        click(activity, R.id.tv_other_payment);
        assertEquals(View.VISIBLE, rows.getChildAt(1).getVisibility());

        // With no SuperBox installed, Get hides itself and the download buttons appear in its
        // place; the quick button then gives a quick-launch view.
        click(activity, R.id.btn_get);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_get).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_download_button).getVisibility());
        click(activity, R.id.btn_quick);
        assertNotNull(activity.findViewById(R.id.btn_quick_launch));

        // no store app here: the store address fails and the settings' web address opens instead
        String web = GetXSettingManager.getInstance(app).getConfig().getSuperBoxConfig().getUrl();
        // A browser is registered only for the settings' web address, and checkActivities makes
        // starts with no resolving activity fail, so the store address fails and only the web
        // address can open.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        click(activity, R.id.btn_google_play);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theInAppWayAnswersUnpaid() throws Exception {
        PayConfirmActivity activity = open();
        ViewGroup rows = activity.findViewById(R.id.linear_pay_way_container);
        // Selecting the second row turns the Get button's text into the offer's formatted price.
        rows.getChildAt(1).performClick();
        assertEquals(offer.price.formattedPrice, ((TextView) activity.findViewById(R.id.btn_get)).getText().toString());

        // The purchase attempt is answered with a failure alert whose text starts with the
        // getx_iap_failure string.
        click(activity, R.id.btn_get);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getContentText().startsWith(activity.getString(R.string.getx_iap_failure)));
    }

    /** Banners with no location type, or none at all, are passed over on the way to billing. */
    @Test
    public void bannersWithoutALocationTypeLeaveTheInAppWay() throws Exception {
        // The first update loses its location type and a null update is appended; rerunning the
        // in-app test body checks that both are passed over.
        GetXSettingManager.getInstance(app).getConfig().updates.get(0).locationType = null;
        GetXSettingManager.getInstance(app).getConfig().updates.add(null);
        theInAppWayAnswersUnpaid();
    }

    @Test
    public void anIapUpdateIsDownloadedInsteadOfBuyingThenOffersItsInstall() throws Exception {
        // The first update is marked 'iap', so choosing the in-app row downloads this update
        // instead of starting billing.
        GxUpdate update = GetXSettingManager.getInstance(app).getConfig().updates.get(0);
        update.locationType = "iap";
        PayConfirmActivity activity = open();
        // Shows the hidden second row, then selects it.
        activity.findViewById(R.id.tv_other_payment).performClick();
        ((ViewGroup) activity.findViewById(R.id.linear_pay_way_container)).getChildAt(1).performClick();
        shadowOf(app).clearStartedServices(); // the pay screen's SuperBox preload

        click(activity, R.id.btn_get);
        // The first Get starts AutoUpdateService; Robolectric only records started services, so
        // the test builds and starts the service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.valtemex.utils.AutoUpdateService", service.getComponent().getClassName());
        Robolectric.buildService(com.valtemex.utils.AutoUpdateService.class, service).create().startCommand(0, 1);
        // The download is done once the DATA preferences hold a key of the update's package name
        // followed by its new version code, e.g. version code 12 gives the package name with 12
        // appended.
        String key = update.appPackageName + update.newVersionCode;
        TestApp.waitFor("the update APK", () -> app.getSharedPreferences("DATA", 0).contains(key));
        // The first tap shows no dialog; the downloaded file is only offered on the next tap.
        assertNull(ShadowDialog.getLatestDialog());

        // The second Get finds the update downloaded and shows it in a dialog fragment tagged
        // deal, whose text is the update's info and whose button starts the install.
        click(activity, R.id.btn_get);
        android.support.v4.app.DialogFragment deal = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("deal");
        TextView info = deal.getDialog().findViewById(R.id.info_tv);
        assertEquals(update.updateInfo, info.getText().toString());
        deal.getDialog().findViewById(R.id.update_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install is an activity started with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aCachedUpdatePromptKeepsItsTextAndInstallButtonWhenItsScreenIsRecreated() throws Exception {
        // The prompt is shown on a plain FragmentActivity for a path under the app's files dir,
        // with Faster as its info text.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        UpdateDialogs.showCachedPrompt(new File(app.getFilesDir(), "update.apk").getPath(), screen.get(), "popwindow", true, "Faster");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one; the restored fragment, found by the
        // tag update in the new activity, must still carry its text and a listener on its install
        // button.
        screen.recreate();
        android.support.v4.app.DialogFragment update = (android.support.v4.app.DialogFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag("update");
        assertEquals("Faster", ((TextView) update.getDialog().findViewById(R.id.info_tv)).getText().toString());
        assertTrue(update.getDialog().findViewById(R.id.update_btn).hasOnClickListeners());
    }

    @Test
    public void anInstalledSuperBoxPaysAtOnceAndItsAnswerReachesThePage() throws Exception {
        String superBox = installSuperBox();
        PayConfirmActivity activity = open();

        // With SuperBox installed the pay screen pays as soon as it opens: the next result
        // activity is the SuperBox pay action aimed at that package, with a payInfo extra that
        // names coin_100.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.prilanor.superbox.pay", pay.getAction());
        assertEquals(superBox, pay.getPackage());
        assertTrue(pay.getStringExtra("payInfo").contains("coin_100"));

        // The result holds resultCode 200, the offer as JSON and a purchase that is itself a JSON
        // string nested inside, hence the double escaping; its card number is what the page shows.
        String paid = "{\"resultCode\":200,\"gxOffer\":" + new com.google.gson.Gson().toJson(offer)
                + ",\"purchase\":\"{\\\"cardNumber\\\":\\\"**** 4242\\\",\\\"status\\\":\\\"0\\\"}\"}";
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("superbox_result", paid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("**** 4242", ((TextView) activity.findViewById(R.id.tv_card)).getText().toString());
        assertEquals(activity.getString(R.string.super_pay), ((TextView) activity.findViewById(R.id.tv_payment)).getText().toString());
        // The page then reports RESULT_OK to its own caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCancelledSuperBoxPaymentClosesTheAutoPayScreenAndItsReceiver() throws Exception {
        installSuperBox();
        PayConfirmActivity activity = open();
        // While the auto-pay screen is open, a receiver for the SuperBox closeDialog action is
        // registered on the application.
        Intent closeDialog = new Intent("com.prilanor.superbox.closeDialog");
        assertTrue(shadowOf(app).hasReceiverForIntent(closeDialog));

        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data finishes the page; destroying it through the kept
        // controller must unregister that receiver.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        screen.destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(closeDialog));
    }

    @Test
    public void thePayAndSuccessPagesOpenFromAContextThatIsNoActivity() throws Exception {
        Thread.sleep(460); // as in open()
        // Here the application, not an activity, is the launch context, so the started intent is
        // read from the application's shadow.
        assertTrue(SuperBoxHelper.launch(app, SuperBoxHelper.createRequest(app, AppInfo.platform, null, offer, null, null, true, true),
                PayConfirmActivity.class));
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewGroup) pay.findViewById(R.id.linear_pay_way_container)).getChildCount());

        // A receipt built from JSON plays the finished payment; openSuccessPage opens the pay
        // screen in its success form, which shows the card number.
        GxReceipt receipt = new com.google.gson.Gson().fromJson("{\"cardNumber\":\"**** 4242\",\"status\":\"0\"}", GxReceipt.class);
        SuperBoxHelper.openSuccessPage(app, offer, receipt, PayConfirmActivity.class);
        PayConfirmActivity success = Robolectric.buildActivity(PayConfirmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("**** 4242", ((TextView) success.findViewById(R.id.tv_card)).getText().toString());
    }
}
