/*
 * Lists received gifts in a RecyclerView: each row shows the sender's nickname, a line built from
 * the gift count and gift name, and a time text. The list stays null until setData is called, and
 * getItemCount reports 0 in that case, so the adapter can be attached before any data arrives.
 * Tapping a nickname opens UserProfileActivity for that sender.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.giftNews;
import com.soltalia.qyyz.ui.user.UserProfileActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyGiftDetailsAdapter extends RecyclerView.Adapter<MyGiftDetailsAdapter.ViewHolder> {

    private List<giftNews> data;
    private Context context;
    private WeakReference<Context> weakReference;

    public MyGiftDetailsAdapter(Context context) {
        this.context = context;
        weakReference = new WeakReference<>(context);
    }

    /**
     * Replaces the whole list by reference and redraws every row; passing null empties the view.
     */
    public void setData(List<giftNews> data) {

        this.data = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyGiftDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mygift_details, parent, false);
        return new MyGiftDetailsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyGiftDetailsAdapter.ViewHolder holder, final int position) {



        holder.name.setText(data.get(position).getNickname());
        // For example, a count of 3 and a gift name of "rose" give "送您3个rose" ("gives you 3
        // rose").
        holder.tvMessage.setText("送您"+data.get(position).getNum()+"个"+data.get(position).getGift_name());
        holder.tvTime.setText(data.get(position).getAddtime());
        // A new listener is set on each bind, so it uses the position of the row's latest bind.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the nickname and id are known here, so the profile screen gets an empty
                // avatar string. The ShortUser travels under the extra key "suer".
                ShortUser shortUser =new ShortUser();
                shortUser.setNickname(data.get(position).getNickname());
                shortUser.setId(data.get(position).getId());
                shortUser.setAvatar("");

                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("suer",shortUser);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView tvMessage;
        TextView tvTime;
        LinearLayout rlMsgContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.tvMessage = itemView.findViewById(R.id.tv_message_content);
            this.tvTime = itemView.findViewById(R.id.tv_time);
            this.rlMsgContent=itemView.findViewById(R.id.rl_msg_content);
            name=itemView.findViewById(R.id.name);
        }
    }

}
