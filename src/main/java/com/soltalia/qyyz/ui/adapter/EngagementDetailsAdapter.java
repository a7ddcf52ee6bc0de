/*
 * Lists the users who signed up for one engagement, one item_engagement_details row per ArrList
 * entry, each with a button whose meaning depends on the engagement status passed to the
 * constructor. In status "4" the button opens a complaint dialog that posts through
 * VipApi.missUser and marks the entry as complained. In any other status it hands the row to the
 * YesToEnaement callback. Tapping the avatar opens UserProfileActivity for that signed-up user.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementDetailsBean;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.List;

public class EngagementDetailsAdapter extends RecyclerView.Adapter<EngagementDetailsAdapter.ViewHolder> {
    /**
     * Engagement status shared by all rows. Only "4" is tested, and any other value gives the "确定"
     * label. It must be non-null, because equals is called on it in every bind.
     */
    private String ItemStatus;
    private List<EngagementDetailsBean.ArrList> arr;
    Context mContext;
    /**
     * Receives the about id, the signup user id and the position of the row whose "确定" button was
     * tapped.
     */
    private YesToEnaement yesToEnaement;
    public interface YesToEnaement {
        void trues(int ID, int sID, int position);
    }

    public EngagementDetailsAdapter(Context mContext, List<EngagementDetailsBean.ArrList> arr, YesToEnaement yesToEnaement, String Item) {
        this.yesToEnaement = yesToEnaement;
        this.mContext = mContext;
        this.arr = arr;
        ItemStatus = Item;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engagement_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Avatar paths go through BusinessUtil.fileUrl before loading, and Glide uses the context
        // from AppCache rather than mContext.
        Glide.with(AppCache.getContext()).load(BusinessUtil.fileUrl(arr.get(i).getAvatar())).apply(new RequestOptions().placeholder(R.drawable.pic_zhaop).error(R.drawable.pic_zhaop)).into(viewHolder.ivImage);
        viewHolder.tvName.setText(arr.get(i).getNickname());
        // Dispatches on the button's label: "确定" calls the callback, "投诉" opens the complaint
        // dialog, and anything else, such as "已投诉", only shows a toast.
        viewHolder.tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_true.getText().toString().equals("确定")) {
                    yesToEnaement.trues(arr.get(i).getAbout_id(), arr.get(i).getSignuser_id(), i);
                } else if (viewHolder.tv_true.getText().toString().equals("投诉")) {
                    beMatchmakerHandle(arr.get(i), viewHolder.tv_true);
                } else {
                    Toast.makeText(mContext, "已投递不要重复提交", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Newstate 1 hides the button and any other value shows it. This is set on every bind so
        // recycled rows don't keep a previous item's visibility.
        if (arr.get(i).getNewstate() == 1) {
            viewHolder.tv_true.setVisibility(View.GONE);
        } else {
            viewHolder.tv_true.setVisibility(View.VISIBLE);
        }

        // in state "4" the button offers a complaint instead of confirmation
        if (ItemStatus.equals("4")) {
            // S_plaint "1" means a complaint can still be made. A successful complaint sets it to
            // "2", so a rebind shows "已投诉".
            if (arr.get(i).getS_plaint().equals("1")) {
                viewHolder.tv_true.setText("投诉");
            } else {
                viewHolder.tv_true.setText("已投诉");

            }
        } else {
            viewHolder.tv_true.setText("确定");
        }

        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a minimal ShortUser from the row's nickname, signup user id and avatar,
                // and passes it under the key "suer".
                ShortUser user = new ShortUser();
                user.setNickname(arr.get(i).getNickname());
                user.setId(arr.get(i).getSignuser_id());
                user.setAvatar(arr.get(i).getAvatar());
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("suer", user);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * An empty reason keeps the dialog open with a toast, and a failed request keeps it open with
     * the server message. Only success dismisses it and marks both the entry and the label.
     */
    private void beMatchmakerHandle(EngagementDetailsBean.ArrList list, TextView view) {
        EasyAlertDialog dialog = new EasyAlertDialog(mContext);
        dialog.setTitle("投诉原因");
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_missengagement, null);
        dialog.setCustomContentView(contentView);
        dialog.setCancelable(true);
        EditText text = contentView.findViewById(R.id.et_room_name);
        dialog.setCancelable(true);
        dialog.addNegativeButton("取消", v -> dialog.dismiss());
        dialog.addPositiveButton(mContext.getString(R.string.ok), v -> {
            if (TextUtils.isEmpty(text.getText())) {
                Toast.makeText(mContext, "请先输入原因", Toast.LENGTH_SHORT).show();
                return;
            }
            // The request is keyed by this row's about id and carries the reason.
            VipApi.missUser(String.valueOf(list.getAbout_id()), text.getText().toString(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject object) {
                    list.setS_plaint("2");
                    view.setText("已投诉");
                    Toast.makeText(mContext, "投诉成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code, String message, Throwable e) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }





    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is kept by reference.
        return arr.size();
    }

    /**
     * Looks up the three views once per holder, so every bind reuses them without searching again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tv_true;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tv_true = itemView.findViewById(R.id.tv_true);
        }
    }
}
