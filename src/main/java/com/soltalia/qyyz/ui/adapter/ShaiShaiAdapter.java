/*
 * Binds a list of ShaiShai posts to RecyclerView rows, each showing the author's avatar, name, age
 * badge, city, text, photo grid, like state, time and three nested lists: comments, likers'
 * avatars and gift senders. Comment and gift taps are handed to the host through Load with the row
 * position, and avatar taps go to OnGetUserShaiShaiListener. Liking and deleting call AuthApi
 * directly and change the bound ShaiShai object in place before redrawing. AddCommit and AddGift
 * let the host patch a post's lists in the same way. setDelegate has to run before any holder is
 * created, because each holder copies mDelegate in its constructor.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

import java.util.List;

public class ShaiShaiAdapter extends AbstractRecycleViewAdapter<ShaiShai, ShaiShaiAdapter.ViewHolder> {

    private OnGetUserShaiShaiListener mOnGetUserShaiShaiListener;
    private MyBGANinePhotoLayout.Delegate mDelegate;
    /**
     * These three are reassigned on every bind, so they only ever point at the nested adapters of
     * the row bound most recently.
     */
    private CommentAdapter commentAdapter;
    private ImageAdapter imageAdapter;
    private ImageGiftAdapter imageAdaptergift;
    private Load load;
    private CommentAdapter.ItemContent itemContent;
    private Context context;
    private boolean Isfouce;

    /**
     * The base class gets the application context from AppCache, while the passed context is used
     * for the nested adapters, layout managers, the delete dialog and its toasts.
     */
    public ShaiShaiAdapter(Load load, List<ShaiShai> objectList, Context context, CommentAdapter.ItemContent itemContent,boolean isfouce) {
        super(AppCache.getContext(), objectList);
        this.load = load;
        this.itemContent = itemContent;
        this.context=context;
        this.Isfouce=isfouce;
    }

    /**
     * position is the item index passed to getItemObject. The new comment goes to index 0, so it shows
     * first, and it carries the logged-in user's nickname, id and avatar. The whole adapter is
     * then refreshed, not just this row.
     */
    public void AddCommit(int position, int id, int watch_id, String Content, String reply_nickname,String reply_avatar) {
        getItemObject(position).getArr().add(0, new ShaiShai.CommentArr(id, 0, watch_id, Content, AppCache.getInstance().getLoginUser().getNickname(), reply_nickname, AppCache.getInstance().getLoginUser().getId(), AppCache.getInstance().getLoginUser().getAvatar(),reply_avatar));
        this.notifyDataSetChanged();
    }

    /**
     * num is added to the entry's count. For example, an existing entry of the current user with
     * num 3 becomes num 5 when 2 is passed. If the user has no entry yet, a new SendGift holding
     * num is put at index 0.
     */
    public void AddGift(int num, int position) {
        // AddGift expects the post's gift list to be non-null, because it is read here without the
        // null check that binding does.
        int matchCount = 0;
        // There is no break, so every entry of the current user is increased. matchCount counts
        // those matches.
        for (int i = 0; i < getItemObject(position).getSendgift().size(); i++) {
            if (getItemObject(position).getSendgift().get(i).getUser_id() == AppCache.getInstance().getLoginUser().getId()) {
                matchCount++;
                getItemObject(position).getSendgift().get(i).setNum(getItemObject(position).getSendgift().get(i).getNum() + num);
            }
        }
        if (matchCount == 0) {
            getItemObject(position).getSendgift().add(0, new ShaiShai.SendGift(0, AppCache.getInstance().getLoginUser().getId(), num, AppCache.getInstance().getLoginUser().getAvatar()));
        }
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not redraw, so the value is picked up at the next refresh.
     */
    public void setIsfouce(boolean isfouce){
        this.Isfouce=isfouce;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_* attributes on item_shaishai's root are not
        // turned into layout params, so the RecyclerView supplies default ones when it attaches
        // the row.
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shaishai, null);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindItemViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The listeners below capture this bind-time position and this very object, so they change
        // the post in place and pass the position on to callbacks.
        final ShaiShai shaiShai = getItemObject(position);
        Glide.with(AppCache.getContext())
                .load(BusinessUtil.fileUrl(shaiShai.getAvatar()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.pic_zhaop)
                        .error(R.drawable.pic_zhaop))
                .into(holder.avatarView);
        holder.nameView.setText(shaiShai.getName());
        // The comment counter shows the post's count field and not the size of its comment list.
        holder.tvComment.setText("" + shaiShai.getCount());
        // 年龄，背景按性别区分
        holder.ageView.setText(shaiShai.getAge() + "岁");
        // Only gender 1 gets the male background; every other value, including 0, gets the default
        // one.
        if (shaiShai.getGender() == 1) {
            holder.ageView.setBackgroundResource(R.drawable.shape_shaishai_age_male);
        } else {
            holder.ageView.setBackgroundResource(R.drawable.shape_shaishai_age);
        }
        // 城市
        if (shaiShai.getCity_name() != null&&!shaiShai.getCity_name().equals("null")&&!shaiShai.getCity_name().equals("")) {
            holder.cityView.setVisibility(View.VISIBLE);
            holder.cityView.setText(shaiShai.getCity_name());
        } else {
            holder.cityView.setVisibility(View.GONE);
        }
        holder.contentView.setText(shaiShai.getContent());
        holder.imagesView.setData(BusinessUtil.getShaiShaiImages(shaiShai.getImages()));
        holder.avatarView.setOnClickListener(v -> {
            if (mOnGetUserShaiShaiListener != null) {
                mOnGetUserShaiShaiListener.onGetUserShaiShai(position);
            }
        });

        // Any state other than 2, not only 1, is drawn as liked.
        if (shaiShai.getState() == 2) {           //1点赞过，2未点赞
            holder.ivZan.setImageResource(R.drawable.icon_zan_no);
            holder.tvZanNum.setTextColor(Color.parseColor("#515151"));
        } else {
            holder.ivZan.setImageResource(R.drawable.icon_zan);
            holder.tvZanNum.setTextColor(Color.parseColor("#D81E06"));
        }

        holder.tvZanNum.setText("" + shaiShai.getGcount());
        // The timestamp string goes through Long.valueOf, so a null or non-numeric value throws
        // NumberFormatException while binding.
        holder.tv_time.setText(DateTimeHelper.stampToDate(Long.valueOf(shaiShai.getTimestamp())));

        holder.llComment.setOnClickListener(v -> {
            load.commitContent(shaiShai.getId(), position);
        });

        holder.llGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are the author's uid, the row position (which Load calls key) and
                // the post id.
                load.SendGif(shaiShai.getUid(),position,shaiShai.getId());
            }
        });

        holder.llLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each like tap logs the whole post as JSON at error level.
                Log.e("++++++",new Gson().toJson(shaiShai));

                // One request toggles the like, and the branch is picked from the local state when
                // the response arrives, not from the response itself. For example, with state 2
                // and gcount 5, success gives gcount 6 and state 1, and the user's avatar is put
                // first in allgive.
                AuthApi.likes(AuthPreferences.getBusinessToken(), shaiShai.getId(), new ResponseCallback<JpushData>() {
                    @Override

                    public void onSuccess(JpushData JpushData) {
                        if (shaiShai.getState() == 2) {

                            Toast.makeText(AppCache.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();

                            shaiShai.setGcount(shaiShai.getGcount()+1);
                            shaiShai.setState(1);
                            shaiShai.getAllgive().add(0,new ShaiShai.Allgive(0,shaiShai.getWatch_id(),AppCache.getInstance().getLoginUser().getId(),AppCache.getInstance().getLoginUser().getAvatar()));
                            notifyDataSetChanged();

                            // A notification is sent only when the response carries a registration
                            // id that is neither null nor the text "null".
                            if (JpushData!=null&&JpushData.getRegistrationId()!=null&&!JpushData.getRegistrationId().equals("null")) {

                                Gson gson=new Gson();
                                // The message is the nickname and a fixed phrase, then a long run
                                // of spaces, then the JSON of a JpushDetails holding the user's
                                // id, avatar, current time, post id and nickname.
                                String content= AppCache.getInstance().getLoginUser().getNickname()+"点赞了您                                                                      "+gson.toJson(new JpushContext.JpushDetails("404",AppCache.getInstance().getLoginUser().getId(),AppCache.getInstance().getLoginUser().getAvatar(),DateTimeHelper.getCurrentTime(),shaiShai.getId(),AppCache.getInstance().getLoginUser().getNickname()));
                                // Both callbacks are empty, so the outcome of the push has no
                                // effect on the row.
                                AuthApi.pushcationtag(content, JpushData.getRegistrationId(), new ResponseCallback<String>() {
                                    @Override
                                    public void onFailure(int code, String message, Throwable throwable) {
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                    }
                                });
                            }

                        }else {

                            // When unliking, only the first allgive entry with the current user's
                            // id is removed, and notifyDataSetChanged runs only if such an entry
                            // is found.
                            Toast.makeText(AppCache.getContext(), "取消成功", Toast.LENGTH_SHORT).show();

                            shaiShai.setGcount(shaiShai.getGcount()-1);
                            shaiShai.setState(2);
                            for (int i = 0;i<shaiShai.getAllgive().size();i++){
                                if (shaiShai.getAllgive().get(i).getUser_id()==AppCache.getInstance().getLoginUser().getId()){
                                    shaiShai.getAllgive().remove(i);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        // The captured holder is also redrawn directly, so the icon and count
                        // update even on the path where notifyDataSetChanged was not called.
                        if (shaiShai.getState() == 2) {           //1点赞过，2未点赞
                            holder.ivZan.setImageResource(R.drawable.icon_zan_no);
                            holder.tvZanNum.setTextColor(Color.parseColor("#515151"));
                        } else {
                            holder.ivZan.setImageResource(R.drawable.icon_zan);
                            holder.tvZanNum.setTextColor(Color.parseColor("#D81E06"));
                        }
                        holder.tvZanNum.setText("" + shaiShai.getGcount());
                    }


                    @Override
                    public void onFailure(int code, String msg, Throwable throwable) {
                        // A failure whose message is exactly "取消点赞" is handled like a successful
                        // unlike, with the same state, count and allgive changes. msg has to be
                        // non-null here. Any other message only shows a toast and leaves the post
                        // as it was.
                        if (msg.equals("取消点赞")) {
                            shaiShai.setState(2);
                            Toast.makeText(AppCache.getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                            shaiShai.setGcount(shaiShai.getGcount()-1);
                            for (int i = 0;i<shaiShai.getAllgive().size();i++){
                                if (shaiShai.getAllgive().get(i).getUser_id()==AppCache.getInstance().getLoginUser().getId()){
                                    shaiShai.getAllgive().remove(i);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(AppCache.getContext(), "点赞失败；" + msg, Toast.LENGTH_SHORT).show();
                        }

                        if (shaiShai.getState() == 2) {           //1点赞过，2未点赞
                            holder.ivZan.setImageResource(R.drawable.icon_zan_no);
                            holder.tvZanNum.setTextColor(Color.parseColor("#515151"));
                        } else {
                            holder.ivZan.setImageResource(R.drawable.icon_zan);
                            holder.tvZanNum.setTextColor(Color.parseColor("#D81E06"));
                        }
                        holder.tvZanNum.setText("" + shaiShai.getGcount());
                    }
                });
            }
        });

        // The likers' block is shown only when allgive is non-null and non-empty; the gift block
        // below follows the same rule.
        if (shaiShai.getAllgive()!=null&&shaiShai.getAllgive().size()!=0){
            holder.llzan.setVisibility(View.VISIBLE);
        }else {
            holder.llzan.setVisibility(View.GONE);
        }

        if (shaiShai.getSendgift()!=null&&shaiShai.getSendgift().size()!=0){
            holder.llgift.setVisibility(View.VISIBLE);
        }else {
            holder.llgift.setVisibility(View.GONE);
        }

        // New nested adapters and layout managers are built on every bind: comments in a vertical
        // list, likers in an 8-column grid and gift senders in a 3-column grid.
        commentAdapter = new CommentAdapter(context, shaiShai.getArr(), itemContent, shaiShai.getId(),position);
        imageAdapter = new ImageAdapter(context, shaiShai.getAllgive(),position);
        imageAdaptergift = new ImageGiftAdapter(context, shaiShai.getSendgift(),position);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(commentAdapter);
        holder.girdView.setLayoutManager(new GridLayoutManager(context, 8));
        holder.girdView.setAdapter(imageAdapter);
        holder.girdViewgift.setLayoutManager(new GridLayoutManager(context,3));
        holder.girdViewgift.setAdapter(imageAdaptergift);

        // The delete button is visible only on posts whose uid equals the logged-in user's id.
        if (AppCache.getInstance().getLoginUser().getId()!=shaiShai.getUid()){
            holder.tvDelect.setVisibility(View.GONE);
        }else {
            holder.tvDelect.setVisibility(View.VISIBLE);
        }

        holder.tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only after the dialog's button is pressed. On success
                // the row at the bind-time position is removed, and on failure the server message
                // is shown as a toast.
                EasyAlertDialogHelper.showOneButtonDiolag(context, null,
                        "确定删除此条晒晒，删除后不可恢复", "删除", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AuthApi.delMywatch(AuthPreferences.getBusinessToken(),String.valueOf(shaiShai.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                                    @Override
                                    public void onSuccess(ResultModel.EmptyObject emptyObject) {
                                       Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                       removePostion(position);
                                    }

                                    @Override
                                    public void onFailure(int code, String message, Throwable throwable) {
                                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Puts the post at index 0 through the base class's addItem, so it appears as the first post.
     */
    public void addFirstItem(ShaiShai shaiShai) {
        addItem(0, shaiShai);
    }

    /**
     * The holder is an inner class, so it reads the adapter's mDelegate when it is built, and
     * holders created before setDelegate keep the older value.
     */
    class ViewHolder extends AbstractRecycleViewAdapter.ViewHolder {
        ImageView avatarView;
        MyBGANinePhotoLayout imagesView;
        TextView nameView;
        TextView ageView;
        TextView cityView;
        TextView contentView;
        TextView tvComment, tv_time,tvDelect;
        ImageView ivZan;
        TextView tvZanNum;
        LinearLayout llComment, llLikes, llGit;
        RecyclerView recyclerView, girdView,girdViewgift;
        LinearLayout llzan,llgift;

        public ViewHolder(View itemView) {
            super(itemView);
            imagesView = itemView.findViewById(R.id.npl_item_moment_photos);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            ageView = itemView.findViewById(R.id.tv_age);
            cityView = itemView.findViewById(R.id.tv_city);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            llComment = itemView.findViewById(R.id.ll_comment);
            llLikes = itemView.findViewById(R.id.ll_likes);
            tvZanNum = itemView.findViewById(R.id.tvZanNum);
            tv_time = itemView.findViewById(R.id.tv_time);
            ivZan = itemView.findViewById(R.id.ivZan);
            tvComment = itemView.findViewById(R.id.tvComment);
            llGit = itemView.findViewById(R.id.llGit);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            girdView = itemView.findViewById(R.id.girdView);
            llzan = itemView.findViewById(R.id.llzan);
            llgift = itemView.findViewById(R.id.llgift);
            girdViewgift = itemView.findViewById(R.id.girdViewgift);
            tvDelect = itemView.findViewById(R.id.tvDelect);


            imagesView.setDelegate(mDelegate);
        }
    }

    public void setOnGetUserShaiShaiListener(OnGetUserShaiShaiListener listener) {
        mOnGetUserShaiShaiListener = listener;
    }

    public void setDelegate(MyBGANinePhotoLayout.Delegate delegate) {
        this.mDelegate = delegate;
    }

    public interface OnGetUserShaiShaiListener {
        void onGetUserShaiShai(int position);
    }

    /**
     * commitContent receives the post id and row position, and SendGif receives the author's uid,
     * row position and post id, as passed from the click listeners in onBindItemViewHolder.
     */
    public interface Load {
        void commitContent(int id, int position);

        void ReSulf();

        void SendGif(int uid,int key,int watch_id);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.shaishai_header;
    }
}
