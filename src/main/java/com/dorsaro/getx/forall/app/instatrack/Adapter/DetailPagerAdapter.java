/*
 * Feeds a two-tab pager: position 1 yields a new DetailCommentFragment and every other position a
 * new DetailLikeFragment, with the tab count taken from the title array. getTabView builds a
 * custom tab view for each position showing the title and the like or comment count given to the
 * constructor. It uses the same position rule as getItem, so labels and pages line up.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Fragment.DetailCommentFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.DetailLikeFragment;
import com.dorsaro.getx.forall.app.instatrack.R;

public class DetailPagerAdapter extends FragmentPagerAdapter{
    /**
     * The array order fixes the tab positions: index 0 is likes and index 1 is comments, matching
     * getItem and getTabView.
     */
    private String [] tabTitles = {"Like", "Comment"};
    private int likeCount;
    private int commentCount;
    private Context context;

    public DetailPagerAdapter(FragmentManager fm, Context context, int likeCount, int commentCount) {
        super(fm);
        this.context = context;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new DetailCommentFragment();
        }
        return new DetailLikeFragment();
    }

    @Override
    public int getCount() {
        return tabTitles == null ? 0 : tabTitles.length;
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.detail_tab, null);
        TextView tv_count = (TextView) v.findViewById(R.id.detail_count_Tv);
        TextView tv_title = (TextView) v.findViewById(R.id.detail_title_Tv);
        tv_title.setText(tabTitles[position]);
        if (position == 1) {
            // Concatenating with an empty string turns the int into its decimal text, e.g. 12
            // becomes "12"; passing the int alone to setText would be read as a resource id.
            tv_count.setText(commentCount+ "");
        }else{
            tv_count.setText(likeCount + "");
        }

        return v;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }


}
