/*
 * Realm transaction that finds the clicked user by Instagram id and sets its following flag; the
 * record must already exist, since the lookup result is used without a check.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import com.tornedex.instatracklib.model.RealmUserFactory;

import io.realm.Realm;

class FollowTransaction implements Realm.Transaction {
    final FollowApiCallback parentCallback;

    FollowTransaction(FollowApiCallback followApiCallback) {
        this.parentCallback = followApiCallback;
    }

    public void execute(Realm realm) {
        RealmUserFactory.findUserById(realm, this.parentCallback.parentClick.user.getInstagramId()).setFollowing(true);
    }
}
