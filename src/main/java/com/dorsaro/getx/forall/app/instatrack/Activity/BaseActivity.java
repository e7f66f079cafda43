/*
 * Shared base for the app's screens. onCreate locks portrait, registers with ActivityTracker, gets
 * the account, task-store and billing helpers, and tints the status bar; setContentView then binds
 * the toolbar and coin views and refreshes the master user. Each resume marks the screen
 * foreground, subscribes to EventDispatcher, resubmits recorded tasks and redraws the coin count.
 * A purchase goes startPurchaseTo, then UserSession.followUser when userSyncEnabled is false,
 * otherwise handleOffer, which spends coins through requestOffer or takes the in-app route through
 * SuperBoxHelper or checkIapReceipt. The callbacks report back through showOfferSuccess,
 * showOfferResult, handleReceipt or showMessage, all of which draw into the single shared
 * progressDialog.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valtemex.utils.AppUpdaterUtils;
import com.valtemex.utils.UpdateDialogs;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.utils.ActivityTracker;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.dorsaro.getx.forall.app.instatrack.utils.StatusBarHelper;
import com.dorsaro.getx.forall.app.instatrack.utils.ValueUtils;
import com.dorsaro.getx.forall.app.instatrack.event.EventDispatcher;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.prilanor.superboxutil.util.SuperBoxHelper;
import com.pinssibleiap.IapHelper;
import com.tornedex.getxapi.AppInfo;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.getxapi.TaskRecordStore;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxResourceMedia;
import com.tornedex.getxapi.models.GxResourceUser;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.GxUpdate;
import com.tornedex.getxapi.models.GxUserCredential;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements EventDispatcher.EventListener, UserSession.SessionCallback {

    /**
     * Static, so it is shared by every subclass: onResume sets it true and onPause sets it false,
     * and it reflects whichever screen last changed state.
     */
    public static boolean isForeground = false;

    /**
     * Assigned to this in onCreate; the listener and runnable classes read it when they need a
     * Context.
     */
    protected AppCompatActivity activity;
    protected InstagramPrivateClient instagramClient;
    protected AccountManager accountManager;
    protected TaskRecordStore taskManager;

    /**
     * These toolbar views are filled by findViewById in setContentView, not by ButterKnife, so
     * they are null before that call and stay null when the layout lacks the id.
     */
    Toolbar toolbar;

    TextView titleView;

    ImageView coinImage;

    TextView coinAmountView;

    RelativeLayout coinLayout;

    /**
     * Created once by initIapHelper; it stays null if the constructor throws, which is why
     * onDestroy checks it before release.
     */
    private IapHelper iapHelper;
    //创建系统弹出窗口
    private SweetAlertDialog progressDialog;
    /**
     * Passed to iapHelper.purchase and matched in onActivityResult, so only billing results are
     * forwarded to the helper.
     */
    protected int requestCode = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so every subclass is portrait from its first frame.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Paired with ActivityTracker.remove in onDestroy.
        ActivityTracker.add(this);
        activity = this;
        // 获得Instagram账号的实例
        instagramClient = InstagramPrivateClient.getInstagramClient();
        // Must be set before setContentView, which calls accountManager.getMasterUser; subclasses
        // therefore have to call super.onCreate first.
        accountManager = AccountManager.getInstance(activity);

        int color = getPrimaryDarkColor();
        StatusBarHelper.setColor(this, color);

        // Read in onResume by processPendingTasks.
        taskManager = TaskRecordStore.getInstance(this);
        // Must run before any purchase, because checkIapReceipt and onActivityResult use
        // iapHelper.
        initIapHelper();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Views exist only after inflation, so the ButterKnife bind and the lookups below must
        // come after this call.
        super.setContentView(layoutResID);

        // bind views with ButterKnife
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        titleView = (TextView) findViewById(R.id.tv_title);
        coinAmountView = (TextView) findViewById(R.id.tv_coin_amount);
        coinImage = (ImageView) findViewById(R.id.Iv_coin_image);
        coinLayout = (RelativeLayout) findViewById(R.id.RL_toolbar_coin);

        // Inside this block titleView and coinAmountView are used without null checks, so a layout
        // with a toolbar must also contain tv_title and tv_coin_amount.
        if (toolbar != null) {
            //创建字
            Typeface boldFont = Typeface.createFromAsset(this.getAssets(), "font/NotoSans-Bold.ttf");
            // Empties the native title so only the custom titleView shows text.
            toolbar.setTitle("");
            titleView.setTypeface(boldFont);
            coinAmountView.setTypeface(boldFont);
            // 支持Actionbar
            setSupportActionBar(toolbar);

            CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // A navigation icon click calls goBack, which defaults to onBackPressed.
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }
        // When a master user is stored, its userId is passed to fetchMasterUser with this as the
        // callback; onSuccess below then redraws the coin count.
        if (accountManager.getMasterUser() != null) {
            UserSession.fetchMasterUser(activity, String.valueOf(accountManager.getMasterUser().userId), this);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and goes through the CharSequence overload, so both forms write
        // into titleView.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so only titleView changes; an empty title, or a call made before
        // setContentView while titleView is null, is ignored.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Hides or shows the count and icon together; GONE also frees their layout space. Both views
     * must exist, as there is no null check.
     */
    public void setCoinVisible(boolean coinVisible) {
        coinAmountView.setVisibility(coinVisible ? View.VISIBLE : View.GONE);
        coinImage.setVisibility(coinVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Formatting of the number is left to UserSession.setCounter.
     */
    protected void setCoinAmount(int coinAmount) {
        UserSession.setCounter(coinAmountView, coinAmount);
    }

    protected void setToolbarColor(int colorId) {
        if (toolbar != null) {
            // colorId is a color resource id, not a packed color, so it is resolved through
            // getResources().getColor.
            toolbar.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    protected void setToolbarIconRes(int iconId) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconId);
        }
    }

    protected void setToolbarIcon(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }
    }

    /**
     * Uses toolbar without a null check, unlike the other toolbar setters.
     */
    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Protected hook behind the toolbar navigation click; a subclass can override it to change
     * what back does.
     */
    protected void goBack() {
        onBackPressed();
    }

    private int getPrimaryDarkColor() {
        return getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed on every resume but unsubscribed only in onDestroy, so a paused screen still
        // receives coin events.
        isForeground = true;
        EventDispatcher.addListener(this);
        // Recorded tasks are resubmitted on each resume, not only on the first.
        processPendingTasks();
        // Assumes UserSession.getMasterUser() is non-null at this point.
        setCoinAmount(UserSession.getMasterUser().coins);
        MobclickAgent.onResume(this);
    }

    /**
     * A null or empty list does nothing; tasks with an empty id are skipped. For example, tasks
     * with ids "7" and "" produce one submit, for task "7".
     */
    private void processPendingTasks() {
        ArrayList<GxTask> recordedTasks = taskManager.getRecordedTasks();
        if (recordedTasks != null && !recordedTasks.isEmpty()) {
            for (GxTask task : recordedTasks) {
                if (!TextUtils.isEmpty(task.id)) {
                    OfferSubmitter.submitTask(activity, task, accountManager.loadCurrentUser(), new TaskPurchaseCallback(this, task));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        MobclickAgent.onPause(this);
    }

    /**
     * Safe to call more than once; a constructor exception is printed and the helper stays null.
     */
    protected void initIapHelper() {
        if (iapHelper == null) {
            try {
                iapHelper = new IapHelper(this, "YOUR_PLAY_LICENSE_PUBLIC_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Media
    public void startPurchase(String itemId, GxOffer offer, Media item, boolean noMedia) {
        // Same as startPurchaseTo with PayConfirmActivity as the order screen.
        startPurchaseTo(itemId, offer, item, noMedia, PayConfirmActivity.class);
    }

    public void startPurchaseTo(final String itemId, final GxOffer offer, final Media item, final boolean noMediaRequired, final Class<? extends Activity> orderClass) {
        // && binds tighter than ||, so this returns when offer is null, or when media is required
        // and item is null; with noMediaRequired true a null item passes.
        if (offer == null || !noMediaRequired && item == null) return;
        // Private accounts are refused except for admire and who-view offers, which continue even
        // for a private current user.
        if ((!offer.isAdmireOffer() && !offer.isWhoViewOffer()) && accountManager.loadCurrentUser() != null && accountManager.loadCurrentUser().isPrivate) {
            DialogHelper.showConfirmDialog(this, "", getString(R.string.msg_account_private), "", null);
            return;
        }
        // With sync off, a progress dialog is shown and the user is followed first, and every
        // purchase argument is handed to PurchaseFlowCallback; with sync on, handleOffer runs
        // directly.
        if (!UserSession.userSyncEnabled) {
            showProgress(getResources().getString(R.string.msg_process));
            UserSession.followUser(activity, accountManager.getMasterUser(), accountManager.loadCurrentUser(), new PurchaseFlowCallback(this, itemId, noMediaRequired, offer, item, orderClass));
            return;
        }
        handleOffer(itemId, noMediaRequired, offer, item, orderClass);
    }


    /**
     * Chooses between the paid in-app route and the coin route; an in-app offer with an empty
     * itemId does nothing at all.
     */
    void handleOffer(String itemId, boolean noMediaRequired, GxOffer offer, Media item, Class<? extends Activity> orderClass) {
        if (offer.isInAppPurchase()) {
            if (!TextUtils.isEmpty(itemId)) {
                // Native billing is chosen when SuperBox is disabled, or when an IAP config exists
                // and the switch is enabled with a value ValueUtils.toBoolean maps to false.
                // Example: SuperBox on and switch enabled with value false gives native billing;
                // SuperBox on and switch disabled gives the SDK request.
                User user = AccountManager.getInstance(this).loadCurrentUser();
                GxResourceUser gxUser = (GxResourceUser) UserSession.toResource(user);
                GxUserCredential credential = GetxClient.getInstance(getApplicationContext()).getCredential();
                GxResourceMedia gxResourceMedia = UserSession.toResourceMedia(user, item, offer.isLikeOffer());
                //提供IAP的服务
                GetXSettingManager instance = GetXSettingManager.getInstance(this);
                //IAP的Config的
                boolean useNativeIab = !SuperBoxHelper.isSuperBoxEnabled(GetXSettingManager.getInstance(this))
                        || (
                        instance.getIapConfig() != null
                                && instance.getIapSwitch() != null
                                && instance.getIapSwitch().enabled
                                && !ValueUtils.toBoolean(instance.getIapSwitch().value)
                );
                //Use SDK powered purchase
                if (!useNativeIab) {
                    //显示IAP的窗口
                    boolean launched = SuperBoxHelper.launch(this, SuperBoxHelper.createRequest(this, AppInfo.platform, credential, offer, gxUser, gxResourceMedia, noMediaRequired, !UserSession.getMasterUser().limited), orderClass);
                    // launch returns false when the SDK page did not open, so the native billing
                    // flow is used as the fallback.
                    if (!launched) {
                        checkIapReceipt(itemId, noMediaRequired, offer, item);
                    }
                } else {
                    //提供了自己IAP
                    checkIapReceipt(itemId, noMediaRequired, offer, item);
                }
            }
        } else {
            //点赞和赞的服务
            if (UserSession.getMasterUser() != null && UserSession.getMasterUser().coins >= offer.coinPrice) {
                // Reached when the balance covers the price, e.g. 120 coins against a price of
                // 100; with 80 coins the not-enough-coins dialog opens instead. No transaction id
                // or geo info is sent on this route.
                showProgress(getResources().getString(R.string.msg_process));
                requestOffer(activity, accountManager.loadCurrentUser(), item, offer, null, null, noMediaRequired);
            } else {
                // The buy-coin label is passed empty when isIapCoinOfferEnabled() is false.
                DialogNotCoinFragment dialog = DialogNotCoinFragment.newInstance(getString(R.string.getx_title_no_coin), getString(R.string.msg_not_enough_coin)
                        , GetXSettingManager.getInstance(activity).isIapCoinOfferEnabled() ? getString(R.string.dialog_label_buy_coin) : ""
                        , getString(R.string.dialog_label_get_free_coin), "", R.mipmap.popup_no_coins);
                // Confirm goes to BuyCoinListener and the neutral button goes to FreeCoinListener.
                dialog.setConfirmListener(
                        new BuyCoinListener(this));
                dialog.setNeutralListener(
                        new FreeCoinListener(this));
                // DialogFragment.show can throw IllegalStateException once state is saved; the
                // error is printed and no dialog appears.
                try {
                    dialog.show(getSupportFragmentManager(), "Not Coin");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A matching iap update banner takes priority: it is shown and no purchase starts. Otherwise
     * the result arrives through onActivityResult, then iapHelper.handleActivityResult, then
     * MediaIapCallback.
     */
    public void checkIapReceipt(String itemId, boolean noMediaRequired, GxOffer gxOffer, Media item) {
        if (!launchUpdateFromIap())
            iapHelper.purchase(
                    itemId, //product id, key
                    requestCode, //request request code, unique to fragment/activity
                    new MediaIapCallback(this, item, gxOffer, noMediaRequired) //a callback for result processing
            );
    }

    /**
     * Same flow as checkIapReceipt, but carries a prepared GxResourceMedia to ResourceIapCallback.
     */
    public void checkIapReceiptForResource(String itemId, boolean noMediaRequired, GxOffer gxOffer, GxResourceMedia item) {
        if (!launchUpdateFromIap())
            iapHelper.purchase(
                    itemId, //product id, key
                    requestCode, //request request code, unique to fragment/activity
                    new ResourceIapCallback(this, item, gxOffer, noMediaRequired) //a callback for result processing
            );
    }

    /**
     * Service的请求
     */
    public void requestOffer(Context context, User senderUser,
                             Media mediaModel,
                             GxOffer gxOffer, String iapTransactionId, String geoInfo, boolean noMediaRequired) {
        // User-level offers ignore senderUser and mediaModel and are submitted for the current
        // account; media offers use the given sender and media.
        if (noMediaRequired) {
            OfferSubmitter.submitUserOffer(activity, accountManager.loadCurrentUser(), gxOffer, iapTransactionId, geoInfo,
                    new OfferBuyCallback(this, gxOffer, geoInfo, context));
        } else {
            OfferSubmitter.submitMediaOffer(context, senderUser, mediaModel, gxOffer, iapTransactionId, geoInfo,
                    new OfferPurchaseCallback(this, gxOffer));
        }
    }

    /**
     * The transactionId string is parsed as a JSON GxReceipt; malformed JSON leaves the receipt
     * null and the success page still opens. PurchaseCallback passes the geoInfo it received as
     * this argument.
     */
    protected void handleReceipt(String transactionId, Context context, GxOffer offer) {
        dismissProgress();
        GxReceipt gxReceipt = null;
        try {
            gxReceipt = new Gson().fromJson(transactionId, GxReceipt.class);
        } catch (JsonSyntaxException jse) {
            //nothing
        }
        SuperBoxHelper.openSuccessPage(context, offer, gxReceipt, PayConfirmActivity.class);
    }

    public void requestOfferForResource(Context context,
                                        GxResourceMedia mediaModel,
                                        GxOffer gxOffer, String iapTransactionId, String geoInfo, boolean noMediaRequired) {
        // Mirrors requestOffer, but media offers are sent as an already built GxResourceMedia.
        if (noMediaRequired) {
            OfferSubmitter.submitUserOffer(activity, accountManager.loadCurrentUser(), gxOffer, iapTransactionId, geoInfo,
                    new PurchaseCallback(this, gxOffer, geoInfo, context));
        } else {
            OfferSubmitter.submitResourceMediaOffer(context, mediaModel, gxOffer, iapTransactionId, geoInfo,
                    new OfferPurchaseCallback(this, gxOffer));
        }
    }

    /**
     * Redraws coins first; only like and view offers get a success dialog, and other kinds just
     * refresh the count.
     */
    void showOfferSuccess(GxOffer offer) {
        setCoinAmount(UserSession.getMasterUser().coins);
        if (offer.isLikeOffer()) {
            DialogHelper.showSuccess(progressDialog,
                    getString(R.string.getx_purchase_title),
                    getString(R.string.getx_purchase_likes_succ),
                    getString(R.string.label_got_it));
        } else if (offer.isViewOffer()) {
            DialogHelper.showSuccess(progressDialog,
                    getString(R.string.getx_purchase_title),
                    getString(R.string.getx_purchase_views_succ),
                    getString(R.string.label_got_it));
        }

    }

    /**
     * Reuses the shared progress dialog to show the error.
     */
    public void showMessage(String msg) {
        DialogHelper.showError(progressDialog, "", msg);
    }

    public void showOfferResult(GxOffer offer) {
        showOfferResult(offer, null);
    }

    /**
     * Title and message stay empty when no branch matches. Coin offers format offer.coins into the
     * text (500 coins gives the string with 500 filled in); admire and who-view offers also log
     * analytics events.
     */
    public void showOfferResult(GxOffer offer, DialogInterface.OnDismissListener listener) {
        setCoinAmount(UserSession.getMasterUser().coins);
        String title = "";
        String msg = "";
        if (offer.isCoinOffer()) {
            AnalyticsTracker.getInstance().logEvent("buy_coin");
            title = getString(R.string.getx_title_iap_succ);
            msg = String.format(getString(R.string.getx_text_got_coin), offer.coins);
        } else if (offer.isFollowOffer()) {
            title = getString(R.string.getx_purchase_title);
            msg = getString(R.string.getx_purchase_follows_succ);
        } else if (offer.isGoldenFollowOffer()) {
            title = getString(R.string.getx_purchase_title);
            msg = getString(R.string.getx_purchase_golden_follows_succ);
        } else if (offer.isAdmireOffer()) {
            title = getString(R.string.title_succe);
            if (offer.isAdmire10()) {
                msg = getString(R.string.getx_purchase_admire10_succ);
            } else if (offer.isAdmire20()) {
                msg = getString(R.string.getx_purchase_admire20_succ);
            } else if (offer.isAdmire200()) {
                msg = getString(R.string.getx_purchase_admire200_succ);
            }
            AnalyticsTracker.getInstance().logEvent("who_view_admire");
        } else if (offer.isWhoViewOffer()) {
            title = getString(R.string.title_succe);
            if (offer.isWhoView10()) {
                msg = getString(R.string.getx_purchase_whoview10_succ);
            } else if (offer.isWhoView20()) {
                msg = getString(R.string.getx_purchase_whoview20_succ);
            } else if (offer.isWhoView200()) {
                msg = getString(R.string.getx_purchase_whoview200_succ);
            }
            AnalyticsTracker.getInstance().logEvent("who_view_secret");
        }
        DialogHelper.showSuccessWithDismiss(progressDialog, title, msg, getString(R.string.label_got_it), listener);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the window goes away avoids a leaked-window error.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        ButterKnife.unbind(this);
        ActivityTracker.remove(this);
        super.onDestroy();
        if (iapHelper != null)
            iapHelper.release();
        EventDispatcher.removeListener(this);
        if (iapHelper != null) {
            iapHelper.release();
        }
    }

    /**
     * Only results with this screen's requestCode go to the billing helper; super is always
     * called, so other results still reach fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //In case of iab purchase, notify iab helper to handle the result
        if (requestCode == this.requestCode) {
            iapHelper.handleActivityResult(requestCode,
                    resultCode,
                    data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any earlier dialog is closed first, so one progress dialog exists at a time; the new one can
     * be cancelled with back.
     */
    public void showProgress(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Keeps the reference, so the success and error methods can reuse the same dialog afterwards.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The event may arrive off the main thread, so the work, including parsing the coin text, is
     * posted to the main looper.
     */
    @Override
    public void onEvent(final String masterCoins, final String message) {
        try {
            new Handler(Looper.getMainLooper()).post(new CoinMessageRunnable(this, masterCoins, message));
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
    }

    /**
     * SessionCallback from fetchMasterUser; redraws the refreshed coin balance.
     */
    @Override
    public void onSuccess() {
        setCoinAmount(UserSession.getMasterUser().coins);
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Returns true after showing the first banner whose locationType is "iap" and whose updateUrl
     * is non-empty; a null list or no match returns false. Example: a home banner followed by an
     * iap banner with a URL shows the second banner and returns true.
     */
    private Boolean launchUpdateFromIap() {

        ArrayList<GxUpdate> gxUpdateArrayList = GetXSettingManager.getInstance(this).getGxBanners();

        if (gxUpdateArrayList != null) {
            for (GxUpdate update : gxUpdateArrayList) {
                if (update != null && "iap".equals(update.locationType) && !TextUtils.isEmpty(update.updateUrl)) {
                    AppUpdaterUtils.AppUpdateInfo appUpdateInfo = new AppUpdaterUtils.AppUpdateInfo();
                    appUpdateInfo.cancelable = update.couldDismiss;
                    appUpdateInfo.download = update.directlyDownload;
                    appUpdateInfo.apkSuffix = update.newVersionName;
                    appUpdateInfo.versionCode = update.newVersionCode;
                    appUpdateInfo.description = update.updateInfo;
                    appUpdateInfo.url = update.updateUrl;
                    appUpdateInfo.displayType = update.locationType;
                    appUpdateInfo.packageName = update.appPackageName;
                    UpdateDialogs.showUpdateOrDownload(this, appUpdateInfo);
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;

    }


}
