/*
 * Shows a grid of Media cells, each with a Glide-loaded thumbnail and either a like count or a
 * view count. It can also show one footer row. getItemCount, getItemViewType and onBindViewHolder
 * all work out the footer from the same count, so they agree on where it is. Cell height comes
 * from the screen width read at construction. A tap on a cover goes through PhotoClickListener or
 * SecondaryPhotoClickListener, which call the package-visible listener with the holder's current
 * position.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
 * Grid adapter over Media. While showLoadMore is true getItemCount adds one slot after the media,
 * drawn as the loading footer (view type 2).
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * This is the caller's own list, so a later change by the caller shows up in the count and
     * bindings, but only after the adapter is notified.
     */
    private ArrayList<Media> medias;
    private LayoutInflater inflater;
    /**
     * Package-visible so the two click listener classes can call it. It must be set before any
     * cover is tapped, because they call it without checking it.
     */
    OnItemClickListener listener;
    /**
     * Read once from the display metrics in the constructor and used to size every cell.
     */
    private int screenWidth;
    private Context context;
    /**
     * Only decides whether the footer's progress layout is visible when the footer is bound.
     */
    private boolean loadingMore = false;
    /**
     * Starts true, so a new adapter keeps a footer slot until setShowLoadMore(false) is called.
     */
    private boolean showLoadMore = true;


    public PhotoAdapter(Context context, ArrayList<Media> medias) {
        super();
        this.medias = medias;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;

    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // Type 1 gets the photo cell; any other type, which in practice is 2, gets the loading
        // footer.
        if (viewType == 1)
            rootView = inflater.inflate(R.layout.getx_selectphoto_item, parent, false);
        else {
            rootView = inflater.inflate(R.layout.getx_listitem_loading, parent, false);
        }
        // The holder looks up different child views depending on the type passed here.
        return new PhotoViewHolder(rootView, viewType);
    }


    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (showLoadMore) {
            // Positions before the last one are media. With 9 medias the count is 10: positions 0
            // to 8 bind media and position 9 is the footer.
            if (position < getItemCount() - 1) {
                Media media = medias.get(position);
                Glide.with(context)
                        .load(media.getCoverImage().getThumbnailResolutionPhoto().url)
                        .centerCrop()
                        .placeholder(R.drawable.getx_media_place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .fitCenter()
                        .into(holder.coverImage);
                holder.coverImage.setOnClickListener(new PhotoClickListener(this,holder));


                // Photos (types 1 and 8) show likes, other media show views
                if (media.mediaType == 1||media.mediaType ==8) {
                    holder.countText.setText(String.valueOf(media.likeCount));
                    holder.starIcon.setImageResource(R.mipmap.getx_like_image);
                }
                else {
                    holder.countText.setText(String.valueOf(media.viewCount));
                    holder.starIcon.setImageResource(R.mipmap.getx_image_view);
                }

            } else if (position != 0) {
                // Reached only for the footer when it is not at position 0. With an empty list the
                // footer is at position 0 and keeps the hidden state the holder gave it.
                if (position == getItemCount() - 1) {

                    // The flag is read only here, so a call to setLoadingMore shows up the next
                    // time the footer is bound.
                    if (loadingMore) {
                        holder.loadMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.loadMoreLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no footer, every position maps straight onto an index in medias.
            Media media = medias.get(position);
            Glide.with(context)
                    .load(media.getCoverImage().getThumbnailResolutionPhoto().url)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                    .placeholder(R.drawable.getx_media_place_holder)
                    .fitCenter()
                    .into(holder.coverImage);
            holder.coverImage.setOnClickListener(new SecondaryPhotoClickListener(this,holder));
            // Photos (types 1 and 8) show likes, other media show views
            if (media.mediaType == 1||media.mediaType ==8) {
                holder.countText.setText(String.valueOf(media.likeCount));
                holder.starIcon.setImageResource(R.mipmap.getx_like_image);
            }
            else {
                holder.countText.setText(String.valueOf(media.viewCount));
                holder.starIcon.setImageResource(R.mipmap.getx_image_view);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With 9 medias and the footer on, position 9 is type 2. With the footer off, the count is
        // 9 and every position is type 1.
        return (getItemCount() - 1 == position) && showLoadMore ? 2 : 1;
    }


    @Override
    public int getItemCount() {


        // A null list gives no rows at all, not even the footer.
        return (medias == null) ? 0 : medias.size() + (showLoadMore ? 1 : 0);
    }



    public void setLoadingMore(boolean loadingMore) {
        // Does not notify the adapter; the footer's visibility changes only when it is bound
        // again.
        this.loadingMore = loadingMore;
    }



    public void setShowLoadMore(boolean showLoadMore) {
        // Changes the count by one, so the adapter must be notified afterwards for the
        // RecyclerView to stay in step with it.
        this.showLoadMore = showLoadMore;
    }



    /**
     * Non-static so it can read screenWidth when sizing the row.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView coverImage;
        TextView countText;
        ImageView starIcon;
        RelativeLayout loadMoreLayout;

        public PhotoViewHolder(View rootView, int viewType) {
            super(rootView);
            this.rootView = rootView;
            // Layout params are present because onCreateViewHolder inflates with the parent, even
            // though it does not attach.
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // Both types get the same height. On a screen 1080 pixels wide that is 360 pixels.
            layoutParams.height = screenWidth / 3;
            this.rootView.setLayoutParams(layoutParams);
            if (viewType == 1) {
                // Only type 1 fills these three fields; on a footer holder they stay null.
                coverImage = (ImageView) rootView.findViewById(R.id.id_num);
                countText = (TextView) rootView.findViewById(R.id.tv_media_Like);
                starIcon = (ImageView) rootView.findViewById(R.id.id_star);
            } else if (viewType == 2) {
                loadMoreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loadmore);
                // The footer starts hidden until a bind with loadingMore set shows it.
                loadMoreLayout.setVisibility(View.GONE);

            }
        }
    }
}
