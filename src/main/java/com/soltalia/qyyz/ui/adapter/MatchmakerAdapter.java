/*
 * Lists matchmakers with one fixed header at position 0 and the matchmakers after it. Adapter
 * position p maps to list index p − 1, and the item count is the list size plus one. Each bind
 * stores the matchmaker as the row's tag, and the click listener set once per holder reads that
 * tag to pass it to OnEnterLiveRoomListener; a long press calls onLongPress.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表适配器 （带头部局）
 */

public class MatchmakerAdapter extends RecyclerView.Adapter<MatchmakerAdapter.ViewHolder> {

    public final static int HEADER = 1;
    public final static int COMMON = 2;
    public final static int FOOTER = 3;
    private List<Matchmaker> mMatchmakerList;
    private Context mContext;
    /**
     * Inflated once in the constructor and reused for the header row; getHeaderView lets callers
     * fill its content.
     */
    private View mHeaderView;

    private OnEnterLiveRoomListener mListener;

    public MatchmakerAdapter(Context context, List<Matchmaker> matchmakerList) {
        mContext = context;
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.vip_header, null, false);
        mMatchmakerList = matchmakerList;
        if (mMatchmakerList == null) {
            mMatchmakerList = new ArrayList<>();
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Clears and redraws. clear(false) skips the redraw, for callers that call addMatchmakers
     * right after, since it redraws anyway.
     */
    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        mMatchmakerList.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends instead of replacing, so a refresh is clear(false) followed by this call, which
     * produces a single redraw.
     */
    public void addMatchmakers(List<Matchmaker> matchmakerList) {
        mMatchmakerList.addAll(matchmakerList);
        notifyDataSetChanged();
    }

    public void setOnEnterLiveRoomListener(OnEnterLiveRoomListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (viewType == HEADER)
                ? mHeaderView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_matchmaker, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header has no data to bind, so binding stops here.
        if (getItemViewType(position) == HEADER) {
            // Do nothing
            return;
        }
        // Position 1 maps to index 0, the first matchmaker.
        Matchmaker matchmaker = mMatchmakerList.get(position - 1);
        Glide.with(mContext)
                .load(BusinessUtil.fileUrl(matchmaker.getCover()))
                .apply(new RequestOptions().placeholder(R.drawable.pic_wo).error(R.drawable.pic_wo))
                .into(holder.coverView);
        Glide.with(mContext)
                .load(BusinessUtil.fileUrl(matchmaker.getAvatar()))
                .apply(new RequestOptions().placeholder(R.drawable.pic_tpuix).error(R.drawable.pic_tpuix))
                .into(holder.avatarView);
        holder.levelView.setText(matchmaker.getRoomName());
        holder.liveTimeView.setText(matchmaker.getNickname());

        // Has to be set on every bind, because the click listener is attached only once per holder
        // and reads the tag to know which matchmaker the row shows now.
        holder.itemView.setTag(matchmaker);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields 1, the header.
        return mMatchmakerList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        return COMMON;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        ImageView avatarView;
        TextView levelView;
        TextView liveTimeView;
        LinearLayout enterLiveView;


        public ViewHolder(@NonNull View view, int viewType) {
            super(view);
            // Header holders get no view lookups and no listeners, so their fields stay null.
            if (viewType == HEADER) {
                // do nothing
            } else {
                coverView = view.findViewById(R.id.iv_item_mm_cover);
                avatarView = view.findViewById(R.id.iv_item_mm_avatar);
                levelView = view.findViewById(R.id.tv_item_mm_level);
                liveTimeView = view.findViewById(R.id.tv_item_mm_live_time);
                enterLiveView = view.findViewById(R.id.iv_item_mm_in_live);

                view.setOnClickListener((v) -> {
                    if (mListener != null) {
                        mListener.onEnterLiveRoom((Matchmaker) v.getTag());
                    }
                });
                view.setOnLongClickListener((v) -> {
                    if (mListener != null) {
                        mListener.onLongPress();
                    }
                    // Returning false leaves the long press unhandled, so releasing the finger can
                    // still deliver a normal click.
                    return false;
                });
            }
        }
    }

    public interface OnEnterLiveRoomListener {
        void onEnterLiveRoom(Matchmaker matchmaker);

        void onLongPress();
    }

}
