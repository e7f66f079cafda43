/*
 * The entry point for acting on a user. show decides by action code: follow goes straight to
 * PeopleFollowCallback, and every other code opens this dialog, which reuses the base class's
 * confirm-and-unfollow flow and adds a listener call at the end.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.tornedex.instatracklib.model.RealmUser;

/**
 * Follows a user at once, or asks before unfollowing as UnfollowFragment does; the listener hears
 * of the action once Instagram has done it and the store holds it.
 */
public class PeopleFragment extends UnfollowFragment {

    public enum Type {
        Like
    }

    PeopleListener listener;

    public static void show(Activity activity, FragmentManager manager, RealmUser user, Type type, int action, PeopleListener listener) {
        // Any code other than follow, such as hide or like, takes the unfollow dialog path.
        if (action == UserAction.follow) {
            new PeopleFollowCallback(activity, user, listener).start();
        } else {
            PeopleFragment fragment = new PeopleFragment();
            fragment.user = user;
            fragment.listener = listener;
            fragment.show(manager, "people");
        }
    }

    @Override
    void onUnfollowed(String userId) {
        // Built from the user before super updates the store and dismisses the dialog. The
        // listener is told last.
        PeopleAction done = new PeopleAction(user, UserAction.unfollow);
        super.onUnfollowed(userId);
        listener.onOffer(done);
    }
}
