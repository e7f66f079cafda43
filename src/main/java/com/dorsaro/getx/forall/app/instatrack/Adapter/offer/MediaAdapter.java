/*
 * Shows media as a grid of cells whose height is a third of the screen width, loading each
 * thumbnail with Glide, and can add one loading footer after the media. getItemCount,
 * getItemViewType and onBindViewHolder all place the footer from the same count, so the list needs
 * a refresh after loadMoreEnabled changes. Taps on a media cell go through MediaItemClickListener
 * or MediaItemTapListener to the OnMediaClickListener set by setOnItemClickListener, with the
 * position read at tap time.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Module.entity.Media;

import java.util.ArrayList;

/**
 * Thumbnail grid. With loadMoreEnabled, the last position is a loading footer instead of media.
 * getItemCount adds that slot after the media.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Media> medias;
    OnMediaClickListener listener;
    /**
     * Read once in the constructor; each holder sets its cell height to a third of it, e.g. 1080
     * px wide gives 360 px cells.
     */
    private int screenWidth;
    /**
     * Only read when the footer is bound, so a change shows once the footer is bound again;
     * setShowLoading itself redraws nothing.
     */
    private boolean showLoading = false;

    /**
     * Whether the last item is the load-more footer.
     */
    private boolean loadMoreEnabled = true;

    public MediaAdapter(Context context, ArrayList<Media> medias) {
        this.medias = medias;
        this.context = context;
        inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setOnItemClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so any type other than 1 here means the loading
        // footer.
        View view;
        if(viewType == 1)
            view = inflater.inflate(R.layout.getx_selectvideo_item, parent, false);
        else
            view = inflater.inflate(R.layout.getx_listitem_loading, parent, false);
        return new MediaViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        if (loadMoreEnabled) {
            // Every position before the last is media, since the footer takes the last slot.
            if (position < getItemCount()-1) {
                Media media = medias.get(position);
                Glide.with(context).load(media.getCoverImage().getThumbnailResolutionPhoto().url).centerCrop().placeholder(R.drawable.getx_media_place_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(holder.thumbnail);
                // A new listener per bind, but it reads the holder's position only when tapped.
                holder.thumbnail.setOnClickListener(new MediaItemClickListener(this, holder));
                // Cover shown and info hidden first, because a recycled holder may still carry the
                // state of a mediaType 2 item.
                holder.infoLayout.setVisibility(View.GONE);
                holder.cover.setVisibility(View.VISIBLE);
                // mediaType 2 cells swap the cover image for the info layout, with viewCount as
                // its text.
                if (media.mediaType == 2) {
                    holder.cover.setVisibility(View.GONE);
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.countText.setText(String.valueOf(media.viewCount));
                }
            } else if (position != 0 && position == getItemCount()-1) {
                if (showLoading) {
                    holder.loadMore.setVisibility(View.VISIBLE);
                } else {
                    holder.loadMore.setVisibility(View.GONE);
                }
            }
        } else {
            // Without the footer every position maps straight to medias, and taps go through
            // MediaItemTapListener.
            Media media = medias.get(position);
            Glide.with(context).load(media.getCoverImage().getThumbnailResolutionPhoto().url).centerCrop().placeholder(R.drawable.getx_media_place_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(holder.thumbnail);
            holder.thumbnail.setOnClickListener(new MediaItemTapListener(this, holder));
            holder.infoLayout.setVisibility(View.GONE);
            holder.cover.setVisibility(View.VISIBLE);
            if (media.mediaType == 2) {
                holder.cover.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.countText.setText(String.valueOf(media.viewCount));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot, and only while loadMoreEnabled, is type 2; every other position is a
        // media cell of type 1.
        if((getItemCount()-1 == position) && loadMoreEnabled) {
            return 2;
        }
        return 1;
    }

    public void setShowLoading(boolean show) {
        this.showLoading = show;
    }

    @Override
    public int getItemCount() {
        // Null medias give no rows at all, not even the footer; e.g. 10 medias with
        // loadMoreEnabled give 11 rows, position 10 being the footer.
        return medias == null ? 0 : medias.size() + (loadMoreEnabled ? 1 : 0);
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView thumbnail;
        ImageView star;
        View rootView;
        TextView countText;
        RelativeLayout infoLayout;
        RelativeLayout loadMore;

        /**
         * Every cell height is set to screenWidth / 3, which needs the layout params set by
         * inflate with a parent. thumbnail and countText exist only for type 1, and loadMore only
         * for type 2, which starts hidden.
         */
        public MediaViewHolder(View itemView, int viewType) {
            super(itemView);
            rootView = itemView;
            // cover, star and infoLayout are looked up for both view types.
            cover = (ImageView) itemView.findViewById(R.id.id_cover);
            star = (ImageView) itemView.findViewById(R.id.id_star);
            infoLayout = (RelativeLayout) itemView.findViewById(R.id.Rl_media_info);
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.height = screenWidth / 3;
            rootView.setLayoutParams(lp);
            if (viewType == 1) {
                thumbnail = (ImageView) itemView.findViewById(R.id.id_num);
                countText = (TextView) itemView.findViewById(R.id.tv_media_Like);
            }else if(viewType == 2){
                 loadMore = (RelativeLayout)itemView.findViewById(R.id.rl_loadmore);
                 loadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * pos is the holder position read at the moment the cell is tapped.
     */
    public interface OnMediaClickListener {
        void onMediaClick(View view, int pos);
    }

    /**
     * Changes both the row count and which position is the footer, so RecyclerView must be told to
     * refresh afterwards.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
