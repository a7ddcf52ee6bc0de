/*
 * Shows a list of SystemMessage records, one row each with its title, creation time and content
 * text. setData replaces the whole list and redraws. Until it is called, the adapter reports zero
 * rows.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.model.result.SystemMessage;

import java.lang.ref.WeakReference;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private List<SystemMessage> data;
    private WeakReference<Context> weakReference;

    public SystemMessageAdapter(Context context) {
        this.weakReference = new WeakReference<Context>(context);
    }

    /**
     * The caller's list itself is kept, so later changes to it appear only after another notify,
     * and passing null empties the view.
     */
    public void setData(List<SystemMessage> systemMessageList) {
        this.data = systemMessageList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the root's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_msg_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvMessage.setText(data.get(position).getTitle());
        holder.tvTime.setText(data.get(position).getCreatetime());
        holder.tvContent.setText(data.get(position).getNewcontent());
    }

    @Override
    public int getItemCount() {
        // Treating a null list as zero rows lets the adapter be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage, tvTime, tvContent;
        RelativeLayout rlMsgContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            rlMsgContent = itemView.findViewById(R.id.rl_msg_content);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
