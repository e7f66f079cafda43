/*
 * A Realm transaction that looks up a stored user by Instagram id and sets its following flag.
 * save opens the store of the account that is signed in now and runs the transaction on it.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.model.RealmUserFactory;
import com.tornedex.instatracklib.realm.RealmHelper;

import io.realm.Realm;

/**
 * Marks one stored user of the current account as followed or not, after Instagram confirmed it.
 */
class FollowingTransaction implements Realm.Transaction {
    final String userId;
    final boolean following;

    FollowingTransaction(String userId, boolean following) {
        this.userId = userId;
        this.following = following;
    }

    static void save(String userId, boolean following) {
        // executeTransaction runs and commits on the calling thread, so the flag is stored by the
        // time save returns.
        RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord())
                .executeTransaction(new FollowingTransaction(userId, following));
    }

    @Override
    public void execute(Realm realm) {
        RealmUser user = RealmUserFactory.findUserById(realm, userId);
        // An id that is not in the store is skipped without an error.
        if (user != null) {
            user.setFollowing(following);
        }
    }
}
