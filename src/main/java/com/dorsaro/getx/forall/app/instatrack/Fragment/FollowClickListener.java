/*
 * Starts a follow of the comment's owner when tapped, using the fragment's current activity for
 * the progress and error dialogs.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.view.View;

import com.tornedex.instatracklib.model.RealmComment;

/**
 * Follows the commenter shown in the header. The stored user is marked followed on success, which
 * redraws the header through the fragment's following listener.
 */
class FollowClickListener implements View.OnClickListener {
    final DetailCommentFragment fragment;
    final RealmComment comment;

    FollowClickListener(DetailCommentFragment fragment, RealmComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // A null listener is passed, so no PeopleAction is delivered and only the store update in
        // PeopleFollowCallback records the follow.
        new PeopleFollowCallback(fragment.getActivity(), comment.getOwnerUser(), null).start();
    }
}
