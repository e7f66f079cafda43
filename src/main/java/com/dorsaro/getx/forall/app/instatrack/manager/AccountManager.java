/*
 * Keeps the Instagram library's logged-in account as a current user and a master user, caching
 * each in a field and as Gson JSON in private shared preferences. persistCurrentUser reads the
 * library user and stores it under both keys. fetchUserInfo requests fresh profile data, and
 * UserInfoCallback passes the reply to updateCurrentUser, which copies the counts onto the library
 * user and saves it again. logout removes the stored current user but leaves the master user in
 * place.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.User;

/**
 * Singleton class that provides user account management functionality
 */

public class AccountManager {
    private static final String CURRENT_USER_KEY = "Tracker_CURRENT_USER";
    private static final String MASTER_USER_KEY  = "Tracker_MASTER_USER";

    /**
     * Single process-wide instance; the preferences are opened with the context given to the first
     * getInstance call, and later contexts are ignored.
     */
    private static AccountManager instance;

    private SharedPreferences prefs;
    private Gson gson = new Gson();
    private User currentUser;
    private User masterUser;

    public interface AccountCallback {
         void onSuccess(); //User info successfully updated
         void onError(com.prilanor.instagramPrivateApi.Module.entity.Error error); //An error occurred
     }

    private AccountManager(Context context) {
        prefs = context.getSharedPreferences("Tracker_USER_MANAGER", Context.MODE_PRIVATE);
    }

    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    // Persist the library's current user in shared preferences and save it as the master user
    public void persistCurrentUser() {
        currentUser = readLibraryUser();
        if (currentUser != null) {
           // Store into shared preference;
            prefs.edit().putString(CURRENT_USER_KEY, gson.toJson(currentUser)).apply();
        }
        InstagramPrivateUserManager.getInstance().getLogUserList();
        // The master user is overwritten even when the library returned null, so it mirrors the
        // result of the latest persist call.
        saveMasterUser(currentUser);
    }
    //save the master user
    private void saveMasterUser(User user) {
        masterUser = user;
        String jsonUser = gson.toJson(masterUser);
        prefs.edit().putString(MASTER_USER_KEY, jsonUser).apply();
    }

    public User getMasterUser() {

        // Preferences are read only while the field is null; once parsed, the cached object is
        // returned without touching storage.
        if (masterUser == null) {
            String jsonUser = prefs.getString(MASTER_USER_KEY, "");
            masterUser = gson.fromJson(jsonUser, User.class);
        }

        return masterUser;
    }

    public void updateCurrentUser(User instagramUser) {
        // A null reply or a user id of 0 leaves the stored user unchanged. Otherwise only the
        // media, follower and following counts and the private flag are copied onto the library's
        // user before it is saved.
        if (instagramUser != null && instagramUser.userId != 0) {
            currentUser = readLibraryUser();
            if (currentUser != null) {
                currentUser.mediaCount = instagramUser.mediaCount;
                currentUser.followerCount = instagramUser.followerCount;
                currentUser.followingCount = instagramUser.followingCount;
                currentUser.isPrivate = instagramUser.isPrivate;
                prefs.edit().putString(CURRENT_USER_KEY, gson.toJson(currentUser)).apply();
           }
        }
    }

    public User loadCurrentUser() {
        User user;
        // A user parsed from preferences is returned but not cached, so every call made while the
        // field is null parses the stored JSON again.
        if (currentUser == null) {
            String jsonUser = prefs.getString(CURRENT_USER_KEY, "");
            user = TextUtils.isEmpty(jsonUser) ? null:gson.fromJson(jsonUser, User.class);
        } else {
            user = currentUser;
        }

        return user;
    }

     //call API to get user info
    public void fetchUserInfo(AccountCallback callback) {
        User user = loadCurrentUser();
        // With no current user, no request is made and the callback is never invoked.
        if (user != null) {
            InstagramPrivateClient client = InstagramPrivateClient.getInstagramClient();
            client.getUserInfoById(String.valueOf(user.userId), new UserInfoCallback(this, callback));
        }
    }

    //remove the user in cache
    public void logout() {
        InstagramPrivateUserManager.getInstance().userHasLoggedOut();
        currentUser = null;
        prefs.edit().remove(CURRENT_USER_KEY).apply();
    }

    private User readLibraryUser() {
        return InstagramPrivateUserManager.getInstance().getCurrentUser();
    }
}
