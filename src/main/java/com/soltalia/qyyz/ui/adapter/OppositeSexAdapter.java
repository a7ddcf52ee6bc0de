/*
 * Shows users as RecyclerView cards with an avatar, nickname, city, VIP badge, relation icon and a
 * label strip whose background color depends on the Sex field. The adapter itself is the click
 * listener of every card: onBindViewHolder tags each item view with its position, and onClick
 * reads that tag to hand the user to the OnUserProfileListener. updateItemRelation flips the low
 * bit of a user's relation value and redraws that single row, and onBindViewHolder turns the
 * relation value into an icon.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.common.utils.AddressUtil;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

public class OppositeSexAdapter extends RecyclerView.Adapter<OppositeSexAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;

    private List<ShortUser> mUserList;

    private OnUserProfileListener mListener;

    /**
     * Chosen in the constructor from the logged-in user's gender (gender 1 gives 2, anything else
     * gives 1) and changeable through setSex. It only picks the label strip color.
     */
    private int Sex;

    public OppositeSexAdapter(Context context, List<ShortUser> users){

        if(AppCache.getInstance().getLoginUser().getGender()==1){
            Sex=2;
        }else {
            Sex=1;
        }
        mContext = context;
        mUserList = users;

        if (mUserList == null){
            mUserList = new ArrayList<>();
        }
    }
    public void setSex(int sex){
        this.Sex=sex;
    }

    public void addUsers(List<ShortUser> users){
        mUserList.addAll(users);
        notifyDataSetChanged();
    }

    public void clear(){
        mUserList.clear();
        notifyDataSetChanged();
    }

    public ShortUser getItemObejct(int position){
        return mUserList.get(position);
    }

    /**
     * The relation value is treated as two bits; only bit 0b01 changes here and bit 0b10 is kept.
     * Example: relation 2 with argument 1 gives 2 | 1 = 3, and relation 3 with argument 0 gives 3
     * & 2 = 2. Any argument other than 1 counts as clearing the bit. When the bit already matches,
     * nothing is written or redrawn.
     */
    public void updateItemRelation(int position, int relation){
        ShortUser user = mUserList.get(position);
        boolean focus = relation == 1;
        boolean wasFocus = (user.getRelation() & 0b01) > 0;
        if (focus != wasFocus){
            if (focus){
                user.setRelation(user.getRelation() | 0b01);
            }else{
                user.setRelation(user.getRelation() & 0b10);
            }

            notifyItemChanged(position);
        }
    }

    public void setOnUserProfileListener(OnUserProfileListener listener){
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_opposite_sex,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShortUser user = mUserList.get(position);
        holder.itemView.setTag(position);

        Glide.with(mContext).load(BusinessUtil.fileUrl(user.getAvatar())).apply(
                new RequestOptions().placeholder(R.drawable.pic_wo).error(R.drawable.pic_wo)).into(holder.avatarView);

        holder.nicknameView.setText(user.getNickname());

        holder.locationView.setText(AddressUtil.findCityById(user.getCity()));

        // The badge shows only for an isVip value of exactly 2.
        if(user.getIsVip()==2){
            holder.vipView.setVisibility(View.VISIBLE);
        }else {
            holder.vipView.setVisibility(View.GONE);
        }

        // Only values 1 and 3 show an icon, each with its own drawable. Values 0 and 2 hide it, so
        // a user with only bit 0b10 set shows no icon.
        if (user.getRelation()==1) {
            holder.relationView.setVisibility(View.VISIBLE);
            holder.relationView.setImageResource(R.drawable.icon_banxin);
        } else if(user.getRelation()==3){
            holder.relationView.setVisibility(View.VISIBLE);
            holder.relationView.setImageResource(R.drawable.icon_xin);
        }else{
            holder.relationView.setVisibility(View.GONE);
        }

        // Any Sex value other than 2, including 1, takes the first color.
        if(Sex!=2){
            holder.lableLayoutView.setBackgroundColor(Color.parseColor("#e62e9efd"));
        }else{
            holder.lableLayoutView.setBackgroundColor(Color.parseColor("#e6e95c78"));
        }


    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the card's most recent bind. With no listener set, taps
        // do nothing.
        if (mListener != null){
            int position = (Integer)v.getTag();
            mListener.onProfile(position, mUserList.get(position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView avatarView;
        ImageView relationView;
        ImageView vipView;
        TextView nicknameView;
        TextView locationView;
        TextView labelView;
        RelativeLayout lableLayoutView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(OppositeSexAdapter.this);

            this.lableLayoutView  = itemView.findViewById(R.id.rl_item_os_lable);
            this.avatarView = itemView.findViewById(R.id.iv_item_os_avatar);
            this.relationView = itemView.findViewById(R.id.iv_item_os_relation);
            this.vipView = itemView.findViewById(R.id.iv_item_os_vip);
            this.nicknameView = itemView.findViewById(R.id.tv_item_os_nickname);
            this.locationView = itemView.findViewById(R.id.tv_item_os_location);
            this.labelView = itemView.findViewById(R.id.tv_item_os_lable);

        }
    }
}
