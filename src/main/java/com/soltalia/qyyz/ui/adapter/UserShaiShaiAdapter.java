/*
 * Shows a user's own posts in a recycler list below a header layout. Each row shows the post date,
 * text, photo grid, like and comment counts, nested lists of comments, likers and gift senders,
 * and a delete button on the owner's posts. Gift and comment taps go to the Load callback with the
 * row position and post id. The host reports results back through AddCommit and AddGift, which
 * change the post's lists in place and rebind all rows. Likes and deletes call AuthApi directly,
 * and the response callbacks update the shared ShaiShai object, the bound views or the data list.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.listview.AbstractRecycleViewAdapter;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.JpushContext;
import com.soltalia.qyyz.model.JpushData;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.soltalia.qyyz.utils.DateTimeHelper;
import com.soltalia.qyyz.utils.MyBGANinePhotoLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserShaiShaiAdapter extends AbstractRecycleViewAdapter<ShaiShai, UserShaiShaiAdapter.ViewHolder> {
    private Load load;
    /**
     * These three fields are overwritten on every bind, so each one only refers to the nested
     * adapter of the row bound most recently.
     */
    private CommentAdapter commentAdapter;
    private ImageAdapter imageAdapter;
    private ImageGiftAdapter imageAdaptergift;
    /**
     * Read in each ViewHolder constructor, so setDelegate only reaches rows whose holders are
     * created after it is called.
     */
    private MyBGANinePhotoLayout.Delegate mDelegate;
    private Context context;
    private CommentAdapter.ItemContent itemContent;


    /**
     * Inserts the new comment at index 0 of the post's comment list, so it appears first. The
     * author fields come from the logged-in user. The full rebind rebuilds that row's
     * CommentAdapter over the same list, which makes the comment visible; the list must be
     * non-null.
     */
    public void AddCommit(int postion, int id, int watch_id, String content, String reply_nickname, String reply_avatar) {
        getItemObject(postion).getArr().add(0,new ShaiShai.CommentArr(id,0,watch_id,content,AppCache.getInstance().getLoginUser().getNickname(), reply_nickname,AppCache.getInstance().getLoginUser().getId(),AppCache.getInstance().getLoginUser().getAvatar(),reply_avatar));
        notifyDataSetChanged();
    }


    /**
     * Adds num to every SendGift entry on the post whose user id is the logged-in user's. For
     * example, an entry for user 9 holding 2 becomes 5 when user 9 sends 3; if user 7 has no
     * entry, a new entry (0, 7, 3, avatar) is put at index 0 instead.
     */
    public void AddGift(int num,int postion) {
        int matchCount = 0;
        int userid = AppCache.getInstance().getLoginUser().getId();
        for (int i = 0; i < getItemObject(postion).getSendgift().size(); i++){
            if (getItemObject(postion).getSendgift().get(i).getUser_id()==userid){
                matchCount+=1;
                getItemObject(postion).getSendgift().get(i).setNum(getItemObject(postion).getSendgift().get(i).getNum()+num);
            }
        }
        // matchCount counts the matches, so 0 means the user had no gift entry on this post yet.
        if (matchCount==0){
            getItemObject(postion).getSendgift().add(0,new ShaiShai.SendGift(
                    0,
                    AppCache.getInstance().getLoginUser().getId(),
                    num,AppCache.getInstance().getLoginUser().getAvatar()));
        }
        notifyDataSetChanged();
    }

    /**
     * Implemented by the hosting screen; SendGif gets the poster's uid, the row position and the
     * post id, and commitContent gets the post id and the row position.
     */
    public interface Load {
        void SendGif(int uid, int postion, int watch_id);

        void commitContent(int watch_id,int postion);

        void ReSulf();
    }


    /**
     * The base adapter gets the application context from AppCache, while the passed context is
     * kept for dialogs, delete toasts, the local broadcast and the nested adapters.
     */
    public UserShaiShaiAdapter(List<ShaiShai> data, Load load, Context context,CommentAdapter.ItemContent itemContent) {
        super(AppCache.getContext(), data);
        this.load = load;
        this.context = context;
        this.itemContent = itemContent;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.user_shaishai_header;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_shaishai, null);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindItemViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The timestamp is used directly as epoch milliseconds; when it is 0 or negative, the day,
        // month and time views are not set in this bind.
        final ShaiShai shaiShai = getItemObject(position);
        Date date = new Date(shaiShai.getTimestamp());
        if (shaiShai.getTimestamp() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            viewHolder.dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // Calendar.MONTH counts from 0, so adding 1 matches mouth's cases 1 to 12.
            viewHolder.monthView.setText(mouth(calendar.get(Calendar.MONTH)+1));
            // Only seconds are padded to two digits: 14:05:07 is shown as 14:5:07.
            viewHolder.tv_time.setText(""+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+(String.valueOf(calendar.get(Calendar.SECOND)).length()==1?
                    "0"+calendar.get(Calendar.SECOND):calendar.get(Calendar.SECOND)));
        }
        viewHolder.contentView.setText(shaiShai.getContent());
        viewHolder.imagesView.setData(BusinessUtil.getShaiShaiImages(shaiShai.getImages()));
        // State 2 means the current user has not liked the post (grey icon and count); any other
        // state shows it as liked in red.
        if (shaiShai.getState()==2){
            viewHolder.ivZan.setImageResource(R.drawable.icon_zan_no);
            viewHolder.tvZanNum.setTextColor(0xFF515151);
        }else {
            viewHolder.ivZan.setImageResource(R.drawable.icon_zan);
            viewHolder.tvZanNum.setTextColor(0xFFD81E06);
        }
        viewHolder.tvZanNum.setText(""+ shaiShai.getGcount());
        viewHolder.tvComment.setText(""+ shaiShai.getCount());
        // Listeners are set again on each bind and capture this row's post object and its position
        // at bind time.
        viewHolder.llGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load.SendGif(shaiShai.getUid(),position,shaiShai.getId());
            }
        });

        viewHolder.llComment.setOnClickListener((v) -> load.commitContent(shaiShai.getId(),position));
        viewHolder.llLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same endpoint serves both like and unlike; the branch in onSuccess depends
                // on the local state before the reply, with state 2 handled as a new like.
                AuthApi.likes(AuthPreferences.getBusinessToken(), shaiShai.getId(), new ResponseCallback<JpushData>() {
                    @Override
                    public void onSuccess(JpushData data) {
                        if (shaiShai.getState()== 2){
                            Toast.makeText(AppCache.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                            shaiShai.setGcount(shaiShai.getGcount() + 1);
                            shaiShai.setState(1);
                            // A liker entry with id 0 for the current user goes to the front of
                            // the likers list, so the avatar grid shows it after the rebind.
                            shaiShai.getAllgive().add(0,new ShaiShai.Allgive(0, shaiShai.getWatch_id(),
                                    AppCache.getInstance().getLoginUser().getId(),
                                    AppCache.getInstance().getLoginUser().getAvatar()));
                            notifyDataSetChanged();
                            // A notification is sent only when the response has a registration id
                            // that is neither null nor the literal text "null"; its result is
                            // ignored by the empty callbacks.
                            if (data!=null&&data.getRegistrationId()!=null&&!data.getRegistrationId().equals("null")){
                                Gson gson = new Gson();
                                // The message is the liker's nickname and a fixed phrase, a long
                                // run of spaces, then the Gson JSON of the notification details.
                                AuthApi.pushcationtag(AppCache.getInstance().getLoginUser().getNickname()+"点赞了您                                                                      "
                                        +gson.toJson(new JpushContext.JpushDetails("404",AppCache.getInstance().getLoginUser().getId(),AppCache.getInstance().getLoginUser().getAvatar(), DateTimeHelper.getCurrentTime(), shaiShai.getId(),AppCache.getInstance().getLoginUser().getNickname())),data.getRegistrationId(), new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(String token) {

                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMessage, Throwable throwable) {

                                    }
                                });
                            }
                        }else {
                            Toast.makeText(AppCache.getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                            shaiShai.setGcount(shaiShai.getGcount() - 1);
                            shaiShai.setState(2);
                            // Only the first liker entry matching the current user is removed, and
                            // the list is only redrawn when such an entry is found.
                            for (int i = 0; i < shaiShai.getAllgive().size(); i++)
                                if (shaiShai.getAllgive().get(i).getUser_id() == AppCache.getInstance().getLoginUser().getId()) {
                                    shaiShai.getAllgive().remove(i);
                                    notifyDataSetChanged();
                                    break;
                                }
                        }
                        // This holder's icon, color and count are set directly because the unlike
                        // path may end without a rebind.
                        if (shaiShai.getState()==2){
                            viewHolder.ivZan.setImageResource(R.drawable.icon_zan_no);
                            viewHolder.tvZanNum.setTextColor(0xFF515151);
                        }else {
                            viewHolder.ivZan.setImageResource(R.drawable.icon_zan);
                            viewHolder.tvZanNum.setTextColor(0xFFD81E06);
                        }
                        viewHolder.tvZanNum.setText(""+ shaiShai.getGcount());

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                        // A failure whose message equals one specific server text is handled as a
                        // successful unlike: state 2, count minus one, and the user's liker entry
                        // removed. Any other message shows a failure toast with the message
                        // appended. errorMessage must be non-null here.
                        if (errorMessage.equals("取消点赞")) {
                            shaiShai.setState(2);
                            Toast.makeText(AppCache.getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                            shaiShai.setGcount(shaiShai.getGcount() - 1);
                            for (int i = 0; i < shaiShai.getAllgive().size(); i++)
                                if (shaiShai.getAllgive().get(i).getUser_id() == AppCache.getInstance().getLoginUser().getId()) {
                                    shaiShai.getAllgive().remove(i);
                                    notifyDataSetChanged();
                                    break;
                                }
                        } else
                            Toast.makeText(AppCache.getContext(), "点赞失败；" + errorMessage, Toast.LENGTH_SHORT).show();
                        if (shaiShai.getState() == 2) {
                            viewHolder.ivZan.setImageResource(R.drawable.icon_zan_no);
                            viewHolder.tvZanNum.setTextColor(0xFF515151);
                        } else {
                            viewHolder.ivZan.setImageResource(R.drawable.icon_zan);
                            viewHolder.tvZanNum.setTextColor(0xFFD81E06);
                        }
                        viewHolder.tvZanNum.setText("" + shaiShai.getGcount());
                    }
                });

            }
        });
        // The likers strip is hidden when the list is null or empty; the gift strip below follows
        // the same rule.
        if (shaiShai.getAllgive() == null || shaiShai.getAllgive().size() == 0) {
            viewHolder.llzan.setVisibility(View.GONE);
        } else {
            viewHolder.llzan.setVisibility(View.VISIBLE);
        }
        if (shaiShai.getSendgift() == null || shaiShai.getSendgift().size() == 0) {
            viewHolder.llgift.setVisibility(View.GONE);
        } else {
            viewHolder.llgift.setVisibility(View.VISIBLE);
        }

        // Nested adapters are built again on each bind over the post's live lists, so changes from
        // AddCommit, AddGift and likes appear once the rows are rebound.
        commentAdapter = new CommentAdapter(context, shaiShai.getArr(),itemContent,shaiShai.getId(),position);
        imageAdapter = new ImageAdapter(context, shaiShai.getAllgive(), position);
        imageAdaptergift = new ImageGiftAdapter(context, shaiShai.getSendgift(), position);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.recyclerView.setAdapter(commentAdapter);
        // Likers' avatars are laid out eight per row and gift senders three per row.
        viewHolder.girdView.setLayoutManager(new GridLayoutManager(context,8));
        viewHolder.girdView.setAdapter(imageAdapter);
        viewHolder.girdViewgift.setLayoutManager(new GridLayoutManager(context, 3));
        viewHolder.girdViewgift.setAdapter(imageAdaptergift);

        // The delete button is visible only on posts whose uid equals the logged-in user's id.
        if (AppCache.getInstance().getLoginUser().getId()!=shaiShai.getUid()){
            viewHolder.tvDelect.setVisibility(View.GONE);
        }else {
            viewHolder.tvDelect.setVisibility(View.VISIBLE);
        }

        viewHolder.tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyAlertDialogHelper.showOneButtonDiolag(context, null, "确定删除此条晒晒，删除后不可恢复", "删除", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The post id is sent as a string; on success the row at the captured
                        // position is removed, then a local broadcast is sent for listeners in the
                        // same app.
                        AuthApi.delMywatch(AuthPreferences.getBusinessToken(), String.valueOf(shaiShai.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                            @Override
                            public void onSuccess(ResultModel.EmptyObject data) {
                                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                removePostion(position);
                                Intent intent = new Intent("com.soltalia.qyyz.action.shaishai.resulf");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                            }
                            @Override
                            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                                Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }

    public void setDelegate(MyBGANinePhotoLayout.Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * An inner class, so each holder can read the adapter's mDelegate when it is constructed.
     */
    class ViewHolder extends AbstractRecycleViewAdapter.ViewHolder {
        MyBGANinePhotoLayout imagesView;
        TextView dayView;
        TextView monthView;
        TextView contentView;
        LinearLayout llGit;
        TextView tvZanNum;
        ImageView ivZan;
        TextView tvComment;
        LinearLayout llLikes;
        LinearLayout llzan;
        TextView tvDelect;
        LinearLayout llgift;
        TextView tv_time;
        TextView tv_add_focus;
        RecyclerView girdView;
        RecyclerView girdViewgift;
        RecyclerView recyclerView;
        private LinearLayout llComment;

        public ViewHolder(View itemView) {
            super(itemView);
            imagesView = itemView.findViewById(R.id.npl_item_moment_photos);
            dayView = itemView.findViewById(R.id.tv_day);
            monthView = itemView.findViewById(R.id.tv_month);
            contentView = itemView.findViewById(R.id.tv_content);
            llGit = itemView.findViewById(R.id.llGit);
            tvZanNum = itemView.findViewById(R.id.tvZanNum);
            ivZan = itemView.findViewById(R.id.ivZan);
            tvComment = itemView.findViewById(R.id.tvComment);
            llComment=itemView.findViewById(R.id.ll_comment);
            llLikes = itemView.findViewById(R.id.ll_likes);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            girdView = itemView.findViewById(R.id.girdView);
            llzan = itemView.findViewById(R.id.llzan);
            llgift = itemView.findViewById(R.id.llgift);
            girdViewgift = itemView.findViewById(R.id.girdViewgift);
            tvDelect = itemView.findViewById(R.id.tvDelect);
            tv_time = itemView.findViewById(R.id.tv_time);
            imagesView.setDelegate(mDelegate);
        }
    }

    /**
     * Maps month numbers 1 to 12 to month names; any other value gives an empty string.
     */
    private String mouth(int index) {
        switch (index) {
            case 1:
                return "一月";
            case 2:
                return "二月";
            case 3:
                return "三月";
            case 4:
                return "四月";
            case 5:
                return "五月";
            case 6:
                return "六月";
            case 7:
                return "七月";
            case 8:
                return "八月";
            case 9:
                return "九月";
            case 10:
                return "十月";
            case 11:
                return "十一月";
            case 12:
                return "十二月";
        }
        return "";
    }



}
