/*
 * Shows a list of engagement entries in a RecyclerView, one item_engagement row per
 * EngagementListBean, and lets the logged-in user act on each entry from its row. onBindViewHolder
 * fills the row from the bean, picks the label of tv_sumbit from the user id, status and complaint
 * flag, and wires the click listeners. The tv_sumbit listener then dispatches on that label text:
 * it calls VipApi, opens EngagementDetailsActivity, or shows the complaint dialog in
 * beMatchmakerHandle. The beans are shared mutable state, because the listeners write state,
 * status and U_plaint back into them so a later bind of the same item shows the updated row.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.vip.EngagementDetailsActivity;

import java.util.List;

public class EngagementAdapter extends RecyclerView.Adapter<EngagementAdapter.ViewHolder> {
    /**
     * Kept by reference as passed in, so its size and positions follow whatever the caller changes
     * in the list.
     */
    private List<EngagementListBean> mDataList;
    /**
     * Used for image loading, toasts, the complaint dialog and the startActivity calls made from
     * rows.
     */
    Context mContext;

    public EngagementAdapter(Context mContext, List<EngagementListBean> mDataList) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engagement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        EngagementListBean item = mDataList.get(position);
        // The same drawable is used while loading and when the load fails, so a missing or broken
        // avatar shows the placeholder.
        Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.pic_zhaop).error(R.drawable.pic_zhaop)).into(viewHolder.iv_avatar);
        viewHolder.tv_name.setText(item.getNickname());
        // Any exception from the sex check, such as a null getUser_sex, falls back to the same
        // background as the "男" branch.
        try {
            if (item.getUser_sex().equals("男")) {
                viewHolder.tv_age.setBackgroundResource(R.drawable.shape_shaishai_age_male);
            } else {
                viewHolder.tv_age.setBackgroundResource(R.drawable.shape_shaishai_age);
            }
        }catch (Exception e){
            viewHolder.tv_age.setBackgroundResource(R.drawable.shape_shaishai_age_male);
        }
        viewHolder.tv_age.setText(item.getNewage()+"岁");
        // The city is hidden when it is null, the literal text "null" or empty, and shown
        // otherwise.
        if (item.getCity() != null && !item.getCity().equals("null") && !item.getCity().equals("")) {
            viewHolder.tv_city.setVisibility(View.VISIBLE);
            viewHolder.tv_city.setText(item.getCity());
        }else{
            viewHolder.tv_city.setVisibility(View.GONE);
        }
        // Concatenating with "" makes a String of the fund value, so an int value is not taken as
        // a string resource id by setText.
        viewHolder.tvXinxin.setText("" + item.getFund());
        viewHolder.tvTime.setText(item.getAbouttime());
        viewHolder.tvAdress.setText(item.getAddress());
        // Age codes go through setAge, e.g. "3" gives "30 – 40". If the age does not parse, the
        // catch repeats the line with the raw age text. A sex of "1" shows "男" and any other value
        // shows "女".
        try {
            viewHolder.tvChoice.setText(setAge(Integer.parseInt(item.getAge())) + "岁    " + (item.getSex().equals("1") ? "男" : "女") + "    " + item.getCity());
        }catch (Exception e){
            viewHolder.tvChoice.setText(item.getAge() + "岁    " + (item.getSex().equals("1") ? "男" : "女") + "    " + item.getCity());
        }

        viewHolder.tvEndtime.setText(item.getEndtime());
        // State 1 shows only llZankai, and any other value shows llShouqi and llShow. This is set
        // on every bind because recycled holders keep the visibility of the last item they showed.
        if (item.getState() == 1) { //展开
            viewHolder.llZankai.setVisibility(View.VISIBLE);
            viewHolder.llShouqi.setVisibility(View.GONE);
            viewHolder.llShow.setVisibility(View.GONE);
        } else {   //收起
            viewHolder.llZankai.setVisibility(View.GONE);
            viewHolder.llShouqi.setVisibility(View.VISIBLE);
            viewHolder.llShow.setVisibility(View.VISIBLE);
        }

        // Stores state 2 in the bean and switches the views directly, so the row changes at once
        // and a later rebind of this item shows the same layout.
        viewHolder.llZankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setState(2);
                viewHolder.llZankai.setVisibility(View.GONE);
                viewHolder.llShouqi.setVisibility(View.VISIBLE);
                viewHolder.llShow.setVisibility(View.VISIBLE);
            }
        });

        // The reverse of the llZankai handler: it stores state 1 and goes back to showing only
        // llZankai.
        viewHolder.llShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setState(1);
                viewHolder.llZankai.setVisibility(View.VISIBLE);
                viewHolder.llShouqi.setVisibility(View.GONE);
                viewHolder.llShow.setVisibility(View.GONE);
            }
        });

        // The publisher of the engagement only gets the details action. Other users get an action
        // chosen by status: "1" and "3" both offer sign-up, "2" offers cancelling, and "4" offers
        // a complaint while U_plaint is "1". Any other status clears the label, so no action runs.
        if (item.getUser_id() == AppCache.getInstance().getLoginUser().getId()) {
            viewHolder.tv_sumbit.setText("查看详情");
        } else {
            if (item.getStatus().equals("1")) {
                viewHolder.tv_sumbit.setText("报名");
            } else if (item.getStatus().equals("2")) {
                viewHolder.tv_sumbit.setText("取消报名");
            } else if (item.getStatus().equals("3")) {
                viewHolder.tv_sumbit.setText("报名");
            } else if (item.getStatus().equals("4")) {
                if (item.getU_plaint().equals("1")) {
                    viewHolder.tv_sumbit.setText("投诉(发布方失约)");
                } else {
                    viewHolder.tv_sumbit.setText("已投诉");
                }
            } else {
                viewHolder.tv_sumbit.setText("");
            }
        }

        // The action comes from the current label text, not from the bean, so the labels set above
        // and the texts compared here must match exactly. After a sign-up or cancel succeeds, the
        // changed label is what makes the next tap do the opposite action. An empty label matches
        // no branch.
        viewHolder.tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_sumbit.getText().toString().equals("报名")) { //   报名接口
                    // Sends the logged-in user's id and the engagement id, both as strings.
                    VipApi.signUp(String.valueOf(AppCache.getInstance().getLoginUser().getId()), String.valueOf(item.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject object) {
                            // The label is set only while the holder still shows this item.
                            if (viewHolder.getAdapterPosition() == mDataList.indexOf(item)) {
                                viewHolder.tv_sumbit.setText("取消报名");
                            }
                            Toast.makeText(mContext, "报名成功，等待确认通过！", Toast.LENGTH_SHORT).show();
                            // Status "2" makes a later bind of this item show the cancel label. It
                            // is written even when the holder now shows another item.
                            item.setStatus("2");
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable e) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (viewHolder.tv_sumbit.getText().toString().equals("查看详情")) {
                    // Passes the engagement id under "ID" and its status under "state" to the
                    // details screen.
                    Intent intent = new Intent(mContext, EngagementDetailsActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("state", item.getStatus());
                    mContext.startActivity(intent);
                } else if (viewHolder.tv_sumbit.getText().toString().equals("取消报名")) {
                    // Cancelling sends only the engagement id. On success the status goes back to
                    // "1", which binds as the sign-up label.
                    VipApi.cancelUp(String.valueOf(item.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject object) {
                            if (viewHolder.getAdapterPosition() == mDataList.indexOf(item)) {
                                viewHolder.tv_sumbit.setText("报名");
                            }
                            Toast.makeText(mContext, "取消确认！", Toast.LENGTH_SHORT).show();
                            item.setStatus("1");
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable e) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (viewHolder.tv_sumbit.getText().toString().equals("已投诉")) {
                    Toast.makeText(mContext, "已投诉完成，请勿重复提交", Toast.LENGTH_SHORT).show();

                } else if (viewHolder.tv_sumbit.getText().toString().equals("投诉(发布方失约)")) {
                    // The row's label view is passed so the dialog can switch it to "已投诉" after a
                    // successful complaint.
                    beMatchmakerHandle(item, viewHolder.tv_sumbit);

                }
            }
        });


        // Abouttime is read with characters 5–6 as the month and 8–9 as the day, as in a
        // "yyyy-MM-dd" prefix. A null or shorter value, or a non-numeric month, throws and
        // clears both fields.
        try {
            String datLong = item.getAbouttime();
            viewHolder.tv_day.setText(datLong.substring(8, 10));
            // For a month substring of "07", parseInt gives 7 and mouth returns "七月". The day
            // keeps any leading zero because it is not parsed.
            viewHolder.tv_month.setText(mouth(Integer.parseInt(datLong.substring(5, 7))));
        }catch (Exception e){
            viewHolder.tv_day.setText("");
            viewHolder.tv_month.setText("");
        }
    }

    /**
     * Asks for a complaint reason. On OK with non-empty text, it sends the reason and the
     * engagement id through VipApi.missSignuser. The dialog stays open on an empty reason or a
     * failed request. On success, U_plaint becomes "2" and the given label becomes "已投诉", so both
     * the next bind and the next tap treat the complaint as done.
     */
    private void beMatchmakerHandle(EngagementListBean bean, TextView view) {
        EasyAlertDialog dialog = new EasyAlertDialog(mContext);
        dialog.setTitle("投诉原因");
        // Inflated with a null parent because the dialog, not a view group here, hosts the content
        // view.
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

            VipApi.missSignuser(text.getText().toString(), String.valueOf(bean.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject object) {
                    bean.setU_plaint("2");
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
        // Counts the shared list directly, so it reflects items the caller added or removed.
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView iv_avatar;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_city)
        TextView tv_city;
        @BindView(R.id.tv_sumbit)
        TextView tv_sumbit;
        @BindView(R.id.tvXinxin)
        TextView tvXinxin;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvAdress)
        TextView tvAdress;
        @BindView(R.id.tvChoice)
        TextView tvChoice;
        @BindView(R.id.tvEndtime)
        TextView tvEndtime;
        @BindView(R.id.llShouqi)
        LinearLayout llShouqi;
        @BindView(R.id.llZankai)
        LinearLayout llZankai;
        @BindView(R.id.llShow)
        LinearLayout llShow;
        @BindView(R.id.tv_day)
        TextView tv_day;
        @BindView(R.id.tv_month)
        TextView tv_month;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps an age code to display text. Codes 2 to 6 give fixed ranges, and any other int is
     * returned as its decimal text, e.g. 1 gives "1" and 7 gives "7".
     */
    public String setAge(int s) {
        String ageText = "";
        switch (s) {
            case 2:
                ageText = "18-30";
                break;
            case 3:
                ageText = "30 – 40";
                break;
            case 4:
                ageText = "40 – 50";
                break;
            case 5:
                ageText = "50 – 60";
                break;
            case 6:
                ageText = "60以上";
                break;
            default:
                ageText = s+"";
                break;
        }
        return ageText;
    }

    /**
     * Returns the Chinese month name for 1 to 12 and an empty string for any other value, so an
     * out-of-range month shows nothing rather than throwing.
     */
    private String mouth(int month) {
        String text = "";
        switch (month) {
            case 1:
                text = "一月";
                break;
            case 2:
                text = "二月";
                break;
            case 3:
                text = "三月";
                break;
            case 4:
                text = "四月";
                break;
            case 5:
                text = "五月";
                break;
            case 6:
                text = "六月";
                break;
            case 7:
                text = "七月";
                break;
            case 8:
                text = "八月";
                break;
            case 9:
                text = "九月";
                break;
            case 10:
                text = "十月";
                break;
            case 11:
                text = "十一月";
                break;
            case 12:
                text = "十二月";
                break;
        }
        return text;
    }
}
