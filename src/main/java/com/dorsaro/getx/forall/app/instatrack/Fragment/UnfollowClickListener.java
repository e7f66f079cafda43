/*
 * Opens the unfollow confirmation for the comment's owner when tapped.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.view.View;

import com.tornedex.instatracklib.model.RealmComment;

/**
 * Asks in UnfollowFragment before unfollowing the commenter shown in the header.
 */
class UnfollowClickListener implements View.OnClickListener {
    final DetailCommentFragment fragment;
    final RealmComment comment;

    UnfollowClickListener(DetailCommentFragment fragment, RealmComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // No handler is passed. The fragment is set as the target, so if it implements
        // OnUnfollowListener, UnfollowFragment tells it when the unfollow completes.
        UnfollowFragment dialog = UnfollowFragment.newInstance(comment.getOwnerUser(), null);
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), "unfollow");
    }
}
