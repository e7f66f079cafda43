/*
 * Plain int codes compared with == in PeopleFragment.show, where only follow takes its own path.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

/**
 * What PeopleFragment does to a user, and what its PeopleListener is told was done.
 */
public final class UserAction {
    public static final int follow = 1;
    public static final int unfollow = 2;
    public static final int like = 3;
    public static final int unlike = 4;
    public static final int hide = 5;
    public static final int unhide = 6;
    public static final int blacklist = 7;
    public static final int unblacklist = 8;

    /**
     * Private, so the class holds constants only and is never instantiated.
     */
    private UserAction() {
    }
}
