/*
 * Shows the signed-in user's profile picture and post, follower and following counts, and a list
 * of five follower-change rows read from preferences. onAttach gives a Handler to the host
 * MainActivity and onDetach takes it back, so messages sent through it reach this fragment only
 * while it is attached; the handler refreshes the header through loadCurrentUser. onCreateView
 * binds the views, fills the header and, when a current user exists, builds the change list from
 * that user's preference file. onDestroyView unbinds the views, and a null PostsTv is what makes
 * the handler ignore late messages.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.FollowerChangeAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.model.FollowerChange;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BasicInfoFragment extends Fragment {


    @Bind(R.id.iv_profile_image)
    CircleImageView ivProfileImage;
    @Bind(R.id.Posts_Tv)
    TextView PostsTv;
    @Bind(R.id.Followers_Tv)
    TextView FollowersTv;
    @Bind(R.id.Following_Tv)
    TextView FollowingTv;
    /**
     * Set by loadCurrentUser from InstagramPrivateUserManager. When no user is signed in it is
     * null, and onCreateView then builds no change list.
     */
    User currentUser;

    /**
     * Argument keys read in onCreate; param1 and param2 keep the strings stored under them, or
     * null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    @Bind(R.id.change_Rv)
    RecyclerView changeRv;
              /**
               * Preferences file named after the current user's id; it holds the counts and flags
               * below.
               */
              SharedPreferences userPrefs;
              /**
               * Counts read in onCreateView from the keys Fans, Mutual, Non, Newfollowers and
               * Lostfollowers, each 0 when absent.
               */
              long fansCount;
              long mutualCount;
              long nonFollowerCount;
              long newFollowerCount;
              long lostFollowerCount;
              /**
               * Per-row flags passed to FollowerChange next to each count, read from fanFlag,
               * MutualFlag, NonFlag, newFlag and lostFlag with default 0.
               */
              int fanFlag;
              int mutualFlag;
              int nonFollowerFlag;
              int newFollowerFlag;
              int lostFollowerFlag;
    ArrayList<FollowerChange> changeItems;
    FollowerChangeAdapter changeAdapter;
    @Bind(R.id.profile_info_layout)
    LinearLayout profileInfoLayout;
    private OnFragmentInteractionListener listener;
    private MainActivity mainActivity;
    private Handler handler;
    SharedPreferences dataPrefs;


    public BasicInfoFragment() {
        // The handler is built in the constructor so it already exists when onAttach hands it to
        // MainActivity. Only message 0 is acted on, while the views are bound.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0 && PostsTv != null) {
                    currentUser = (User) msg.obj;
                    loadCurrentUser();
                }
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, view);
        // Runs after bind because loadCurrentUser writes into the bound views. It also sets
        // currentUser, which the block below depends on.
        loadCurrentUser();
        Log.d("aaa", "basic info CreatView");
        if (currentUser != null) {
            // Appending "" turns the numeric id into the preference file name, so each account
            // keeps its own counts.
            userPrefs = getActivity().getSharedPreferences(currentUser.userId + "", Context.MODE_PRIVATE);
            dataPrefs = getActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);
            if (userPrefs != null && dataPrefs != null) {
                fansCount = userPrefs.getLong("Fans", 0);
                mutualCount = userPrefs.getLong("Mutual", 0);
                nonFollowerCount = userPrefs.getLong("Non", 0);
                newFollowerCount = userPrefs.getLong("Newfollowers", 0);
                lostFollowerCount = userPrefs.getLong("Lostfollowers", 0);
                fanFlag = userPrefs.getInt("fanFlag", 0);
                mutualFlag = userPrefs.getInt("MutualFlag", 0);
                nonFollowerFlag = userPrefs.getInt("NonFlag", 0);
                newFollowerFlag = userPrefs.getInt("newFlag", 0);
                lostFollowerFlag = userPrefs.getInt("lostFlag", 0);

                // loadData is passed to the adapter unchanged; it is false when the DATA file has
                // no such key.
                Boolean loadData = dataPrefs.getBoolean("loadData", false);
                // Row order is fixed: Fans, Mutual Friends, Non-Followers, New Followers, Lost
                // Followers.
                changeItems = new ArrayList<>();
                changeItems.add(new FollowerChange("Fans", fansCount, fanFlag));
                changeItems.add(new FollowerChange("Mutual Friends", mutualCount, mutualFlag));
                changeItems.add(new FollowerChange("Non-Followers", nonFollowerCount, nonFollowerFlag));
                changeItems.add(new FollowerChange("New Followers", newFollowerCount, newFollowerFlag));
                changeItems.add(new FollowerChange("Lost Followers", lostFollowerCount, lostFollowerFlag));
                changeAdapter = new FollowerChangeAdapter(getActivity(), changeItems, loadData);
                changeRv.setAdapter(changeAdapter);
                changeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The adapter also serves as the divider's paint provider, so it decides how each
                // divider is drawn.
                changeRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                        .paintProvider(changeAdapter)
                        .build());
            }


        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener or attaching fails. It must also
        // be a MainActivity, or the cast below throws ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mainActivity = (MainActivity) context;
        mainActivity.setHandler(handler);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // With the handler cleared, MainActivity has nothing left to send messages to for this
        // detached fragment.
        mainActivity.setHandler(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reads the current user again from InstagramPrivateUserManager. If one exists, it loads the
     * profile image with Glide and writes the three counts as decimal text, so a followerCount of
     * 1520 shows as "1520". When a user exists, the views must already be bound.
     */
    public void loadCurrentUser() {
        currentUser = InstagramPrivateUserManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            Log.d("aaa", "basic userinfo:" + currentUser.toString());
            Glide.with(this)
                    .load(currentUser.getProfileUrl())
                    .into(ivProfileImage);
            PostsTv.setText(currentUser.mediaCount+"");
            FollowersTv.setText(currentUser.followerCount+"");
            FollowingTv.setText(currentUser.followingCount+"");

        }

    }

    // 1 if the first count is larger, 0 if equal, 2 if smaller
    final int compareCounts(long a, long b) {
        // For example, compareCounts(120, 100) gives 1, compareCounts(100, 100) gives 0 and
        // compareCounts(80, 100) gives 2.
        return (a > b) ? 1 : (a == b) ? 0 : 2;
    }

    public interface OnFragmentInteractionListener {

    }
}
