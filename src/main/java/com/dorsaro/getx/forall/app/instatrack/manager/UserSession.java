/*
 * Static session hub for the GetX backend. It holds the master GxUser in memory and as Gson JSON
 * in private preferences. It issues GetxClient requests whose callback classes write results back
 * into its static fields, masterUser, tasks and userSyncEnabled, before notifying a
 * SessionCallback. It also converts library User and Media objects into GetX resources for
 * OfferSubmitter, animates a numeric counter through CounterUpdateListener and CounterEndListener,
 * and tears down each session layer on logout. When nothing is cached, init must run before the
 * first getMasterUser, because loading reads preferences through the stored context.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorsaro.getx.forall.app.instatrack.Activity.LoginActivity;
import com.dorsaro.getx.forall.app.instatrack.utils.ActivityTracker;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.getxapi.models.GxResource;
import com.tornedex.getxapi.models.GxResourceMedia;
import com.tornedex.getxapi.models.GxResourceUser;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.GxUser;
import com.tornedex.getxapi.models.GxUserBrief;
import com.tornedex.instatracklib.manager.TrackDataManager;

import java.util.ArrayList;

import p.OfferWallHandler;

public class UserSession {

    static GxUser masterUser;
    /**
     * followUser sets this to false while its login request is pending; FollowCallback sets it to
     * true on success and false on failure.
     */
    public static boolean userSyncEnabled = true;
    private static Context appContext;
    // Value currently shown by the animated counter
    static int displayedCounter = 0;

    public interface SessionCallback {
        void onSuccess();
        void onError(String error);
    }

    public static void init(Context context) {
        appContext = context;
    }


    public static GxUser getMasterUser() {
        if (masterUser == null) {
            // On first access the user is loaded from preferences, or created empty, and cached,
            // so repeated calls return one shared object.
            return  loadMasterUser(appContext);
        }
        return  masterUser;
    }

    public static void saveMasterUser(Context context) {
        Gson gson = new Gson();
        // With no master user in memory nothing is written, so this method never clears stored
        // data.
        if (masterUser != null) {
            context.getSharedPreferences("GetXP_SP_NAME_MASTER_USER_INFO",
                                         Context.MODE_PRIVATE)
                    .edit()
                    .putString("GetXP_KEY_NAME_MASTER_USER_INFO",
                               gson.toJson(masterUser))
                    .apply();
        }
    }

    private static GxUser loadMasterUser(Context context) {
        Gson gson = new Gson();
        if (masterUser == null) {
            String jstr = context.getSharedPreferences("GetXP_SP_NAME_MASTER_USER_INFO",
                                               Context.MODE_PRIVATE)
                    .getString("GetXP_KEY_NAME_MASTER_USER_INFO", "");
            if (!TextUtils.isEmpty(jstr)) {
                return masterUser = gson.fromJson(jstr, GxUser.class);
            }
        }
        // When nothing is stored, a new empty GxUser is cached and returned, and later
        // saveMasterUser calls will persist it.
        return masterUser = new GxUser();
    }

    public static void fetchSettings(Context context, String appUserId, SessionCallback callback) {
        GetxClient client = GetxClient.getInstance(context);
        client.fetchSettings(appUserId, new SettingsCallback(context, callback));
    }

    public static void followUser(final Context context, final User user,
                                  final User follow, SessionCallback callback) {
        // A null follow target, or one with user id 0, sends nothing and never calls the callback.
        // The user argument itself must be non-null, since its id and name are read.
        if (follow != null && follow.userId != 0) {
            GxUserBrief brief = new GxUserBrief();
            brief.isPrivate = follow.isPrivate;
            brief.followerCount = follow.followerCount;
            brief.followingCount = follow.followingCount;
            brief.fullname = follow.fullName;
            // The brief links the followed account to the logged-in one through masterId.
            brief.masterId = String.valueOf(user.userId);
            brief.username = follow.userName;
            brief.mediaCount = follow.mediaCount;
            brief.profilePicUrl = follow.profileUrl;
            brief.userId = String.valueOf(follow.userId);

            userSyncEnabled = false;
            GetxClient client = GetxClient.getInstance(context.getApplicationContext());
            client.login(String.valueOf(user.userId), user.userName, brief, new FollowCallback(user, context, callback));
        }
    }

    public static void fetchMasterUser(Context context, String appUserId, SessionCallback callback) {
        GetxClient client = GetxClient.getInstance(context);
        client.fetchUserInfo(appUserId, new MasterUserCallback(context, callback));
    }


    /**
     * Holds whatever TasksCallback last received; null before any successful fetch.
     */
    public static ArrayList<GxTask> tasks;

    public static boolean fetchTasks(Context context, String appUserId, SessionCallback callback) {
        GetxClient client = GetxClient.getInstance(context);
        client.fetchTaskList(appUserId, new TasksCallback(callback));
        // Returns true regardless of the outcome; results arrive only through TasksCallback.
        return true;
    }

    public static GxResource toResource(User user) {

        GxResourceUser resourceUser = new GxResourceUser();
        // A null user yields an empty resource instead of null. Otherwise all four image fields
        // reuse the profile picture URL, and count carries the follower count as text; for
        // example, 1520 followers gives "1520".
        if (user != null) {
            resourceUser.userId = String.valueOf(user.userId);
            resourceUser.username = user.userName;
            resourceUser.fullName = user.fullName;
            resourceUser.avatarUrl = user.profileUrl;
            resourceUser.thumbnailUrl = user.profileUrl;
            resourceUser.lowResUrl = user.profileUrl;
            resourceUser.highResUrl = user.profileUrl;
            resourceUser.count = String.valueOf(user.followerCount);
        }
        return resourceUser;
    }

    public static GxResourceMedia toResourceMedia(User user, Media media, boolean isLike) {
        GxResourceMedia resourceMedia = new GxResourceMedia();
        // Fields are filled only when both arguments are non-null. The media's cover image must
        // then provide high, low and thumbnail photos, and count takes likeCount for likes, else
        // viewCount.
        if (user != null && media != null) {
            resourceMedia.fullName = user.fullName;
            resourceMedia.username = user.userName;
            resourceMedia.avatarUrl = user.profileUrl;
            resourceMedia.userId = String.valueOf(user.userId);

            resourceMedia.highResUrl = media.getCoverImage().getHighResolutionPhoto().url;
            resourceMedia.lowResUrl = media.getCoverImage().getLowResolutionPhoto().url;
            resourceMedia.thumbnailUrl = media.getCoverImage().getThumbnailResolutionPhoto().url;
            resourceMedia.mediaId = media.identifier;
            resourceMedia.mediaType = media.mediaType;
            resourceMedia.count = String.valueOf(isLike ? media.likeCount:media.viewCount);
        }

        return resourceMedia;
    }

    public static void setCounter(TextView view, int num) {
        if (view != null) {
            // Animation starts from displayedCounter, which changes only when an animation ends.
            // Example: showing 120 and asked for 150, the counter animates from 120 to 150 and
            // then stores 150. Equal values are set directly, without animation.
            if (displayedCounter == num) {
                view.setText(String.valueOf(num));
            } else {
                UserSession.animateCounter(view, displayedCounter, num);
            }
        }
    }

    public static void animateCounter(TextView view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // AccelerateDecelerateInterpolator over 800 ms starts slowly, speeds up midway and slows
        // again, so the number changes fastest in the middle of the run.
        animator.setDuration(800);

        animator.addUpdateListener(new CounterUpdateListener(view));
        animator.addListener(new CounterEndListener(end));
        animator.start();
    }

    /**
     * Clears the session layers in turn: library session, stored current user, tracking data (with
     * its sync-finished flag, so the next account gets its first sync) and open activities. It
     * then opens the relogin screen and releases the offer wall last.
     */
    public static void logout(Context context, String message) {
        InstagramPrivateClient.getInstagramClient().onLogout(null);
        AccountManager.getInstance(context).logout();
        TrackDataManager.release();
        context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().remove("loadData").apply();
        ActivityTracker.clear();
        LoginActivity.startForRelogin(context, message);
        OfferWallHandler.release();
    }


}
