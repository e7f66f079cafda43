/*
 * Prompts the user to install the app described by the SuperBox config, offering a store button
 * and a direct-download button, and follows the direct download through broadcasts. On view
 * creation it reads the config from the settings manager, registers a DownloadReceiver for that
 * package and fills in the text and icon. The click listeners then read config, settingManager,
 * receiver, progressDialog and downloadRequested directly. The receiver drives a progress dialog,
 * installs the finished APK if the download was requested here, and notifies an optional
 * DownloadCallback. onDestroy unregisters the receiver and closes the dialog.
 */
package com.prilanor.superboxutil.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.system.util.PackageUtils;
import com.bumptech.glide.Glide;
import com.prilanor.superboxutil.R;
import com.prilanor.superboxutil.util.SuperBoxHelper;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxSuperBoxConfig;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadDialogFragment extends Fragment {

    private Button googlePlayButton;
    private Button quickLaunchButton;
    private ImageView iconView;
    private TextView contentView;
    GxSuperBoxConfig config;
    GetXSettingManager settingManager;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Built lazily by showProgress and then reused. Its isShowing state is what the click listener
     * and receiver use to tell that a download is in progress.
     */
    Dialog progressDialog;
    DownloadReceiver receiver;
    /**
     * Set only by the direct-download click. A finished download is installed from this fragment
     * only when it is true.
     */
    boolean downloadRequested;


    public interface DownloadCallback {
        void onDownloadComplete();
    }

    /**
     * Optional. It is called on every download broadcast with a non-empty path, whether or not
     * downloadRequested is set.
     */
    private DownloadCallback callback;

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.download_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first, because loadInstallInfo writes into contentView and iconView
        // and bindListeners uses the buttons.
        bindViews(view);
        loadInstallInfo();
        bindListeners();
    }

    protected void bindViews(View view) {
        googlePlayButton = (Button) view.findViewById(R.id.btn_google_play);
        quickLaunchButton = (Button) view.findViewById(R.id.btn_quick_launch);
        iconView = (ImageView) view.findViewById(R.id.imgv_icon);
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }

    private void loadInstallInfo() {
        settingManager = GetXSettingManager.getInstance(getActivity());
        // If the settings manager, its config or the SuperBox config is missing, nothing is
        // registered or filled in, and config stays null.
        if (settingManager != null && settingManager.getConfig() != null &&
                settingManager.getConfig().getSuperBoxConfig() != null) {
            config = settingManager.getConfig().getSuperBoxConfig();
            // Unregisters a receiver left by an earlier call before creating its replacement, so
            // this fragment never has two registered at once.
            SuperBoxHelper.unregisterDownloadReceiver(getActivity(), receiver);
            receiver = new DownloadReceiver(this);
            String appName = config.getAppName();
            SuperBoxHelper.registerDownloadReceiver(getActivity(), config.getPackageName(), receiver);
            String desc = getString(R.string.dialog_install_content_info, appName);
            int start = -1;
            int end = -1;
            if (!TextUtils.isEmpty(desc)) {
                // The app name is made bold where it appears in the text. For example, the name
                // "Box" in "Install Box now" gives start 8 and end 11.
                start = desc.indexOf(appName);
                end = start + appName.length();
            }
            // When the name is not in the text, indexOf returns -1 and the plain string is shown.
            if (start != -1) {
                SpannableString content = new SpannableString(desc);
                content.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(content);
            } else {
                contentView.setText(desc);
            }
            if (!TextUtils.isEmpty(config.getIconUrl())) {
                Glide.with(this).load(config.getIconUrl()).into(iconView);
            }
        }
    }

    protected void bindListeners() {
        googlePlayButton.setOnClickListener(new DownloadDialogGooglePlayListener(this));
        quickLaunchButton.setOnClickListener(new DownloadClickListener(this));
    }

    /**
     * Returns early once the fragment has no activity or is detached. The first call builds a
     * titleless dialog at 80% of the screen width (864 px on a 1080 px screen) seeded with the
     * given progress. Later calls re-show a hidden dialog unchanged, and do nothing while it is
     * showing.
     */
    void showProgress(int progress) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(getContext());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.download_progress, null, false);
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            int width = (int) (outMetrics.widthPixels * 0.8f);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_downloading);
            progressText = (TextView) view.findViewById(R.id.tv_progress);
            progressBar.setProgress(progress);
            progressText.setText(getString(R.string.getx_downloading, progress));
            progressDialog.setContentView(view, params);
        } else if (!progressDialog.isShowing()) {
        } else {
            return;
        }
        progressDialog.show();
    }

    final void dismissProgress() {
        // Acts only on a dialog that exists and is showing, so the repeated calls from the
        // receiver, the delayed runnable and onDestroy have no extra effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops broadcasts from reaching a fragment that is being destroyed.
        SuperBoxHelper.unregisterDownloadReceiver(getActivity(), receiver);
        dismissProgress();
    }

    /**
     * Holds the fragment only through a WeakReference, so a receiver still registered does not
     * keep a destroyed fragment alive. Each action is the config's package name plus a suffix, for
     * example the package name followed by "progress".
     */
    static class DownloadReceiver extends BroadcastReceiver {

        WeakReference<DownloadDialogFragment> fragmentRef;
        /**
         * Last progress received, clamped to at least 50, so a dialog opened later starts from it.
         */
        private int progress;

        public DownloadReceiver(DownloadDialogFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public int getProgress() {
            // Before any progress broadcast this turns the initial 0 into 50, the value the dialog
            // opens with.
            if (progress < 50) {
                progress = 50;
            }
            return progress;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts once the fragment has been collected or has no config to match
            // actions against.
            if (intent.getAction() == null || fragmentRef.get() == null || fragmentRef.get().config == null) {
                return;
            }
            String packageName = fragmentRef.get().config.getPackageName();
            if (intent.getAction().equals(packageName + "download")) {
                String path = intent.getStringExtra("path");
                // The path extra names the downloaded APK. A broadcast with an empty path is
                // ignored.
                if (!TextUtils.isEmpty(path)) {
                    if (fragmentRef.get().callback != null) {
                        fragmentRef.get().callback.onDownloadComplete();
                    }
                    if (fragmentRef.get().downloadRequested) {
                        PackageUtils.installApk(fragmentRef.get().getActivity(), new File(path));
                    }
                }
            } else if (intent.getAction().equals(packageName + "progress")) {
                // A missing extra gives -1, and the clamp raises it and any other value below 50
                // to 50. For example, 37 is shown as 50.
                int progress = intent.getIntExtra("progress", -1);
                if (progress < 50) {
                    progress = 50;
                }
                this.progress = progress;
                // The views change only while the dialog is showing. The stored value still moves,
                // so a later showProgress opens at the current figure.
                if (fragmentRef.get().progressDialog != null && fragmentRef.get().progressDialog.isShowing()) {
                    fragmentRef.get().progressBar.setProgress(progress);
                    fragmentRef.get().progressText.setText(context.getString(R.string.getx_downloading, progress));
                }
                // Only exactly 100 closes the dialog, after 200 ms, through a runnable that
                // re-reads the weak reference at that time.
                if (progress == 100) {
                    new Handler().postDelayed(new DismissDialogRunnable(this), 200);
                }
            } else if (intent.getAction().equals(packageName + "connected")) {
                // A connection broadcast opens or re-shows the dialog at 50.
                fragmentRef.get().showProgress(50);
            } else if (intent.getAction().equals(packageName + "failed")) {
                fragmentRef.get().dismissProgress();
                Toast.makeText(context, context.getString(R.string.download_failed,
                                context.getString(R.string.superbox)),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
