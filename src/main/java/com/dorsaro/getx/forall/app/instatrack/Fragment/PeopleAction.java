/*
 * Copies a stored user's id, names and profile picture into the Instagram client's User when it is
 * built, so listeners get a plain client User instead of the Realm object.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.instatracklib.model.RealmUser;

/**
 * A UserAction done on a user, with the user as the Instagram client knows it.
 */
public class PeopleAction {
    private final User user;
    private final int action;

    PeopleAction(RealmUser realmUser, int action) {
        user = new User();
        // The stored id must be a decimal string, because a non-numeric one makes parseLong throw
        // NumberFormatException here.
        user.userId = Long.parseLong(realmUser.getInstagramId());
        user.userName = realmUser.getUsername();
        user.fullName = realmUser.getFullname();
        user.profileUrl = realmUser.getProfileUrl();
        this.action = action;
    }

    public User getUser() {
        return user;
    }

    public int getAction() {
        return action;
    }
}
