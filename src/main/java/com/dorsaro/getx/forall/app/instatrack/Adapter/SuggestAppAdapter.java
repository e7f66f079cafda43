/*
 * Shows a list of GxTask suggestions, each as an icon and a title. onCreateViewHolder and
 * onBindViewHolder only delegate to the public createItem and bindItem, which inflate the single
 * row layout and fill it. ButterKnife fills the holder's fields in its constructor. Each bind
 * attaches a new SuggestAppClickListener to the row.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.transformation.RoundedCornersTransformation;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

public class SuggestAppAdapter extends RecyclerView.Adapter<SuggestAppAdapter.SuggestAppViewHolder> {
    private Activity                        activity;
    private LayoutInflater                  inflater;
    private ArrayList<GxTask>               tasks;
    OnItemClickListener                listener;


    @Override
    public SuggestAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent,viewType);
    }

    @Override
    public void onBindViewHolder(SuggestAppViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public SuggestAppAdapter(Activity activity, ArrayList<GxTask> tasks) {
        this.activity = activity;
        this.tasks = tasks;
        inflater = LayoutInflater.from(activity);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public SuggestAppViewHolder createItem(ViewGroup parent, int viewType){
        return new SuggestAppViewHolder(inflater.inflate(R.layout.item_suggest_app, parent, false));
    }

    public void bindItem(SuggestAppViewHolder holder, int position){
        GxTask task = tasks.get(position);
        // Shows the placeholder drawable while the icon loads, and rounds the icon through
        // RoundedCornersTransformation built with the value 5.
        Glide.with(activity)
                .load(task.iconUrl)
                .placeholder(R.drawable.getx_media_place_holder)
                .transform(new RoundedCornersTransformation(activity, 5))
                .into(holder.iv_icon);

        holder.tv_title.setText(task.title);

        // The position is captured at bind time, so the listener holds the index this row had when
        // it was last bound.
        holder.itemView.setOnClickListener(new SuggestAppClickListener(this, holder, position));
    }
    
    @Override
    public int getItemCount() {
        // A null task list counts as empty.
        return tasks == null ? 0 : tasks.size();
    }

    class SuggestAppViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)        public ImageView iv_icon;
        @Bind(R.id.tv_suggestTitle)   public TextView  tv_title;

        public SuggestAppViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; both ids must be present in item_suggest_app,
            // or ButterKnife reports a missing required view.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface  OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
