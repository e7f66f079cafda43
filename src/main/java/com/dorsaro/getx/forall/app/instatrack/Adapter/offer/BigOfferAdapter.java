/*
 * Shows GxTask offers as rows with an icon, title, description and reward, each inflated from
 * getx_big_offer_item. The RecyclerView overrides delegate directly to createItemViewHolder and
 * bindItemViewHolder. A click on a row's layout is reported, together with the holder's position,
 * to the listener set with setListener.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.transformation.RoundedCornersTransformation;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

public class BigOfferAdapter extends RecyclerView.Adapter<BigOfferAdapter.BigOfferViewHolder> {
    private ArrayList<GxTask> tasks;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnBigOfferClickListener listener;

    public interface OnBigOfferClickListener {
        void onBigOfferClick(View v, int position);
    }

    @Override
    public void onBindViewHolder(BigOfferViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    @Override
    public BigOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void setListener(OnBigOfferClickListener listener) {
        this.listener = listener;
    }

    public BigOfferAdapter(Context context, ArrayList<GxTask> tasks) {
        this.tasks = tasks;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BigOfferViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BigOfferViewHolder(inflater.inflate(R.layout.getx_big_offer_item, parent, false));
    }

    public void bindItemViewHolder(BigOfferViewHolder holder, int position) {
        GxTask task = tasks.get(position);
        holder.name.setText(task.title);
        holder.tip.setText(task.description);
        // Glide shows the placeholder until the icon loads, and RoundedCornersTransformation is
        // given a corner radius value of 5.
        Glide.with(context).load(task.iconUrl).placeholder(R.drawable.getx_media_place_holder).transform(new RoundedCornersTransformation(context, 5)).into(holder.image);
        // String.valueOf converts the reward to its text form, e.g. 50 becomes "50".
        holder.confirm.setText(String.valueOf(task.reward));
    }

    @Override
    public int getItemCount() {
        // A null task list counts as empty instead of throwing.
        return tasks == null ? 0 : tasks.size();
    }

    class BigOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout;
        ImageView image;
        TextView name;
        TextView tip;
        TextView confirm;
        public BigOfferViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.Layout_big_offer);
            image = (ImageView) itemView.findViewById(R.id.Iv_big_image);
            name = (TextView) itemView.findViewById(R.id.TV_big_name);
            tip = (TextView) itemView.findViewById(R.id.TV_big_tip);
            confirm = (TextView)itemView.findViewById(R.id.Tv_big_confirm);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getPosition gives the holder's current position, so the reported index follows
                // the tasks list at click time rather than a value captured at bind time.
                listener.onBigOfferClick(v, getPosition());
            }
        }
    }
}
