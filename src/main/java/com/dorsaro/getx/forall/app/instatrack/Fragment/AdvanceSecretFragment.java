/*
 * Lists secret admirers of the current account in a vertical RecyclerView. The list comes from a
 * Realm instance opened for the current user record, and the adapter also paints the row dividers.
 * When the adapter reports an unlock click, the fragment opens a SecretBuyDialog with itself as
 * the callback, and the dialog's refreshList call redraws every row. The host must implement
 * OnSecretFragmentListener, or attaching fails. The list field is valid only between the bind in
 * onCreateView and the unbind in onDestroyView.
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

import com.dorsaro.getx.forall.app.instatrack.Adapter.SecretAdapter;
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
 * {@link OnSecretFragmentListener} interface
 * to handle interaction events.
 */
public class AdvanceSecretFragment extends Fragment implements SecretAdapter.OnUnlockListener,SecretBuyDialog.SecretBuyListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.secret_Rv)
    RecyclerView secretRv;

    private String paramOne;
    private String paramTwo;

    private OnSecretFragmentListener listener;
    private SecretAdapter secretAdapter;




    public AdvanceSecretFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both parameter fields stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_advance_secret, container, false);
        // Must run before secretRv is used, because the field is null until it is bound.
        ButterKnife.bind(this, rootView);
        // The Realm is chosen by the current user's id record and is the source for the admirer
        // query below.
        Realm realm = RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord());
        Log.d("aaa","ream path"+realm.getPath());
        secretRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that its own size does not depend on how many rows the adapter
        // has.
        secretRv.setHasFixedSize(true);
        User currentUser = InstagramPrivateUserManager.getInstance().getCurrentUser();
        // With no current user, the overload without a user id is used.
        if (currentUser!= null)
            secretAdapter = new SecretAdapter(getActivity(),UserManager.getSecretAdmirers(realm,String.valueOf(currentUser.userId)));
        else
            secretAdapter = new SecretAdapter(getActivity(),UserManager.getSecretAdmirers(realm));
        // Set before the adapter is attached, so the first unlock click already reaches
        // onUnlockClicked.
        secretAdapter.setListener(this);
        secretRv.setAdapter(secretAdapter);
        // The adapter is passed as the paint provider, so it decides how each divider is drawn.
        secretRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).paintProvider(secretAdapter).build());

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is checked here, so a host that does not implement the interface fails
        // as soon as it attaches.
        if (context instanceof OnSecretFragmentListener) {
            listener = (OnSecretFragmentListener) context;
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
        // Clears secretRv. Anything that runs after the view is destroyed must not use it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onUnlockClicked() {
        // Called by the adapter. The dialog is shown under the tag "Buy secret", and this fragment
        // is its listener, so a purchase comes back through refreshList.
        SecretBuyDialog secretBuyDialog = SecretBuyDialog.newInstance();
        secretBuyDialog.setListener(this);
        secretBuyDialog.show(getFragmentManager(), "Buy secret");

    }

    @Override
    public void refreshList() {
        // Depends on onCreateView having built secretAdapter. It rebinds every row, so rows that
        // were unlocked show their new state.
        secretAdapter.notifyDataSetChanged();
        Log.d("aaa", " view adapter.notifyDataSetChanged");

    }


    /**
     * Has no methods; it serves only as the type the host is checked against in onAttach.
     */
    public interface OnSecretFragmentListener {

    }
}
