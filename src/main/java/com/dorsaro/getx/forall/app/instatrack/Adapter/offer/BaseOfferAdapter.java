/*
 * Lays out one RecyclerView list as header rows, then content rows, then footer rows, each header
 * or footer supplied as an ExtraView that pairs a view type with a ready-made holder.
 * getItemViewType and onCreateViewHolder use those view types to hand back the stored holders.
 * Content positions are shifted by the header count before they reach the abstract content
 * methods, and an optional footer view is shown only while there is no content.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Places header views before the subclass's items and footer views after them. Subclasses supply
 * the count, holders and binding of their own items through the Content methods.
 */
public abstract class BaseOfferAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    private final Context context;
    private final List<ExtraView> headers;
    private final List<ExtraView> footers;
    private View footerView;
    /**
     * Content models; getItemViewType reads them to tell GxTask entries apart from other models.
     */
    protected ArrayList<BaseModel> items;

    public BaseOfferAdapter(Context context,ArrayList<BaseModel> items) {
        super();
        this.context = context;
        this.headers = new ArrayList<>();
        this.footers = new ArrayList<>();
        this.items =  items;
    }

    @Override
    public final int getItemCount() {
        // Worked count: 2 headers, 5 content items and 1 footer give 8 positions.
        int ret = headers.size() + getContentItemCount() + footers.size();
        // Rechecked on every count, so the footer view is visible at 0 content items and gone at
        // 3.
        if (footerView != null) {
            footerView.setVisibility(getContentItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        return ret;
    }

    public abstract int getContentItemCount();

    public void addHeader(ExtraView header) {
        headers.add(header);
        // Headers occupy adapter positions 0 to size-1, so the new last header's list index is
        // also its adapter position.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(ExtraView header) {
        int index = headers.indexOf(header);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public ExtraView getHeader(int index) {
        // Returns null rather than throwing when the index is at or past the header count.
        return headers != null && headers.size() > index ? headers.get(index) : null;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return 0;
        }
        // Trace with one header: position 0 gives 0, position 1 gives 2, and position 2 reads
        // items.get(0), giving 3 for a GxTask and 1 otherwise.
        if (position == headers.size()) {
            return 2;
        }

        return items.get(position - headers.size() -1) instanceof GxTask ? 3 : 1;
    }

    @Override
    public final V onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Headers and footers reuse one pre-built holder each, so their viewType values must
        // differ from the types onCreateContentViewHolder handles.
        for (ExtraView header : headers) {
            if (viewType == header.viewType) {
                return (V) header.holder;
            }
        }

        for (ExtraView footer : footers) {
            if (viewType == footer.viewType) {
                return (V) footer.holder;
            }
        }

        return onCreateContentViewHolder(viewGroup, viewType);
    }

    public abstract V onCreateContentViewHolder(ViewGroup viewGroup, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size() || position - headers.size() >= getContentItemCount()) {
            try {
                // Header and footer rows span every column; the cast only succeeds under a
                // StaggeredGridLayoutManager, and with any other layout manager the exception is
                // printed and the row is left as it is.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                holder.itemView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Content positions are rebased to start at 0, e.g. with 2 headers adapter position 2
        // binds content item 0.
        onBindContentViewHolder((V)holder, position - headers.size());
    }

    abstract public void onBindContentViewHolder(V viewHolder, int position);

    public static class ExtraView<V extends RecyclerView.ViewHolder> {
        public final int viewType;
        public final V holder;

        public ExtraView(int viewType, V holder) {
            this.viewType = viewType;
            this.holder = holder;
        }
    }
}
