/*
 * Lists stored push notifications as rows of sender name, message and time. The list is parsed
 * from JSON in AuthPreferences once, in the constructor, so later changes to the stored JSON
 * appear only in a new adapter. Tapping a sender's name opens that user's profile.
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

import com.google.gson.Gson;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.JpushContext;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.ui.user.UserProfileActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class JpushDetailsAdapter extends RecyclerView.Adapter<JpushDetailsAdapter.ViewHolder> {

    private Context context;
    private List<JpushContext.JpushDetails> jpushDetails;
    private WeakReference<Context> weakReference;

    public JpushDetailsAdapter(Context context) {
        this.context = context;
        weakReference = new WeakReference<>(context);
        Gson gson = new Gson();
        // The stored JSON has to parse into a JpushContext, since the result is used on the next
        // line without a null check.
        String json = AuthPreferences.getJpush();
        JpushContext jchatContext = new JpushContext();
        jchatContext = gson.fromJson(json, JpushContext.class);
        jpushDetails = jchatContext.getJpushDetails();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mygift_details,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(jpushDetails.get(position).getName());
        // The content "404" marks a like and shows a fixed text; any other content is shown as a
        // reply. The content must be non-null because equals is called on it.
        if(jpushDetails.get(position).getContext().equals("404")){
            holder.tvMessage.setText("点赞了您");
        }else {
            holder.tvMessage.setText("回复：" + jpushDetails.get(position).getContext());
        }
        holder.tvTime.setText(jpushDetails.get(position).getTime());


        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShortUser shortUser = new ShortUser();
                shortUser.setNickname(jpushDetails.get(position).getName());
                shortUser.setId(jpushDetails.get(position).getUserid());
                shortUser.setAvatar("");
                Intent intent = new Intent(context, UserProfileActivity.class);
                // Unlike ImageGiftAdapter, no NEW_TASK flag is added, so the context given to the
                // constructor should be an Activity.
                intent.putExtra("suer", shortUser);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A missing details list in the JSON shows an empty list instead of failing.
        return jpushDetails == null ? 0 : jpushDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlMsgContent;  //消息内容容器
        TextView tvMessage;     //消息内容
        TextView tvTime;        //消息时间
        TextView name;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tv_message_content);
            tvTime = view.findViewById(R.id.tv_time);
            rlMsgContent = view.findViewById(R.id.rl_msg_content);
            name = view.findViewById(R.id.name);

        }
    }
}
