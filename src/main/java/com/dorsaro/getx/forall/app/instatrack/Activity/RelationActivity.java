/*
 * Shows one list of relations for the current account. The "Type" string extra picks the list and
 * also becomes the screen title. The rows come from a UserManager query on the current user's
 * Realm and are fed to a RelationAdapter, and clicking a user opens an UnfollowFragment. A single
 * Handler is passed to both the adapter and the fragment, so messages from either reach the same
 * RelationRefreshCallback.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.Adapter.RelationAdapter;
import com.dorsaro.getx.forall.app.instatrack.Fragment.UnfollowFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.decoration.DividerDecoration;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.tornedex.instatracklib.manager.UserManager;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import io.realm.Realm;

public class RelationActivity extends BaseActivity implements RelationAdapter.OnUserClickListener {


    @Bind(R.id.relation_Rv)
    RecyclerView relationRv;
    RelationAdapter adapter;

    /**
     * It is built without a Looper argument, so it uses the looper of the thread that creates the
     * activity, which is the main thread.
     */
    private Handler handler = new Handler(new RelationRefreshCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        ButterKnife.bind(this);


        // This extra must be present. If it is missing, getStringExtra gives null and the contains
        // checks below throw.
        String type = getIntent().getStringExtra("Type");
        setTitle(type);
        // The Realm is opened for the account id the private API currently holds.
        Realm realm = RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord());
        relationRv.setLayoutManager(new LinearLayoutManager(this));
        relationRv.setHasFixedSize(true);
        relationRv.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        relationRv.setItemAnimator(new DefaultItemAnimator());

        // The checks run in order and the first match wins. For example, "New Followers" fails the
        // Fans, Mutual and Non-Followers tests, so it reaches the fourth branch. Any other text
        // falls through to the lost-followers list.
        if (type.contains("Fans")) {
            adapter = new RelationAdapter(this, UserManager.getFans(realm), type, handler);
        } else if (type.contains("Mutual")) {
            adapter = new RelationAdapter(this, UserManager.getMutualFriendship(realm), type, handler);
        } else if (type.contains("Non-Followers")) {
            adapter = new RelationAdapter(this, UserManager.getFollowingNotFollowByUsers(realm), type, handler);
        } else if (type.contains("New Followers")) {
            adapter = new RelationAdapter(this, UserManager.getNewfollowers(realm), type, handler);
        } else {
            adapter = new RelationAdapter(this, UserManager.getLostfollowers(realm), type, handler);
        }
        adapter.setListener(this);
        relationRv.setAdapter(adapter);
    }

    @Override
    public void onUserClicked(RealmUser user) {
        UnfollowFragment.newInstance(user, handler)
                .show(getSupportFragmentManager(), "unfollow");
    }
}
