/*
 * Shows a list of follower-change summaries, one row per entry, each with a title, a count and an
 * increase or decrease icon. A loaded flag, given at construction and changed through setLoaded,
 * switches every row between a spinner and the count. Rows with a zero count get a click handler
 * that receives only the adapter; other rows get one that also receives the position. The adapter
 * also supplies the divider paint for a flexible divider decoration, with a thicker stroke at
 * position 2.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.model.FollowerChange;
import com.wang.avi.AVLoadingIndicatorView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;

public class FollowerChangeAdapter extends RecyclerView.Adapter<FollowerChangeAdapter.MyViewHolder>
        implements FlexibleDividerDecoration.PaintProvider{
    ArrayList<FollowerChange>changes;
    Context context;
    /**
     * While false, every row shows the loading indicator instead of the count and the change icon.
     */
    private boolean loaded;
    private LayoutInflater inflater;


    public FollowerChangeAdapter(Context context, ArrayList<FollowerChange>changes, boolean loaded){
        this.changes=changes;
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.loaded=loaded;
    }

    /**
     * Only stores the flag; rows reflect it the next time they are bound, so the caller has to
     * trigger a rebind.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.Change_tip_Iv)
        ImageView ChangeTipIv;
        @Bind(R.id.count_Tv)
        TextView countTv;
        @Bind(R.id.change_title_Tv)
        TextView changeTitleTv;
        @Bind(R.id.Follower_change_layout)
        LinearLayout FollowerChangeLayout;
        @Bind(R.id.change_loading)
        AVLoadingIndicatorView changeLoading;
        @Bind(R.id.change_arrow_Iv)
        ImageView changeArrowIv;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(
                R.layout.follow_change_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,int position) {

        // Change type 1 picks the increase icon and type 2 the decrease icon. Type 0 sets no
        // image, and the icon is hidden further down for that type.
        switch (changes.get(position).getChangeType()){
            case 0:
                break;
            case 1:
                holder.ChangeTipIv.setImageResource(R.mipmap.dashboard_increase);
                break;
            case 2:
                holder.ChangeTipIv.setImageResource(R.mipmap.dashboard_decrease);
                break;
        }

        // Holders are recycled, so the arrow and count visibility are reset first; the branches
        // below then override them.
        holder.changeArrowIv.setVisibility(View.VISIBLE);
        holder.countTv.setVisibility(View.GONE);
        holder.changeTitleTv.setText(changes.get(position).getTitle());
        holder.countTv.setText(changes.get(position).getCount()+"");

        // A zero count hides the arrow while keeping its space, and binds the listener that gets
        // only the adapter. Any other count binds the listener that also gets the row position;
        // for example, position 3 with count 5 passes 3.
        if(changes.get(position).getCount()==0){
            holder.changeArrowIv.setVisibility(View.INVISIBLE);
            holder.FollowerChangeLayout.setOnClickListener(new FollowerChangeAdapterClickListener(this));
        }else{
            holder.FollowerChangeLayout.setOnClickListener(new FollowerChangeItemClickListener(this,position));
        }

        // When loaded, the count replaces the spinner and the change icon shows for any non-zero
        // type. Otherwise the spinner shows and both the count and the icon are hidden.
        if(loaded){
            holder.countTv.setVisibility(View.VISIBLE);
            holder.changeLoading.setVisibility(View.GONE);
            if(changes.get(position).getChangeType()!=0) holder.ChangeTipIv.setVisibility(View.VISIBLE);
            else holder.ChangeTipIv.setVisibility(View.INVISIBLE);
        }else {
            holder.countTv.setVisibility(View.GONE);
            holder.changeLoading.setVisibility(View.VISIBLE);
            holder.ChangeTipIv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and onBindViewHolder never reads it.
        return changes==null? 0 : changes.size();
    }



    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.default_gray));
        // The divider at position 2 gets stroke width 15; every other divider gets 2, all in the
        // same gray.
        switch (position){
            case 2:
                paint.setStrokeWidth(15);
                break;
            default:
                paint.setStrokeWidth(2);
                break;
        }
        return paint;
    }

}
