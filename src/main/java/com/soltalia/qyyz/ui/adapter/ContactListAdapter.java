/*
 * Shows a list of contacts with each one's avatar, nickname and last IM exchange. The exchange is
 * looked up by mobile from LastMessageProvider and formatted by BusinessUtil. Rows report taps to
 * an optional click listener. When a follow-back listener is set, every row shows a follow-back
 * button, and the listener decides on each tap whether that button hides.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.im.LastMessageProvider;
import com.soltalia.qyyz.model.LastMessage;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：头像、昵称、与该账号（手机号）的最后一条消息、时间和未读数；
 * 设置了回关监听时每行有一个回关按钮
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {

    private Context mContext;

    private List<ShortUser> mContactList;

    private OnItemClickListener mOnItemClickListener;

    private OnAddFocusListener mOnAddFocusListener;

    public ContactListAdapter(Context context, List<ShortUser> list) {
        mContext = context;
        // A null list becomes a new empty one; otherwise the caller's list is kept, so clear and
        // addContact change that list too.
        mContactList = list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnAddFocusListener(OnAddFocusListener listener) {
        mOnAddFocusListener = listener;
        // Rebinds every row so the follow-back buttons show or hide at once.
        notifyDataSetChanged();
    }

    public void clear() {
        mContactList.clear();
        notifyDataSetChanged();
    }

    public void addContact(List<ShortUser> contacts) {
        // Appends without checking for contacts already present.
        mContactList.addAll(contacts);
        notifyDataSetChanged();
    }

    public ShortUser getItemObject(int position) {
        // Throws if position is outside the list, as List.get does.
        return mContactList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read once per bind; the click handlers below use this same object.
        final ShortUser user = mContactList.get(position);
        // The IM account of a user is the mobile.
        final LastMessage lastMessage = LastMessageProvider.find(user.getMobile());
        Glide.with(mContext)
                .load(BusinessUtil.fileUrl(user.getAvatar()))
                .apply(new RequestOptions().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default))
                .into(holder.avatarView);
        holder.nicknameView.setText(user.getNickname());
        holder.messageView.setText(BusinessUtil.getLastMessageShow(lastMessage));
        holder.timeView.setText(BusinessUtil.getLastMessageTimeShow(lastMessage));
        String unread = BusinessUtil.getUnRead(lastMessage);
        holder.unreadView.setText(unread);
        // The badge is hidden only when the unread text is exactly "0".
        holder.unreadView.setVisibility("0".equals(unread) ? View.GONE : View.VISIBLE);

        // The click hands over the user and the message record read at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(user, lastMessage);
            }
        });
        // Set on each bind because views are reused; a button hidden after a tap shows again when
        // its row is rebound while the listener is still set.
        holder.addFocusView.setVisibility(mOnAddFocusListener == null ? View.GONE : View.VISIBLE);
        holder.addFocusView.setOnClickListener(v -> {
            // getAdapterPosition gives the row's current place in the list, which can differ from
            // the position this row was bound with.
            if (mOnAddFocusListener.onAddFocus(holder.getAdapterPosition())) {
                holder.addFocusView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContactList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nicknameView;
        TextView messageView;
        TextView timeView;
        TextView unreadView;
        TextView addFocusView;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_contact_avatar);
            nicknameView = itemView.findViewById(R.id.tv_contact_nickname);
            messageView = itemView.findViewById(R.id.tv_contact_message);
            timeView = itemView.findViewById(R.id.tv_contact_time);
            unreadView = itemView.findViewById(R.id.tv_contact_unread);
            addFocusView = itemView.findViewById(R.id.tv_contact_add_focus);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(ShortUser user, LastMessage lastMessage);
    }

    /**
     * The follow-back button of the row at position was tapped; return true to hide the button.
     */
    public interface OnAddFocusListener {
        boolean onAddFocus(int position);
    }
}
