/*
 * Shows accounts from the current user's Realm, ordered by UserManager.sortUserByCount, in a
 * vertical list whose adapter also paints the row dividers. An unlock request from WhoViewAdapter
 * opens a TopBuyDialog with this fragment as its listener. The dialog calls refreshList, which
 * makes the adapter rebind every row. The host activity must implement OnViewFragmentListener, and
 * whoviewRv is usable only between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.Adapter.WhoViewAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.instatracklib.manager.UserManager;
import com.tornedex.instatracklib.realm.RealmHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.Realm;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnViewFragmentListener} interface
 * to handle interaction events.
 */
public class AdvanceViewFragment extends Fragment implements WhoViewAdapter.UnlockListener,TopBuyDialog.TopBuyListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.whoview_Rv)
    RecyclerView whoviewRv;

    private String paramOne;
    private String paramTwo;
    private WhoViewAdapter whoViewAdapter;

    private OnViewFragmentListener listener;



    public AdvanceViewFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, in which case both parameter fields remain null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_advance_view, container, false);
        // Binding fills whoviewRv; every line below depends on it being non-null.
        ButterKnife.bind(this, rootView);
        // The Realm opened here is keyed by the current user's id record and feeds both
        // sortUserByCount overloads.
        Realm realm = RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord());
        whoviewRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the RecyclerView skip re-measuring itself when the number of rows changes.
        whoviewRv.setHasFixedSize(true);
        User currentUser = InstagramPrivateUserManager.getInstance().getCurrentUser();
        // With no current user, the overload without a user id is used.
        if (currentUser!= null)
            whoViewAdapter = new WhoViewAdapter(getActivity(), UserManager.sortUserByCount(realm,String.valueOf(currentUser.userId)));
        else
            whoViewAdapter = new WhoViewAdapter(getActivity(), UserManager.sortUserByCount(realm));

        // Wired before setAdapter, so unlock requests are routed to onUnlock from the first bind.
        whoViewAdapter.setListener(this);

        whoviewRv.setAdapter(whoViewAdapter);
        // WhoViewAdapter acts as the paint provider, so the divider between rows is styled by the
        // adapter.
        whoviewRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).paintProvider(whoViewAdapter).build());

        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement the interface makes attaching throw, instead of
        // failing later.
        if (context instanceof OnViewFragmentListener) {
            listener = (OnViewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets whoviewRv back to null, so later callbacks must not touch it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onUnlock() {

        // Called by the adapter. Shows the purchase dialog under the tag "Buy top", with this
        // fragment as the listener that receives refreshList.
        TopBuyDialog topBuyDialog = TopBuyDialog.newInstance();
        topBuyDialog.setListener(this);
        topBuyDialog.show(getFragmentManager(), "Buy top");

    }

    @Override
    public void onResume() {
        // Adds nothing to the default behaviour; the list is not reloaded on resume.
        super.onResume();
    }


    @Override
    public void refreshList() {
        // Needs whoViewAdapter from onCreateView. All rows are rebound, so a finished purchase
        // shows up in the list.
        whoViewAdapter.notifyDataSetChanged();
        Log.d("aaa", " view adapter.notifyDataSetChanged");

    }



    /**
     * Declares no methods and is used only for the type check in onAttach.
     */
    public interface OnViewFragmentListener {

    }
}
