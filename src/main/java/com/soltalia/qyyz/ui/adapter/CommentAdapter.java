package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;

import java.util.List;

/**
 * 晒晒的评论列表：一行是 "昵称: 内容" 或 "昵称 回复 被回复人: 内容"，点一行回复这条评论的人
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context mContext;

    private List<ShaiShai.CommentArr> mCommentList;

    private ItemContent mItemContent;

    private int mWatchId;

    /**
     * The post's position in the feed, handed back with each reply.
     */
    private int mPosition;

    /**
     * itemContent may be null: the rows are then shown only.
     */
    public CommentAdapter(Context context, List<ShaiShai.CommentArr> list, ItemContent itemContent, int watchId, int position) {
        mContext = context;
        mCommentList = list;
        mItemContent = itemContent;
        mWatchId = watchId;
        mPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShaiShai.CommentArr comment = mCommentList.get(position);
        if (TextUtils.isEmpty(comment.getReply_nickname())) {
            holder.tvComment.setText(comment.getNickname() + ": " + comment.getContent());
        } else {
            holder.tvComment.setText(comment.getNickname() + " 回复 " + comment.getReply_nickname() + ": " + comment.getContent());
        }
        // The reply goes to this comment (its id is the reply id) and names its author.
        holder.itemView.setOnClickListener(v -> {
            if (mItemContent != null) {
                mItemContent.Reply(mWatchId, comment.getId(), mPosition, comment.getNickname(),
                        AppCache.getInstance().getLoginUser().getAvatar(), comment.getAvatar());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvComment;

        ViewHolder(View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

    public interface ItemContent {
        /**
         * @param avatar       the replying user's avatar
         * @param reply_avatar the avatar of the user replied to
         */
        void Reply(int watchid, int replyid, int postion, String nickName, String avatar, String reply_avatar);
    }
}
