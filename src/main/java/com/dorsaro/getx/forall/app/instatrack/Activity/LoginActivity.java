/*
 * Runs the sign-in screen. An InstaAuthorizeP handler drives the login web view and reports
 * through the AuthorizeHandler callbacks, and this activity turns those into a progress dialog, an
 * optional tip to follow an official account and, after an Instagram sign-in, a second login
 * through UserSession. The handler is created in onCreate after the views are bound and is shut
 * down in onDestroy before the web view is destroyed. The fields shared across the callbacks
 * (firstLoad, followUsername, loginSucceeded, autoLogin and goToMain) decide whether the tip shows
 * and where checkLoginComplete goes next.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramlogin.Handlers.InstaAuthorizeP;
import com.prilanor.instagramlogin.Views.LoadingProgressDialog;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxSetting;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements InstaAuthorizeP.AuthorizeHandler{

    private static String extraReloginUsername = "EXTRA_RELOGIN_USERNAME";

    private String username;
    private LoadingProgressDialog loadingDialog;

    @Bind(R.id.webView) WebView mLoginWebView;
    @Bind(R.id.cb_follow) CheckBox cb_follow;
    @Bind(R.id.tv_followInfo) TextView tv_followInfo;
    @Bind(R.id.ll_tip) LinearLayout ll_tip;

    String followUsername;
    /**
     * Stays true until the first page finishes loading. Only that first load shows the follow tip,
     * and every later page load hides it.
     */
    boolean firstLoad;

    private InstaAuthorizeP authorizeHandler;
    private boolean loginSucceeded;

    boolean autoLogin;
    boolean goToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        setTitle(R.string.act_title_login);
        firstLoad = true;
        followUsername = null;
        coinLayout.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this);

        username = getIntent().getStringExtra(extraReloginUsername);
        // A missing or empty extra is normalised, so the handler never receives null.
        if(TextUtils.isEmpty(username))
            username = "";

        loadingDialog = new LoadingProgressDialog(this);
        authorizeHandler = new InstaAuthorizeP();
        // Needs ButterKnife.bind to have run already, otherwise mLoginWebView would still be null
        // here. The handler also gets the tip text, the option list and this activity as its
        // callback target.
        authorizeHandler.onCreate(mLoginWebView, username, getString(R.string.text_login_tips),
                getLoginOptions(), this);
    }

    @NonNull
    private ArrayList<Integer> getLoginOptions() {
        ArrayList<Integer> r = new ArrayList<>();
        r.add(1);
        r.add(2);
        r.add(3);
        r.add(4);
        r.add(5);

        return r;
    }

    public static void startForRelogin(Context context, String username){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(extraReloginUsername, username);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        authorizeHandler.onDestroy();

        com.valtemex.utils.WebViewUtils.destroy(mLoginWebView);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the handler and super is not called. The activity closes only
        // through onCanNotGoBack or a completed login.
        authorizeHandler.onBackPressed();
    }

    @Override
    public void showLoading(String msg) {
        // Reuses the one dialog: it is shown if hidden and its message is always updated. A null
        // or empty msg is replaced with the generic processing text, which is what the
        // showLoading("") calls rely on.
        if( ! loadingDialog.isShowing() )
            loadingDialog.show();

        if(TextUtils.isEmpty(msg))
            msg = getString(R.string.msg_process);
        loadingDialog.setMessage(msg);
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onLoadingPage() {
        showLoading(getString(R.string.msg_loading_page));
        // Any page load after the first hides the follow tip, so the tip only goes with the
        // initial login page.
        if(!firstLoad)
            hideFollowTip();
    }

    @Override
    public void onLoadPageFinish() {
        hideLoading();
        if(firstLoad)
            showFollowTip();
        firstLoad = false;
    }

    @Override
    public void onLoginProcess() {
        showLoading(getString(R.string.msg_loading_authorize));
    }

    @Override
    public void onLoginSuccess(String accessToken) {
        // Records success and leaves the next step to checkLoginComplete; the accessToken itself
        // is not stored.
        loginSucceeded = true;
        checkLoginComplete();
    }

    @Override
    public void onLoginError() {
        hideLoading();
    }

    @Override
    public void onCanNotGoBack() {
        finish();
    }

    @Override
    public void onInstagramLoginSuccess() {
        showLoading("");
        // Follows only when showFollowTip has set an account id and the checkbox is ticked. No
        // callback is passed for the follow result.
        if(!TextUtils.isEmpty(followUsername) && cb_follow.isChecked()) {
            InstagramPrivateClient.getInstagramClient()
                    .onFollow(followUsername, null);
        }

        loginToGetX();
    }

    private void loginToGetX(){
        com.dorsaro.getx.forall.app.instatrack.manager.UserSession.followUser(this,
                InstagramPrivateUserManager.getInstance().getCurrentUser(), InstagramPrivateUserManager.getInstance().getCurrentUser(),
                new LoginResultCallback(this));
    }

    private void showFollowTip(){
        GxSetting gxSetting = GetXSettingManager.getInstance(this).getConfig();
        // The tip appears only when the remote config has a login section with a non-empty
        // official account name. Otherwise ll_tip keeps its layout visibility and followUsername
        // stays null, which also turns off the follow in onInstagramLoginSuccess.
        if(gxSetting != null && gxSetting.configLogin != null
                && !TextUtils.isEmpty(gxSetting.configLogin.officialAccountName)) {
            ll_tip.setVisibility(View.VISIBLE);
            String text = gxSetting.configLogin.officialAccountName;
            followUsername = gxSetting.configLogin.officialAccountId;

            String tip = String.format(getString(R.string.text_follow_offical_account_info),
                    text);
            // The highlight starts just after the first '@' in the formatted text and spans the
            // account name. Example: tip "Follow @abc" with name "abc" has '@' at 7, so startIndex
            // is 8 and endIndex is 11.
            int startIndex = tip.indexOf("@") + 1;
            int endIndex = startIndex + text.length();
            //设置文本
            SpannableString spannableString = new SpannableString(tip);
                //设置文本颜色
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.follow_offical_account)),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tv_followInfo.setText(spannableString);
        }
    }

    private void hideFollowTip(){
        ll_tip.setVisibility(View.GONE);
    }

    /**
     * Without autoLogin it only keeps the dialog up. With autoLogin and a successful login,
     * goToMain chooses between saving the account and opening MainActivity (then finishing) or
     * starting the second login. If loginSucceeded is false, nothing happens.
     */
    final void checkLoginComplete() {
        if( ! autoLogin )
            showLoading("");
        else{
            if(loginSucceeded ){
                if( goToMain ){
                    com.dorsaro.getx.forall.app.instatrack.manager.AccountManager.getInstance(this).persistCurrentUser();
                    MainActivity.start(this);
                    finish();
                }else {
                    showLoading("");
                    loginToGetX();
                }
            }
        }
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
