/*
 * Shows recommended users from RecomInfo as rows with an avatar, a nickname and a state text whose
 * color depends on the state value. The row views are bound by ButterKnife in the ViewHolder
 * constructor. Tapping an avatar builds a ShortUser from the row and opens UserProfileActivity for
 * it.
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
import com.soltalia.qyyz.model.RecomInfo;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.List;

public class RemoinfoAdapter extends RecyclerView.Adapter<RemoinfoAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor without a null check, so getItemCount needs a
     * non-null list.
     */
    private List<RecomInfo.listdetails>listdetails;

    private Context context;

    public RemoinfoAdapter(Context context, List<RecomInfo.listdetails>listdetails) {
        this.listdetails=listdetails;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remoinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final RecomInfo.listdetails listdetail=listdetails.get(position);
        // Images load against the app-wide context from AppCache rather than the adapter's
        // context, and the same drawable covers loading and errors.
        Glide.with(AppCache.getContext()).load(BusinessUtil.fileUrl(listdetail.getAvatar())).apply(
                new RequestOptions().placeholder(R.drawable.pic_zhaop).error(R.drawable.pic_zhaop)).into(holder.image);
        holder.tvName.setText(listdetail.getNickname());
        holder.tvState.setText(listdetail.getState()==1?"":"");
        // State 1 takes the first color and any other state takes the second.
        holder.tvState.setTextColor(listdetail.getState()==1? 0xFFCC0000:0xFF00CC00);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the gift list, this row has an avatar to pass on. The ShortUser goes
                // under the extra key "suer".
                ShortUser shortUser =new ShortUser();
                shortUser.setNickname(listdetail.getNickname());
                shortUser.setId(listdetail.getId());
                shortUser.setAvatar(listdetail.getAvatar());
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("suer",shortUser);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return listdetails.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvState)
        TextView tvState;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the matching
            // RemoinfoAdapter$ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
