/*
 * Looks up a stored user by Instagram id. It returns the first match when several rows share the
 * id, and null when none does.
 */
package com.tornedex.instatracklib.model;

import io.realm.Realm;
import io.realm.RealmResults;

public class RealmUserFactory {
    private RealmUserFactory() {
    }

    /** The stored user with this Instagram id, or null. */
    public static RealmUser findUserById(Realm realm, String instagramId) {
        RealmResults<RealmUser> users = realm.where(RealmUser.class).equalTo("instagramId", instagramId).findAll();
        return users.isEmpty() ? null : users.get(0);
    }
}
