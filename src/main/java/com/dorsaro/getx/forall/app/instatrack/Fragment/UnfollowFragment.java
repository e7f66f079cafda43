/*
 * A dialog fragment that shows the user's name and photo above a single button. Tapping it sends
 * the unfollow through the Instagram client, and UnfollowCallback routes the answer to
 * onUnfollowed or to an error dialog. Subclasses override onUnfollowed to add work after the base
 * steps. The user and handler are plain fields that only newInstance or a subclass sets.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFollow;
import com.tornedex.instatracklib.model.RealmUser;

/**
 * Asks before unfollowing a user. On success the stored user is marked not followed, the handler
 * gets what = 3 and a target fragment that is an OnUnfollowListener is told.
 */
public class UnfollowFragment extends DialogFragment implements View.OnClickListener {

    RealmUser user;
    Handler handler;
    /**
     * Shown in onClick and dismissed by whichever callback arrives.
     */
    private SweetAlertDialog progress;

    /**
     * The handler may be null.
     */
    public static UnfollowFragment newInstance(RealmUser user, Handler handler) {
        UnfollowFragment fragment = new UnfollowFragment();
        fragment.user = user;
        fragment.handler = handler;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // With no title bar and a transparent window, only the inflated layout's own background
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.unfollow_fragment, null);
        ((TextView) rootView.findViewById(R.id.unfollow_title_Tv)).setText(R.string.unfollow_hint);
        ((TextView) rootView.findViewById(R.id.unfollow_name_Tv)).setText(user.getUsername());
        Glide.with(this).load(user.getProfileUrl()).into((ImageView) rootView.findViewById(R.id.iv_profile_unfollow));
        rootView.findViewById(R.id.button_unfollow_layout).setOnClickListener(this);
        dialog.setContentView(rootView);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Disabling the button stops a second tap from sending a second unfollow while the first
        // one is in flight.
        v.setEnabled(false);
        progress = DialogHelper.showProgress(getActivity(), "");
        // The id is fixed in the callback when the request is sent, and that same id is later
        // marked as not followed.
        InstagramPrivateClient.getInstagramClient().onUnfollow(user.getInstagramId(), new UnfollowCallback(user.getInstagramId()));
    }

    /**
     * Runs on success only, in this order: the store, then the handler, then the target fragment,
     * then dismissal. That order means both notified parties already see the user as not followed.
     */
    void onUnfollowed(String userId) {
        FollowingTransaction.save(userId, false);
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
        if (getTargetFragment() instanceof OnUnfollowListener) {
            ((OnUnfollowListener) getTargetFragment()).onUnfollowComplete();
        }
        // Allowing state loss lets the callback close the dialog even when the answer arrives
        // after the activity saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * An inner class so it can reach the progress dialog and the fragment's methods.
     */
    class UnfollowCallback implements ApiRequestCallback<ResponseFollow> {
        final String userId;

        UnfollowCallback(String userId) {
            this.userId = userId;
        }

        @Override
        public void onSuccess(ResponseFollow response, ApiCall call) {
            progress.dismiss();
            onUnfollowed(userId);
        }

        @Override
        public void onFailure(Error error, ApiCall call) {
            progress.dismiss();
            // The fragment may be detached by the time the answer arrives, so the error is shown
            // only while an activity is attached.
            if (getActivity() != null) {
                ErrorDialogs.showError(getActivity(), error);
            }
            // The dialog also closes on failure, so retrying means opening it again.
            dismissAllowingStateLoss();
        }
    }

    public interface OnUnfollowListener {
        void onUnfollowComplete();
    }
}
