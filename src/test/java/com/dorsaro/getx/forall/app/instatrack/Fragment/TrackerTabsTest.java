/*
 * Checks the main screen's tracker tabs against the follower data that InstagramServer serves.
 * Each test starts from CoinScreens.mainScreen, which resets the servers and process state, logs
 * tracker_me in and waits for the first sync, so no state carries over between tests through main.
 * The change-list test alters two follow relations on the server, starts a second sync through
 * menu item 1, and then reads the rows. The ranking tests open a list through openRanking and may
 * call unlockTop10 to spend coins and reveal the hidden ranks.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Activity.DetailActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.RelationActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.WhoViewAdapter;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.CoinScreens;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.InstagramServer;

/** The tracker tabs of the main screen on the account synced from the Instagram stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TrackerTabsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = CoinScreens.mainScreen().get();
    }

    /**
     * Casts the view with that id to TextView, so the test fails with an exception if the row has
     * no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 when the change tip is not visible, and otherwise the resource id its drawable was
     * created from. Expected marks are therefore R.mipmap ids, with 0 meaning no mark; the Fans
     * row expects 0.
     */
    private static int mark(View row) {
        ImageView tip = row.findViewById(R.id.Change_tip_Iv);
        return tip.getVisibility() != View.VISIBLE ? 0 : shadowOf(tip.getDrawable()).getCreatedFromResId();
    }

    /** J4: profile counts, and five rows with the counts and marks of the second sync against the first. */
    @Test
    public void profileShowsTheChangesBetweenTwoSyncs() {
        // These counts come from the first sync, before the server is changed.
        assertEquals("5", ((TextView) main.findViewById(R.id.Posts_Tv)).getText().toString());
        assertEquals("6", ((TextView) main.findViewById(R.id.Followers_Tv)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.Following_Tv)).getText().toString());
        // frank_fit starts following tracker_me and dan_daily stops, so the second sync should
        // find one new follower and one lost follower.
        InstagramServer.setFollows("frank_fit", "tracker_me", true);
        InstagramServer.setFollows("dan_daily", "tracker_me", false);
        shadowOf(main).clickMenuItem(1);
        // The wait ends when the preferences file "9001" stores one lost follower. The idle that
        // follows lets the list rebind before its rows are read.
        TestApp.waitFor("the second sync", () -> main.getSharedPreferences("9001", Context.MODE_PRIVATE).getLong("Lostfollowers", 0) == 1);
        TestApp.idle(100);

        // getChildAt reads laid-out children in screen order, so all five rows must be on screen
        // at the configured screen size.
        RecyclerView rows = main.findViewById(R.id.change_Rv);
        String[] titles = {"Fans", "Mutual Friends", "Non-Followers", "New Followers", "Lost Followers"};
        String[] counts = {"6", "3", "2", "1", "1"};
        int[] marks = {0, R.mipmap.dashboard_increase, R.mipmap.dashboard_decrease, R.mipmap.dashboard_increase, R.mipmap.dashboard_increase};
        for (int i = 0; i < titles.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(titles[i], text(row, R.id.change_title_Tv));
            // The title is passed as the assertion message, so a failure names the row that
            // differs.
            assertEquals(titles[i], counts[i], text(row, R.id.count_Tv));
            assertEquals(titles[i], marks[i], mark(row));
        }

        // Row 4 is Lost Followers. Its click must start RelationActivity with the row title as the
        // Type extra.
        rows.getChildAt(4).findViewById(R.id.Follower_change_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RelationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lost Followers", next.getStringExtra("Type"));
    }

    /**
     * Selects outer tab 1 and then the given page of advance_tabLayout. It idles 100 ms after each
     * selection so the page fragment and its list exist before findViewById runs.
     */
    private RecyclerView openRanking(int page, int listId) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestApp.idle(100);
        ((TabLayout) main.findViewById(R.id.advance_tabLayout)).getTabAt(page).select();
        TestApp.idle(100);
        return main.findViewById(listId);
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not bound, so this
     * helper works only for rows currently on screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rank equals adapter position. Position 0 holds the header with the unlock button, so the
     * ranked rows start at 1.
     */
    private static String name(RecyclerView list, int rank) {
        return text(row(list, rank), R.id.whoview_name_Tv);
    }

    /** Unlocks the top 10 through the unlock dialog the list's header opens. */
    private void unlockTop10(RecyclerView list) {
        row(list, 0).findViewById(R.id.Unlock_head_Btn).performClick();
        TestApp.idle(100);
        // The unlock dialog is read through ShadowDialog. It must list three offers, and the first
        // one is taken.
        RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.Buy_top_recycler);
        assertEquals(3, offers.getAdapter().getItemCount());
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coin_button_layout).performClick();
        // The wait ends once the master user's top10Unlocked flag is set. The idle then lets the
        // list rebind with real names.
        TestApp.waitFor("the unlock", () -> UserSession.getMasterUser().top10Unlocked);
        TestApp.idle(100);
    }

    /** J6: who viewed me, ranked by likes and comments; ranks 1-3 locked until the top 10 is bought. */
    @Test
    public void whoViewedMeUnlocksTheTop10() {
        RecyclerView list = openRanking(0, R.id.whoview_Rv);
        // Eight items: the header and seven ranked rows.
        assertEquals(8, list.getAdapter().getItemCount());
        // Ranks 1 to 3 show the hidden string while locked; from rank 4 on, names are shown.
        assertEquals(main.getString(R.string.Hiden), name(list, 1));
        assertEquals(main.getString(R.string.Hiden), name(list, 3));
        assertEquals("bob_trails", name(list, 4));
        assertEquals("carla_cooks", name(list, 5));

        unlockTop10(list);
        assertEquals("frank_fit", name(list, 1));
        assertEquals("alice_lens", name(list, 3));
        // The coin balance label must settle at 20 after the unlock has been paid for.
        TestApp.waitFor("the coins left", () -> ((TextView) main.findViewById(R.id.tv_coin_amount)).getText().toString().equals("20"));

        row(list, 1).findViewById(R.id.view_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry rank 1's user id and counts; frank_fit is expected with 4 likes and 3
        // comments.
        assertEquals("9007", next.getStringExtra("USER"));
        assertEquals(4, next.getIntExtra("LIKE", 0));
        assertEquals(3, next.getIntExtra("COMMENT", 0));
    }

    /** J6: a row whose avatar (bob's new one) is still loading, recycled as a hidden rank, keeps the placeholder. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRowRecycledAsAHiddenRankKeepsThePlaceholder() {
        // Data index 3 is rank 4 (bob_trails), because the header takes adapter position 0: data
        // index = position - 1.
        RealmUser bob = ((WhoViewAdapter) openRanking(0, R.id.whoview_Rv).getAdapter()).getData().get(3);
        RecyclerView.ViewHolder holder;
        // While this thread holds the InstagramServer class monitor, the server cannot answer. The
        // new avatar request therefore stays pending until the row has been rebound.
        synchronized (InstagramServer.class) { // the server answers once this block ends
            // Changing the profile URL inside a Realm transaction makes the next bind request a
            // different image.
            RealmHelper.getRealmInstance(main).executeTransaction(realm -> bob.setProfileUrl(bob.getProfileUrl() + "?v=2"));
            TestApp.idle(100);
            // The ranking is reopened so the list binds the changed URL.
            RecyclerView list = openRanking(0, R.id.whoview_Rv);
            holder = list.findViewHolderForAdapterPosition(4);
            // The holder showing bob at position 4 is rebound to position 1, a hidden rank, while
            // bob's avatar load is still pending.
            list.getAdapter().onBindViewHolder(holder, 1);
        }
        // The condition depends only on time, so this waits a fixed 2 s, well inside waitFor's 15
        // s limit. That gives the late avatar response time to arrive and be applied.
        long end = System.currentTimeMillis() + 2000;
        TestApp.waitFor("bob's new avatar", () -> System.currentTimeMillis() > end);
        ImageView avatar = holder.itemView.findViewById(R.id.iv_profile_whoview);
        // The placeholder must still be there, so the late avatar did not land on the recycled
        // hidden row.
        assertEquals(R.mipmap.placeholder, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    /** J7: secret admirers (likers who do not follow), locked until the top 10 is bought. */
    @Test
    public void secretAdmirersUnlockTheTop10() {
        RecyclerView list = openRanking(1, R.id.secret_Rv);
        // Three items: the header and two ranked rows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.Hiden), name(list, 1));
        assertEquals(main.getString(R.string.Hiden), name(list, 2));

        unlockTop10(list);
        assertEquals("frank_fit", name(list, 1));
        assertEquals("gina_goes", name(list, 2));
    }
}
