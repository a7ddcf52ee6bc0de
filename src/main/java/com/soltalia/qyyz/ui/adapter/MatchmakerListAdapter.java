/*
 * Feeds a RecyclerView with matchmaker rows, each showing an avatar loaded through Glide, a level
 * label, a nickname and two clickable text views. onBindViewHolder stores the row's Matchmaker as
 * the tag of both clickable views. The click listeners, set once in each ViewHolder, read that tag
 * back, so a recycled holder reports the matchmaker it was last bound to. Clicks reach the caller
 * only through the OnMMListener given to setOnEnterLiveRoomListener; with no listener set they are
 * ignored.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchmakerListAdapter extends RecyclerView.Adapter<MatchmakerListAdapter.ViewHolder>{

	private Context mContext;

	/**
	 * Backing list. The constructor keeps the caller's list rather than a copy, so addMatchmakers
	 * and clear change that same list.
	 */
	private List<Matchmaker> mMatchmakerList;

	/**
	 * Callbacks for the two actions in a row: the live view calls onEnterLiveRoom and the contact
	 * view calls onContact, each with the bound Matchmaker.
	 */
	public interface OnMMListener {
		void onEnterLiveRoom(Matchmaker matchmaker);
		void onContact(Matchmaker matchmaker);
	}

	private OnMMListener mListener;

	public MatchmakerListAdapter(Context context, List<Matchmaker> mmList){
		this.mContext = context;
		this.mMatchmakerList = mmList;
		if (mMatchmakerList == null){
			mMatchmakerList = new ArrayList<>();
		}
	}

	/**
	 * Appends to the end and redraws every row. The argument must not be null, since addAll is
	 * called on it directly.
	 */
	public void addMatchmakers(List<Matchmaker> matchmakerList) {
		mMatchmakerList.addAll(matchmakerList);
		notifyDataSetChanged();
	}

	public void clear(){
		mMatchmakerList.clear();
		notifyDataSetChanged();
	}

	public void setOnEnterLiveRoomListener(OnMMListener listener){
		this.mListener = listener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_matchmaker_list,parent,false);
		return  new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		Matchmaker matchmaker = mMatchmakerList.get(position);

		// The same drawable serves as placeholder and error image, so a row never shows a blank or
		// a previous row's avatar while loading or after a failed load.
		Glide.with(mContext).load(BusinessUtil.fileUrl(matchmaker.getAvatar())).apply(
				new RequestOptions().placeholder(R.drawable.pic_hn).error(R.drawable.pic_hn)).into(holder.avatarView);

		holder.levelView.setText(Matchmaker.Level.getLevel(matchmaker.getLevel()).svalue());

		holder.nameView.setText(matchmaker.getNickname());

		holder.levelView.setText(Matchmaker.Level.getLevel(matchmaker.getLevel()).svalue());

		// Tags are refreshed on every bind because the holder's listeners are set only once, in
		// its constructor.
		holder.liveView.setTag(matchmaker);
		holder.contactView.setTag(matchmaker);

	}


	@Override
	public int getItemCount() {
		return mMatchmakerList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		CircleImageView avatarView;
		TextView levelView;
		TextView nameView;
		TextView liveView;
		TextView contactView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);

			this.avatarView = itemView.findViewById(R.id.iv_item_mm_list_avatar);
			this.levelView = itemView.findViewById(R.id.tv_item_mm_list_level);
			this.nameView = itemView.findViewById(R.id.tv_item_mm_list_name);
			this.liveView = itemView.findViewById(R.id.tv_item_mm_list_live);
			this.liveView.setOnClickListener(v -> {
				if (mListener != null){
					mListener.onEnterLiveRoom((Matchmaker) liveView.getTag());
				}
			});
			this.contactView = itemView.findViewById(R.id.tv_item_mm_list_contact);
			this.contactView.setOnClickListener(v -> {
				if (mListener != null){
					mListener.onContact((Matchmaker) contactView.getTag());
				}
			});

		}
	}
}
