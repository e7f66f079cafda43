/*
 * Shows a ranked list of up to 200 RealmUser records below a header row, and reveals or masks each
 * rank by the unlock tier that applies. Position 0 is the header and position i shows data item
 * i-1 as rank i, so positions and ranks match. onBindViewHolder reads the master user's unlock
 * flags from UserSession, ORed with the adapter's own flags, calls bindUser or bindHidden, and
 * then colours the row by its tier. As the divider PaintProvider, it draws thicker lines at the
 * tier boundaries.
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

public class WhoViewAdapter extends RealmRecyclerViewAdapter<RealmUser, RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider {

    /**
     * Adapter-local unlock flags, each ORed with the matching UserSession flag when rows and the
     * header are bound; all start false.
     */
    private boolean                      unlocked10 = false;
    private boolean                      unlocked20 = false;
    private boolean                      unlockedAll = false;
    final   Context                      context;
    UnlockListener                  listener;


    public WhoViewAdapter(Context context, OrderedRealmCollection<RealmUser> data) {
        // Passing true turns on the base adapter's automatic updates when the Realm data changes.
        super(context, data, true);
        this.context = context;
    }

    public void setListener(UnlockListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        if (i == 0){
            // inflater comes from RealmRecyclerViewAdapter.
            View view = inflater.inflate(R.layout.who_view_head, viewGroup, false);
            holder = new HeadViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.who_view_item, viewGroup, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            if (i==0){
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                // Made visible before the check because a recycled header may have been hidden by
                // an earlier bind.
                headViewHolder.UnlockHeadBtn.setVisibility(View.VISIBLE);
                headViewHolder.UnlockHeadBtn.setOnClickListener(new WhoViewRetryClickListener(this));
                if (UserSession.getMasterUser().allUnlocked || unlockedAll){
                    headViewHolder.UnlockHeadBtn.setVisibility(View.GONE);
                }
            }else {
                // Shifted by one for the header row, so rank i reads data index i-1.
                RealmUser allUser = getData().get(i - 1);
                MyViewHolder viewHolder = (MyViewHolder) holder;

                // Reveal only the ranks covered by the unlocked tier
                if ((!UserSession.getMasterUser().allUnlocked)&&(!unlockedAll)){
                    // The highest unlocked tier wins: top 20 reveals ranks 1 to 20 and top 10
                    // reveals ranks 1 to 10. For example, rank 15 is shown under top 20 but masked
                    // under top 10.
                    if ((UserSession.getMasterUser().top20Unlocked)||(unlocked20)){
                        if (i <= 20){
                            bindUser(allUser,viewHolder);
                        }else {
                            bindHidden(viewHolder,i);
                        }
                    }else if((UserSession.getMasterUser().top10Unlocked)||(unlocked10)){
                        if (i<=10){
                            bindUser(allUser,viewHolder);
                        }else {
                            bindHidden(viewHolder,i);
                        }
                    }else{
                        // With no tier unlocked, ranks 1 to 3 and 9 onward are masked; only ranks
                        // 4 to 8 are shown.
                        if (i > 3 && i < 9) {
                            bindUser(allUser,viewHolder);
                        }else {
                            bindHidden(viewHolder,i);
                        }
                   }
                }else {
                    bindUser(allUser,viewHolder);
                }

                // Ranks 1-3, 4-10, 11-20 and above 20 each get their own colour for the rank
                // number and the avatar border. The name takes the tier colour too, except above
                // 20, where it uses the dark text colour.
                if (i <= 3){
                    applyColor(viewHolder,context.getResources().getColor(R.color.top_3));
                    viewHolder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.top_3));
                }else if (i <= 10) {
                    applyColor(viewHolder,context.getResources().getColor(R.color.top_10));
                    viewHolder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.top_10));
                }else if (i<=20){
                    applyColor(viewHolder,context.getResources().getColor(R.color.top_20));
                    viewHolder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.top_20));
                }else{
                    applyColor(viewHolder,context.getResources().getColor(R.color.top_200));
                    viewHolder.whoviewNameTv.setTextColor(context.getResources().getColor(R.color.text_dark_color));
                }

                // Set on every bind, masked or not, so the rank number always shows.
                viewHolder.rankTv.setText(""+i);
            }
    }

    /**
     * Uses one colour for both the rank number and the border of the circular avatar.
     */
    public void applyColor(MyViewHolder holder, int color){
        holder.rankTv.setTextColor(color);
        holder.ivProfileWhoview.setBorderColor(color);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.default_gray));
        switch (position){
            case 3: paint.setStrokeWidth(30); break;
            case 10: paint.setStrokeWidth(30); break;
            case 20: paint.setStrokeWidth(30); break;
            case 200: paint.setStrokeWidth(30); break;
            default: paint.setStrokeWidth(2); break;
        }
        return paint;
    }

    // One header row plus at most 200 users
    @Override
    public int getItemCount() {
        // More than 200 users caps the count at 201; otherwise it is the base count plus the
        // header. For example, 350 users give 201 rows and 12 users give 13.
        if (getData().size() > 200){
            return 201 ;
        }else {
            return  super.getItemCount() + 1;
        }
    }

    /**
     * Holds the views of one ranked row; ButterKnife fills them in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener{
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
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks every long press on the row as handled.
            return true;
        }
    }

    /**
     * Shows the real user and switches the button to the Detail style. It sets the same views as
     * bindHidden, so a recycled row that changes state keeps nothing from its last bind.
     */
    public void bindUser(RealmUser user,  MyViewHolder holder ){
        holder.whoviewNameTv.setText(user.getUsername());
        holder.whoviewAccountTv.setText(""+user.getFullname());
        Glide.with(context).load(user.getProfileUrl()).into(holder.ivProfileWhoview);

        // The detail listener captures this user and replaces any listener from an earlier bind.
        holder.viewLayout.setOnClickListener(new WhoViewDetailClickListener(this, user));
        holder.button.setBackgroundResource(R.drawable.unlock_shape);
        holder.goTextTv.setText(context.getResources().getString(R.string.Detail));
        holder.goTextTv.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Masks a row with a placeholder avatar, the hidden name text, the Unlock button style and a
     * refresh listener. The account line names the tier that would reveal rank i.
     */
    public void bindHidden(MyViewHolder holder, int i){
        holder.whoviewNameTv.setText(context.getResources().getString(R.string.Hiden));

        holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_btn));
        holder.goTextTv.setText(context.getResources().getString(R.string.Unlock));
        holder.goTextTv.setTextColor(context.getResources().getColor(R.color.press_color));
        holder.viewLayout.setOnClickListener(new WhoViewRefreshClickListener(this));
        // Cancels any profile image load still pending from an earlier bindUser on this recycled
        // holder, so that load cannot replace the placeholder.
        Glide.clear(holder.ivProfileWhoview);
        holder.ivProfileWhoview.setImageResource(R.mipmap.placeholder);
        // For example, rank 2 gets unlock10, rank 15 gets unlock20 and rank 150 gets unlock200.
        if (i <= 10){
            holder.whoviewAccountTv.setText(context.getResources().getString(R.string.unlock10));
        }else if (i <= 20){
            holder.whoviewAccountTv.setText(context.getResources().getString(R.string.unlock20));
        }else {
            holder.whoviewAccountTv.setText(context.getResources().getString(R.string.unlock200));
        }
    }

    class  HeadViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.Unlock_head_Btn)
        Button UnlockHeadBtn;
        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface UnlockListener{
        void onUnlock();
    }

}
