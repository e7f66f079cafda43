/*
 * Settings screen with a contact row, a logout row and a list of suggested apps. Both rows share
 * one click handler that dispatches on the view id. A tapped suggestion is resolved by its
 * position in the same list that was given to the adapter. Logout first shows a confirm dialog
 * whose buttons report to a ConfirmClickListener. The contact row sends feedback mail carrying the
 * app version and account details.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dorsaro.getx.forall.app.instatrack.Adapter.SuggestAppAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.dorsaro.getx.forall.app.instatrack.decoration.DividerDecoration;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.utils.GetXHelper;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SuggestAppAdapter.OnItemClickListener {

  @Bind(R.id.rl_writeToUs) RelativeLayout rl_writeToUs;
  @Bind(R.id.recycler_suggestionApp) RecyclerView recycler_suggestionApp;

  private ArrayList<GxTask> suggestedApps;
  private SuggestAppAdapter suggestAdapter;

  @Bind(R.id.ll_logout) LinearLayout ll_logout;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    setTitle(R.string.act_title_setting);
    rl_writeToUs.setOnClickListener(this);
    ll_logout.setOnClickListener(this);

    // The list is kept in a field because onItemClick looks up tapped positions in this same list
    // that the adapter receives.
    suggestedApps = GetXHelper.getSuggestedApps(SettingActivity.this);
    suggestAdapter = new SuggestAppAdapter(this, suggestedApps);
    suggestAdapter.setListener(this);
    recycler_suggestionApp.setAdapter(suggestAdapter);
    recycler_suggestionApp.setLayoutManager(new LinearLayoutManager(this));
    recycler_suggestionApp.addItemDecoration(
        new DividerDecoration(activity, LinearLayoutManager.VERTICAL));

  }

  /**
   * Starts this screen from any context; it needs no extras.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SettingActivity.class);
    context.startActivity(starter);
  }

  @Override public void onClick(View view) {
    // Clicks from any other view id are ignored.
    switch (view.getId()) {
      case R.id.rl_writeToUs:
        writeToUs();
        break;
      case R.id.ll_logout:
        confirmLogout();
        break;
    }
  }

  // Asks the user to confirm logging out.
  private void confirmLogout() {
    // The message is formatted with the current user's name. The listener is given this activity,
    // and the dialog's button labels are passed with the cancel label first.
    DialogHelper.showConfirmDialog(this, getString(R.string.title_logout), String.format(getString(R.string.text_comfirm_logout), accountManager.loadCurrentUser().userName),
        getString(R.string.text_btn_logout_cancel), getString(R.string.text_btn_logout), new ConfirmClickListener(SettingActivity.this));
  }

  // Opens a mail composer to write to the team.
  private void writeToUs() {
    try {
      // Reads this app's own versionName for the mail. If the lookup throws NameNotFoundException,
      // the catch only prints the trace and no mail is sent.
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
      String appVersion = info.versionName;
      String email = "team@support.example";
      String userName = accountManager.loadCurrentUser().userName;
      // The id comes from the master user while the name comes from the current user. Appending
      // the empty string turns the numeric id into text.
      String userID = accountManager.getMasterUser().userId + "";
      String topic = getString(R.string.compose_mail_title);
      String body = "Android_FP_SL_Magic";
      com.tornedex.getxapi.utils.MailHelper.sendFeedback(this, email,
          userName,
          userID,
          topic,
          body,
          appVersion);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override public void onItemClick(View view, int pos) {
    GetXHelper.openSuggestedApp(SettingActivity.this, suggestedApps.get(pos));
  }
}
