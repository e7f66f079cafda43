/*
 * Hosts a ViewPager whose pages come from InfoPagerAdapter and links it to a TabLayout, so each
 * page gets a tab. The pages live in this fragment's child fragment manager. Tab selections go to
 * a TabSelectListener that is given the pager, and references to the first two tabs are kept in
 * firstTab and secondTab. The host must implement OnInfoFragmentListener.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnInfoFragmentListener} interface
 * to handle interaction events.
 */
public class AdvancedInfoFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.advance_tabLayout)
    TabLayout advanceTabLayout;
    @Bind(R.id.advance_viewPager)
    ViewPager advanceViewPager;

    private String paramOne;
    private String paramTwo;
    private OnInfoFragmentListener listener;
    /**
     * Set in onCreateView once the tabs exist. getTabAt returns null if the pager adapter has
     * fewer pages.
     */
    TabLayout.Tab firstTab, secondTab;

    public AdvancedInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them paramOne and paramTwo stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_advanced_info, container, false);
        // Fills both view fields; the pager and tab layout are used right after this.
        ButterKnife.bind(this, rootView);
        Log.d("aaa", "advance info CreatView");
        // The child fragment manager makes the page fragments nested children of this fragment.
        advanceViewPager.setAdapter(new InfoPagerAdapter(this, getChildFragmentManager()));
        // Creates one tab per pager page and keeps the tabs and pages in step. It must come before
        // getTabAt, because no tabs exist until then.
        advanceTabLayout.setupWithViewPager(advanceViewPager);
        // Registered after the tabs are built from the pager.
        setupTabListener();
        firstTab = advanceTabLayout.getTabAt(0);
        secondTab = advanceTabLayout.getTabAt(1);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attaching throw.
        if (context instanceof OnInfoFragmentListener) {
            listener = (OnInfoFragmentListener) context;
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
        // Clears advanceTabLayout and advanceViewPager, which are null from here on.
        ButterKnife.unbind(this);
    }

    private void setupTabListener() {
        // The listener gets the fragment and the pager, so it can act on the pages when a tab is
        // selected.
        advanceTabLayout.setOnTabSelectedListener(new TabSelectListener(this, advanceViewPager));
    }


    /**
     * Has no methods; it is only the type that onAttach checks the host against.
     */
    public interface OnInfoFragmentListener {

    }
}
