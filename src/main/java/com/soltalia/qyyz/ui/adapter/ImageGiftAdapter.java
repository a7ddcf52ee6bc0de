/*
 * Shows a strip of gift entries, each with a picture and an "X" count, and opens the sender's
 * profile when the picture is tapped. The list is used exactly as passed, so it must be non-null
 * for getItemCount. Views are bound per holder through ButterKnife in the holder's constructor.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.List;

/**
 * 收到的礼物头像显示
 */
public class ImageGiftAdapter extends RecyclerView.Adapter<ImageGiftAdapter.ViewHolder> {

    private Context mContext;

    private List<ShaiShai.SendGift> mUserList;

    public ImageGiftAdapter(Context context, List<ShaiShai.SendGift> list, int position) {

        mContext = context;
        mUserList = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(AppCache.getContext())
                .load(BusinessUtil.fileUrl(mUserList.get(position).getImg()))
                .apply(new RequestOptions().placeholder(R.drawable.pic_zhaop).error(R.drawable.pic_zhaop))
                .into(holder.image);

        // A count of 2 shows "X2".
        holder.tvnum.setText("X"+mUserList.get(position).getNum());

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sender's id is known here, so the name and avatar go to the profile
                // screen empty, under the extra key "suer".
                ShortUser shortUser = new ShortUser();
                shortUser.setNickname("");
                shortUser.setId(mUserList.get(position).getUser_id());
                shortUser.setAvatar("");
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("suer", shortUser);
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tvnum)
        TextView tvnum;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
