/*
 * Launch screen. It goes fullscreen, enables analytics encryption, and starts the settings fetch,
 * settings setup and bundle update before choosing a route. If both the saved account and the
 * private API have a current user, the login button is hidden and a WelcomeStartRunnable runs
 * after one second. Otherwise the button is shown for a manual login. goToMain and onClick both
 * finish this activity after starting the next one, so back does not return here.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.update.BundleUpdater;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.tornedex.getxapi.GetXSettingManager;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends AppCompatActivity {

    private AccountManager session;
    @Bind(R.id.login_btn) RelativeLayout loginBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        MobclickAgent.enableEncrypt(true);
        session = AccountManager.getInstance(this);
        // The settings fetch starts before the login check below runs.
        UserSession.fetchSettings(getApplicationContext(), "", null);
        initSettings();
        BundleUpdater.INSTANCE.startUpdate(getApplicationContext());
        // Both checks must pass, so an account saved here without a matching private API user
        // still gets the login button.
        if (session.loadCurrentUser() != null &&
                InstagramPrivateUserManager.getInstance().getCurrentUser() != null) {
            loginBtn.setVisibility(View.GONE);
            // Handler() uses this thread's looper, so the runnable runs on the main thread 1000 ms
            // later.
            final Handler handler = new Handler();
            handler.postDelayed(new WelcomeStartRunnable(this), 1000);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
        }


    }

    private void initSettings() {
        // Marks this call for StrictMode slow-call detection before the settings manager instance
        // is obtained.
        StrictMode.noteSlowCall("initSetting");
        GetXSettingManager.getInstance(WelcomeActivity.this);
    }

    final void goToMain() {
        MainActivity.start(WelcomeActivity.this);
        WelcomeActivity.this.finish();
    }

    @OnClick(R.id.login_btn) public void onClick() {
        LoginActivity.start(WelcomeActivity.this);
        WelcomeActivity.this.finish();
    }
}
