/*
 * Shows the avatars of the users who liked a post, with one image per liker in list order.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.List;

/**
 * 点赞人的头像
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context mContext;

    private List<ShaiShai.Allgive> mUserList;

    public ImageAdapter(Context context, List<ShaiShai.Allgive> list, int position) {
        mContext = context;
        // The list is kept as given, so the item count follows that list's current size.
        mUserList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each avatar path goes through BusinessUtil.fileUrl before loading; Glide shows the
        // default avatar while loading and if loading fails.
        Glide.with(mContext)
                .load(BusinessUtil.fileUrl(mUserList.get(position).getAvatar()))
                .apply(new RequestOptions().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // There is one row per liker, so an empty list shows nothing.
        return mUserList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // Each row's layout must contain an ImageView with the id iv_liker_avatar.
            image = itemView.findViewById(R.id.iv_liker_avatar);
        }
    }
}
