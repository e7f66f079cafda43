/*
 * Opens MainActivity through CoinScreens.mainScreen with the account already synced, and follows
 * two screens its tracker tabs open: the fans list in RelationActivity and a user's likes and
 * comments in DetailActivity. Each follow or unfollow goes out to InstagramServer, whose
 * isFollowing is polled until the server agrees, and then the row or button is polled until it
 * shows the new state. Screens are built by hand from the intents MainActivity records as started.
 * The fixed screen size in Config sets the layout that the row lookups depend on.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Fragment.DetailCommentFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.CoinScreens;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.tornedex.instatracklib.model.RealmLike;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.InstagramServer;

/** The screens the tracker tabs open, on the account synced from the Instagram stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TrackerScreensTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = CoinScreens.mainScreen().get();
    }

    /**
     * Only laid-out rows have a view holder; findViewHolderForAdapterPosition gives null
     * otherwise, so a position off screen ends in a NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the unfollow dialog's button, as the user confirms. */
    private static void confirmUnfollow() {
        // Idles first so the dialog the tap opened is the latest one when it is looked up.
        TestApp.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unfollow_layout).performClick();
    }

    /** J5: the fans row opens the list; Follow follows, Following asks, unfollows, and the row changes. */
    @Test
    public void relationListFollowsAndUnfollows() {
        RecyclerView changes = main.findViewById(R.id.change_Rv);
        // Row 0 of the change list holds the fans entry; its click starts RelationActivity, built
        // here from that intent.
        row(changes, 0).findViewById(R.id.Follower_change_layout).performClick();
        RelationActivity relation = Robolectric.buildActivity(RelationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.idle(100);
        RecyclerView list = relation.findViewById(R.id.relation_Rv);
        // The fans list has six rows; carla_cooks is found by name rather than by a fixed
        // position.
        assertEquals(6, list.getAdapter().getItemCount());
        int carla = -1;
        for (int i = 0; i < 6; i++) {
            if (text(row(list, i), R.id.relation_name_Tv).equals("carla_cooks")) carla = i;
        }
        // The follow state is the button's text: Follow when not followed, Following when
        // followed.
        Button button = row(list, carla).findViewById(R.id.relation_arrow_Iv);
        assertEquals(relation.getString(R.string.Follow), button.getText().toString());

        button.performClick();
        TestApp.waitFor("the follow", () -> InstagramServer.isFollowing("tracker_me", "carla_cooks"));
        // A final copy of the index is needed because carla is reassigned and cannot be captured
        // by the lambdas.
        final int position = carla;
        TestApp.waitFor("the Following row", () -> text(row(list, position), R.id.relation_arrow_Iv).equals(relation.getString(R.string.Following)));

        // Tapping Following does not unfollow at once; it opens a dialog whose button must be
        // tapped.
        row(list, carla).findViewById(R.id.relation_arrow_Iv).performClick();
        confirmUnfollow();
        TestApp.waitFor("the unfollow", () -> !InstagramServer.isFollowing("tracker_me", "carla_cooks"));
        TestApp.waitFor("the Follow row", () -> text(row(list, position), R.id.relation_arrow_Iv).equals(relation.getString(R.string.Follow)));
    }

    /**
     * J8: a visible who-viewed row opens the user's likes and comments, with follow/unfollow in the
     * header; a liker whose id ends with the user's (19003, 9003) stays out of the like tab. The
     * comment page's view is destroyed (its fragment detached, as a pager does) during the unfollow
     * and made again before the follow, which its header then shows.
     */
    @Test
    public void userDetailShowsLikesCommentsAndFollows() {
        // The extra like is written in a Realm transaction before the who-viewed tab opens, so the
        // detail screen reads it with the other likes; the count of 3 below shows it was left out.
        RealmUser other = new RealmUser();
        other.setInstagramId("19003");
        other.setUsername("other_19003");
        RealmHelper.getRealmInstance(main).executeTransaction(realm -> realm.copyToRealm(new RealmLike("3001_9001", other)));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestApp.idle(100);
        // Row 4 of the who-viewed list is the user with id 9003, as the USER extra shows.
        row((RecyclerView) main.findViewById(R.id.whoview_Rv), 4).findViewById(R.id.view_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("9003", intent.getStringExtra("USER"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TestApp.idle(100);

        TabLayout tabs = detail.findViewById(R.id.detail_tabLayout);
        // Each detail tab has a custom view with its own count: 3 likes and 1 comment.
        assertEquals("3", text(tabs.getTabAt(0).getCustomView(), R.id.detail_count_Tv));
        assertEquals("1", text(tabs.getTabAt(1).getCustomView(), R.id.detail_count_Tv));
        RecyclerView likes = detail.findViewById(R.id.detail_like_Rv);
        assertEquals(3, likes.getAdapter().getItemCount());
        assertEquals("bob_trails", text(row(likes, 0), R.id.username_like_tv));
        // The header with the name and follow button shares its parent with the like list.
        View likePage = (View) likes.getParent();
        assertEquals("bob_trails", text(likePage, R.id.name_detail_Tv));
        Button follow = likePage.findViewById(R.id.detail_Btn);
        assertEquals(detail.getString(R.string.Following), follow.getText().toString());

        FragmentManager pages = detail.getSupportFragmentManager();
        Fragment commentPage = pages.getFragments().get(1);
        assertTrue(commentPage instanceof DetailCommentFragment);
        // commitNow detaches at once, so the comment page has no view while the unfollow result
        // arrives, and that must not stop the button from changing.
        pages.beginTransaction().detach(commentPage).commitNow();
        follow.performClick();
        confirmUnfollow();
        TestApp.waitFor("the unfollow", () -> !InstagramServer.isFollowing("tracker_me", "bob_trails"));
        TestApp.waitFor("the Follow button", () -> follow.getText().toString().equals(detail.getString(R.string.Follow)));
        // Reattaching makes the comment page's view again before the follow, so its header is
        // built in time to show Following.
        pages.beginTransaction().attach(commentPage).commitNow();
        follow.performClick();
        TestApp.waitFor("the follow", () -> InstagramServer.isFollowing("tracker_me", "bob_trails"));
        TestApp.waitFor("the Following button", () -> follow.getText().toString().equals(detail.getString(R.string.Following)));

        tabs.getTabAt(1).select();
        TestApp.idle(100);
        RecyclerView comments = detail.findViewById(R.id.detail_comment_Rv);
        assertEquals(1, comments.getAdapter().getItemCount());
        // A comment row shows the name and text joined as name: text, and a time that is not
        // empty.
        assertEquals("bob_trails: Haha", text(row(comments, 0), R.id.username_comment_tv));
        assertFalse(text(row(comments, 0), R.id.time_tv).isEmpty());
        // The comment page's own header button shows Following, matching the follow made after it
        // was reattached.
        assertTrue(text((View) comments.getParent(), R.id.detail_Btn).equals(detail.getString(R.string.Following)));
    }
}
