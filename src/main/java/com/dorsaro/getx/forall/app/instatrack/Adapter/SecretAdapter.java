/*
 * Shows a ranked list of up to 200 users from a live Realm collection beneath a single header row
 * holding an unlock button. Position 0 is the header, and position n shows the user at index n-1,
 * with n printed as the rank. Which ranks reveal name, avatar and a detail handler depends on
 * unlock flags from the session's master user or this adapter's own fields. The remaining rows
 * show placeholder text and an unlock handler. Ranks are colored in bands (top 3, top 10, top 20,
 * the rest), and the divider paint thickens at the same band edges.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.tornedex.instatracklib.model.RealmUser;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Uses the generic ViewHolder type because it mixes one header holder with user row holders.
 */
public class SecretAdapter extends RealmRecyclerViewAdapter<RealmUser,RecyclerView.ViewHolder>
        implements FlexibleDividerDecoration.PaintProvider{
    final Context context;
    OnUnlockListener listener;
    /**
     * Local unlock flags; onBindViewHolder ORs each one with the matching master-user flag. All of
     * them start false.
     */
    private boolean unlockedTop10=false;
    private boolean unlockedTop20=false;
    private boolean unlocked=false;


    /**
     * true enables the base adapter's automatic refresh when the Realm data changes. The inflater
     * used in onCreateViewHolder is inherited from that base class.
     */
    public SecretAdapter(Context context, OrderedRealmCollection<RealmUser> data) {
        super(context, data, true);
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @Bind(R.id.rank_Tv)
        TextView rankTv;
        @Bind(R.id.iv_profile_whoview)
        CircleImageView ivProfileWhoview;
        @Bind(R.id.whoview_name_Tv)
        TextView whoviewNameTv;
        @Bind(R.id.whoview_account_Tv)
        TextView whoviewAccountTv;
        @Bind(R.id.go_text_Tv)
        TextView goTextTv;
        @Bind(R.id.go_arrow_Iv)
        ImageView goArrowIv;
        @Bind(R.id.view_layout)
        LinearLayout viewLayout;
        @Bind(R.id.button_layout)
        RelativeLayout button;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        // Long presses on the row are consumed, because onLongClick returns true.
        view.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.Unlock_head_Btn)
        Button UnlockHeadBtn;


        public HeadViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }




    /**
     * Callback for an unlock request, registered through setListener.
     */
    public interface OnUnlockListener{
        public void onUnlockClicked();
    }

    public void setListener(OnUnlockListener listener){
        this.listener=listener;
    }

    /**
     * Type 0 marks the header at position 0 and type 1 every user row. onCreateViewHolder inflates
     * by this type while onBindViewHolder casts by position, so the two must agree.
     */
    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates the header layout; any other value inflates the user row layout.
        if(viewType==0) {
            final View view = inflater.inflate(R.layout.secret_head, parent, false);
            HeadViewHolder holder = new HeadViewHolder(view);
            return holder;
        }else {
            View view = inflater.inflate(R.layout.who_view_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder,final  int position) {


        // The header button is made visible first because holders are reused. It is then hidden
        // once everything is unlocked by the session or locally.
        if(position==0){
            HeadViewHolder holder = (HeadViewHolder) Holder;
            holder.UnlockHeadBtn.setText(R.string.unlock_button_secret_text);
            holder.UnlockHeadBtn.setVisibility(View.VISIBLE);
            holder.UnlockHeadBtn.setOnClickListener(new SecretRetryClickListener(this));
            if(UserSession.getMasterUser().allUnlocked||unlocked) holder.UnlockHeadBtn.setVisibility(View.GONE);
        }else {
            // Subtract one for the header: position 1 reads data index 0.
            final RealmUser user = getData().get(position-1);
            int position1=position;
            MyViewHolder holder = (MyViewHolder) Holder;
            // Unlock levels are checked widest first: all, then top 20, then top 10, then the free
            // ranks. With only top 10 unlocked, position 7 is revealed and position 15 shows
            // locked.
            if(UserSession.getMasterUser().allUnlocked||unlocked){
                bindUnlockedViewHolder(user,holder);
            }else if(UserSession.getMasterUser().top20Unlocked||unlockedTop20){
                // Positions 1 to 20 reveal the user; 21 and above stay locked.
                if(position<=20){
                    bindUnlockedViewHolder(user,holder);
                }else{
                    bindLockedViewHolder(holder,position);
                }
            }else if(UserSession.getMasterUser().top10Unlocked||unlockedTop10){
                if(position1<=10){
                    bindUnlockedViewHolder(user,holder);
                }else{
                    bindLockedViewHolder(holder,position);
                }
            }
            // without any unlock, ranks 4 to 8 are shown
            else if(position1>3&&position1<9) {
                bindUnlockedViewHolder(user, holder);
            }else bindLockedViewHolder(holder,position);

            // Colors follow the rank whatever the lock state: 1 to 3, 4 to 10, 11 to 20, then
            // above 20. In that last band the name uses the dark text color instead of the band
            // color.
            if(position<=3) {
                setRankColor(holder,context.getResources().getColor(R.color.top_3));
                holder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.top_3));
            }
            else if(position<=10) {setRankColor(holder,context.getResources().getColor(R.color.top_10));
                holder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.top_10));}
            else if(position<=20) {setRankColor(holder,context.getResources().getColor(R.color.top_20));
                holder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.top_20));}
            else {setRankColor(holder,context.getResources().getColor(R.color.top_200));
                holder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.text_dark_color));}
            // The printed rank is the adapter position, so the header shifts users by one: data
            // index 0 shows as rank 1.
            holder.rankTv.setText(""+position);
        }
    }

    /**
     * Applies one color to both the rank text and the avatar border, so they always match.
     */
    public void setRankColor(MyViewHolder holder,int color){
        holder.rankTv.setTextColor(color);
        holder.ivProfileWhoview.setBorderColor(color);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.default_gray));
        // Dividers at positions 3, 10 and 20 get stroke width 30, marking the same band edges used
        // for coloring. Position 200 is the last user row when the list is capped, and it also
        // gets 30. All other dividers use 2.
        switch (position){
            case 3:
                paint.setStrokeWidth(30);
                break;
            case 20:
                paint.setStrokeWidth(30);
                break;
            case 10:
                paint.setStrokeWidth(30);
                break;
            case 200:
                paint.setStrokeWidth(30);
                break;
            default:
                paint.setStrokeWidth(2);
                break;
        }
        return paint;
    }

    // header row plus at most 200 users
    @Override
    public int getItemCount() {
        // Collections larger than 200 are capped at 201 rows. Otherwise the count is the base
        // count plus one, so an empty collection still shows the header as a single row.
        return getData().size()>200?201:super.getItemCount()+1;
    }

    /**
     * Fills a revealed row with username, full name, avatar and a detail listener for that user.
     * It also resets the button look that the locked binding changes, so recycled holders switch
     * state correctly.
     */
    public void bindUnlockedViewHolder(RealmUser user,MyViewHolder holder){
        holder.whoviewNameTv.setText(user.getUsername());
        holder.whoviewAccountTv.setText(""+user.getFullname());
        Glide.with(context).load(user.getProfileUrl()).into(holder.ivProfileWhoview);
        holder.viewLayout.setOnClickListener(new SecretDetailClickListener(this,user));
        holder.button.setBackgroundResource(R.drawable.unlock_shape);
        holder.goTextTv.setText(context.getResources().getString(R.string.Detail));
        holder.goTextTv.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Replaces the row with placeholder text, a placeholder avatar and an unlock listener.
     * Glide.clear cancels any pending load so a late image cannot overwrite the placeholder.
     */
    public void bindLockedViewHolder(MyViewHolder holder,int position){
        holder.whoviewNameTv.setText(context.getResources().getString(R.string.Hiden));
        holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_btn));
        holder.goTextTv.setText(context.getResources().getString(R.string.Unlock));
        holder.goTextTv.setTextColor(context.getResources().getColor(R.color.press_color));
        holder.viewLayout.setOnClickListener(new SecretRefreshClickListener(this));
        Glide.clear(holder.ivProfileWhoview);
        holder.ivProfileWhoview.setImageResource(R.mipmap.placeholder);
        // The hint names the smallest unlock that would reveal this rank. Up to 10 gets the top-10
        // text, up to 20 the top-20 text, and beyond that the top-200 text; for example, position
        // 15 gets the top-20 text.
        if(position<=10)
        holder.whoviewAccountTv.setText(context.getResources().getString(R.string.unlock10));
        else
        if(position<=20)
            holder.whoviewAccountTv.setText(context.getResources().getString(R.string.unlock20));
        else
            holder.whoviewAccountTv.setText(context.getResources().getString(R.string.unlock200));

    }


}
