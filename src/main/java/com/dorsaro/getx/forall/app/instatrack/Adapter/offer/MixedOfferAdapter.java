/*
 * Mixes two row kinds in one list: GxTask entries become ad rows, and every other entry is cast to
 * BuyOption and shown as a buy row. Ad rows colour the title's first word, show the description
 * and a rounded icon, and open the offer wall on tap through OfferButtonClickListener. Buy rows
 * report their button taps, with the holder position, to the listener set by setListener.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.model.buy.BuyOption;
import com.dorsaro.getx.forall.app.instatrack.transformation.RoundedCornersTransformation;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

public class MixedOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds both kinds; any entry that is not a GxTask must be a BuyOption, or binding throws a
     * ClassCastException.
     */
    private ArrayList<Object> items;
    Context context;
    private LayoutInflater inflater;
    private  OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
       // Type 1 selects the ad layout in onCreateViewHolder and type 0 the buy layout.
       return  items.get(position) instanceof GxTask ? 1 : 0;
    }

    public MixedOfferAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) return new AdViewHolder(inflater.inflate(R.layout.getx_ad_choose_item, parent, false));
        return new BuyViewHolder(inflater.inflate(R.layout.getx_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type, decides the branch, so the item cast matches
        // the row kind.
        if (holder instanceof BuyViewHolder) {
            ((BuyViewHolder) holder).button.setText(((BuyOption)items.get(position)).getTitle());
            ((BuyViewHolder) holder).image.setImageResource(((BuyOption)items.get(position)).getIconRes());
        } else {
            GxTask task = (GxTask) items.get(position);
            AdViewHolder viewHolder = (AdViewHolder) holder;
            highlightFirstWord(task.title, viewHolder.title);
            viewHolder.desc.setText(task.description);
            Glide.with(context).load(task.iconUrl).transform(new RoundedCornersTransformation(context, 8)).into(viewHolder.icon);
            // A new listener is attached on every bind; it uses only the adapter's context, so
            // every ad row opens the same offer wall.
            viewHolder.layout.setOnClickListener(new OfferButtonClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    class BuyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        ImageView image;
        Button button;

        public BuyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.buy_image);
            button = (Button) itemView.findViewById(R.id.buy_choose);
            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set; getPosition gives the holder's current
            // position.
            if (listener != null) {
                listener.onItemClick(v, getPosition());
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView desc;
        LinearLayout layout;

        public AdViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.Iv_ad_icon);
            title = (TextView) itemView.findViewById(R.id.Tv_ad_title);
            desc = (TextView) itemView.findViewById(R.id.Tv_ad_des);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_ad_item);
        }

    }

    private void highlightFirstWord(String title, TextView textView) {
        // A null or empty title returns without calling setText, so the view keeps whatever text
        // it already had.
        if (textView == null || TextUtils.isEmpty(title)) {
            return;
        }
        SpannableString ss = new SpannableString(title);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.getX_recommendationMajorText));
        // Example: "Free coins today" has its first space at index 4, so the span covers "Free" (0
        // to 4); a leading space gives index 0 and an empty span.
        int end = title.indexOf(" ");
        // a single-word title is highlighted as a whole
        if (end < 0) {
            end = title.length();
        }
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge of
        // the span.
        ss.setSpan(fcs, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }
}
