/*
 * Keeps the login session as a process-wide singleton that mirrors every change into
 * SharedPreferences. load reads the token, logout mark, current user and logged user list from
 * preferences, and every mutator then writes all four back through save. Login flows call
 * setSessionToken and then setCurrentUser, logout and expiry only move the current user's name
 * into logoutedUserName, and refreshCurrentUser swaps in newer data for the same id. Mutators that
 * run before load change memory only, because save has no preferences to write to yet.
 */
package com.prilanor.instagramPrivateApi.Instagram;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.prilanor.instagramPrivateApi.Module.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The Instagram session: its token, the logged-in user and every user that has logged in on this
 * device. Kept in SharedPreferences, so a restart finds the stored user once
 * InstagramPrivateClient.init has run.
 */
public class InstagramPrivateUserManager {
    private static final String PREFS_NAME = "instagram_private_api_session";
    private static final String KEY_TOKEN = "session_token";
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_LOG_USERS = "log_users";
    private static final String KEY_LOGOUTED_NAME = "logouted_user_name";

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    private static InstagramPrivateUserManager instance;

    private final Gson gson = new Gson();
    private SharedPreferences prefs;
    private String sessionToken;
    private User currentUser;
    /**
     * Most recent login first, with at most one entry per userId; setCurrentUser keeps that order.
     */
    private final ArrayList<User> logUsers = new ArrayList<>();

    /** Name of the user whose session ended (logout or login_required); null while logged in. */
    public String logoutedUserName;

    public static synchronized InstagramPrivateUserManager getInstance() {
        if (instance == null) instance = new InstagramPrivateUserManager();
        return instance;
    }

    /**
     * Resets the in-memory state before reading, so calling load a second time replaces earlier
     * values instead of merging with them.
     */
    synchronized void load(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sessionToken = prefs.getString(KEY_TOKEN, null);
        logoutedUserName = prefs.getString(KEY_LOGOUTED_NAME, null);
        currentUser = null;
        logUsers.clear();
        try {
            // A missing key yields "", which Gson parses as an empty document and returns null
            // for, so a fresh install ends with no current user and an empty list.
            currentUser = gson.fromJson(prefs.getString(KEY_CURRENT_USER, ""), User.class);
            List<User> stored = gson.fromJson(prefs.getString(KEY_LOG_USERS, ""),
                    new TypeToken<ArrayList<User>>() { }.getType());
            if (stored != null) logUsers.addAll(stored);
        } catch (JsonParseException e) {
            currentUser = null;
        }
    }

    public synchronized User getCurrentUser() {
        return currentUser;
    }

    /** The current user's id as text, or null when nobody is logged in. */
    public synchronized String getCurrentUserIdRecord() {
        return currentUser == null ? null : currentUser.getUserId();
    }

    public synchronized List<User> getLogUserList() {
        // A copy, so callers can't reorder or edit the stored list.
        return new ArrayList<>(logUsers);
    }

    public synchronized boolean userHasLoggedOut() {
        return !TextUtils.isEmpty(logoutedUserName);
    }

    public synchronized String getSessionToken() {
        return sessionToken;
    }

    /** Stores the token a login handed over; null forgets it. */
    public synchronized void setSessionToken(String token) {
        sessionToken = token;
        save();
    }

    /** Ends a login: the user becomes current, joins the logged user list and the logout mark goes. */
    public synchronized void setCurrentUser(User user) {
        currentUser = user;
        if (user != null) {
            // Walks backwards so removing an entry doesn't skip the next one; with stored ids [5,
            // 7] and user 7 logging in, the list becomes [7, 5].
            for (int i = logUsers.size() - 1; i >= 0; i--) {
                if (logUsers.get(i).userId == user.userId) logUsers.remove(i);
            }
            logUsers.add(0, user);
            logoutedUserName = null;
        }
        save();
    }

    /** Counts and names from a fresh user info of the current user. */
    synchronized void refreshCurrentUser(User user) {
        // Data for a different id is ignored, so a late answer about another account can't replace
        // the logged-in user.
        if (currentUser != null && user != null && currentUser.userId == user.userId) {
            currentUser = user;
            save();
        }
    }

    synchronized void onLogout() {
        // The logged user list is kept, so the account still shows among earlier logins.
        if (currentUser != null) logoutedUserName = currentUser.userName;
        currentUser = null;
        sessionToken = null;
        save();
    }

    /**
     * Unlike onLogout, the user and token stay, so userHasLoggedOut is true while getCurrentUser
     * still returns that user.
     */
    synchronized void onSessionExpired() {
        if (currentUser != null) logoutedUserName = currentUser.userName;
        save();
    }

    private void save() {
        if (prefs == null) return;
        // A null value passed to putString removes that key, which is how a cleared token or user
        // disappears from storage; apply writes in the background.
        prefs.edit()
                .putString(KEY_TOKEN, sessionToken)
                .putString(KEY_CURRENT_USER, currentUser == null ? null : gson.toJson(currentUser))
                .putString(KEY_LOG_USERS, gson.toJson(logUsers))
                .putString(KEY_LOGOUTED_NAME, logoutedUserName)
                .apply();
    }
}
