package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFollow;
import com.tornedex.instatracklib.model.RealmComment;

/**
 * Follows the commenter shown in the header. The stored user is marked followed on success, which
 * redraws the header through the fragment's following listener.
 */
class FollowClickListener implements View.OnClickListener, ApiRequestCallback<ResponseFollow> {
    final DetailCommentFragment fragment;
    final RealmComment comment;
    SweetAlertDialog progress;
    String userId;

    FollowClickListener(DetailCommentFragment fragment, RealmComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        progress = DialogHelper.showProgress(fragment.getActivity(), "");
        userId = comment.getOwnerUser().getInstagramId();
        fragment.client.onFollow(userId, this);
    }

    @Override
    public void onSuccess(ResponseFollow response, ApiCall call) {
        progress.dismiss();
        FollowingTransaction.save(userId, true);
    }

    @Override
    public void onFailure(Error error, ApiCall call) {
        progress.dismiss();
        if (fragment.getActivity() != null) {
            ErrorDialogs.showError(fragment.getActivity(), error);
        }
    }
}
