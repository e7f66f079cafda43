// Stands in for io.realm.RealmRecyclerViewAdapter of realm-android-adapters 1.x (not served here):
// a RecyclerView adapter over an OrderedRealmCollection that, with autoUpdate, redraws when the
// collection changes.
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * Counts a null collection as empty; only with autoUpdate and RealmResults data does it add a
 * notifyDataSetChanged listener on attach and remove it on detach.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    protected final LayoutInflater inflater;
    private final OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener listener;

    public RealmRecyclerViewAdapter(Context context, OrderedRealmCollection<T> data, boolean autoUpdate) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.adapterData = data;
        this.inflater = LayoutInflater.from(context);
        this.listener = autoUpdate ? new RealmChangeListener() {
            @Override
            public void onChange(Object results) {
                notifyDataSetChanged();
            }
        } : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (listener != null && adapterData instanceof RealmResults) {
            ((RealmResults) adapterData).addChangeListener(listener);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (listener != null && adapterData instanceof RealmResults) {
            ((RealmResults) adapterData).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
