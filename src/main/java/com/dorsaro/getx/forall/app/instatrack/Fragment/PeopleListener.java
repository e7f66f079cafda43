/*
 * The callback that receives a finished follow or unfollow, with the user carried as a client
 * User.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

public interface PeopleListener {
    void onOffer(PeopleAction peopleAction);
}
