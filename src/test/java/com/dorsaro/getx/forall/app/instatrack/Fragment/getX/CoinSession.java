package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.FeedLoader;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.User;

import com.tornedex.getxapi.GetXSettingManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.GetXServer;
import stubserver.InstagramServer;

/**
 * The logged-in state MainActivity needs, against the GetX and Instagram stand-ins, and waiting
 * for their answers on the main looper.
 */
public final class CoinSession {

    private CoinSession() {
    }

    public static User logIn() throws InterruptedException {
        GetXServer.start();
        GetXServer.reset();
        InstagramServer.start();
        InstagramServer.reset();
        Context app = RuntimeEnvironment.getApplication();
        forgetInstance(GetXSettingManager.class);
        forgetInstance(FeedLoader.class);
        User user = new User();
        user.userId = 9001;
        user.userName = "tracker_me";
        InstagramPrivateUserManager.getInstance().setSessionToken(InstagramServer.createSession(user.userName));
        InstagramPrivateUserManager.getInstance().setCurrentUser(user);
        AccountManager.getInstance(app).persistCurrentUser();
        app.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putBoolean("loadData", true).commit();

        final CountDownLatch done = new CountDownLatch(2);
        UserSession.SessionCallback countDown = new UserSession.SessionCallback() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(String error) {
            }
        };
        UserSession.followUser(app, user, user, countDown);
        waitFor(() -> done.getCount() == 1);
        UserSession.fetchMasterUser(app, user.getUserId(), countDown);
        waitFor(() -> done.getCount() == 0);
        return user;
    }

    /**
     * A singleton as on a fresh start: settings (with the rated-us mark) and the feed (with a page
     * still loading) outlive earlier tests otherwise.
     */
    private static void forgetInstance(Class<?> singleton) {
        try {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first view under root that is of the given type and shows the text, or null. */
    public static View findText(View root, CharSequence text) {
        if (root instanceof android.widget.TextView && text.toString().equals(String.valueOf(((android.widget.TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) {
                return (T) f;
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
