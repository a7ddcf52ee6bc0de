/*
 * Shows a list of engagement posts in a RecyclerView and lets the user act on each one.
 * onBindViewHolder fills a row from one bean and picks a button label from who posted it and its
 * status. It also wires the clicks, and the label text itself decides which server call runs when
 * tapped. Successful calls write the new status or complaint flag back into the bean, so a later
 * rebind of the same item shows the updated label. Two tappable layouts switch the bean's state
 * between 1 and 2, and each bind reads that state to decide which of three layouts are visible.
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

public class EngagementUserAdapter extends RecyclerView.Adapter<EngagementUserAdapter.ViewHolder> {

    /**
     * The caller's list, used as is. Changes to it show only after the matching notify call on
     * this adapter.
     */
    private List<EngagementListBean> mDataList;
    /**
     * Used for image loading, toasts, dialogs and starting the details screen.
     */
    Context mContext;

    public EngagementUserAdapter(Context mContext, List<EngagementListBean> list) {
        mDataList = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public EngagementUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engagement, parent, false);
        return new EngagementUserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EngagementUserAdapter.ViewHolder viewHolder, int i) {
        // Declared final so the click listeners and server callbacks below refer to this exact
        // bean after the method returns.
        final EngagementListBean item = mDataList.get(i);
        // The placeholder shows while loading, and the same image replaces an avatar that fails to
        // load.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.pic_zhaop).error(R.drawable.pic_zhaop))
                .into(viewHolder.iv_avatar);
        viewHolder.tv_name.setText(item.getNickname());
        if (item.getUser_sex().equals("男")) {
            viewHolder.tv_age.setBackgroundResource(R.drawable.shape_shaishai_age_male);
        } else {
            viewHolder.tv_age.setBackgroundResource(R.drawable.shape_shaishai_age);
        }
        // A new age of 0 hides the badge. Visibility is set both ways because a recycled row keeps
        // whatever the previous item left.
        if (item.getNewage() == 0) {
            viewHolder.tv_age.setVisibility(View.GONE);
        } else {
            viewHolder.tv_age.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_age.setText(item.getNewage() + "岁");
        // The literal text "null" is treated like a missing city, as is the empty string.
        if (item.getCity() == null || item.getCity().equals("null") || item.getCity().equals("")) {
            viewHolder.tv_city.setVisibility(View.GONE);
        } else {
            viewHolder.tv_city.setVisibility(View.VISIBLE);
            viewHolder.tv_city.setText(item.getCity());
        }
        viewHolder.tvXinxin.setText(item.getFund() + "");
        viewHolder.tvTime.setText(item.getAbouttime());
        viewHolder.tvAdress.setText(item.getAddress());
        try {
            // age holds a range code, so "3" goes through setAge to "30 – 40". A value that does
            // not parse, such as "abc", throws, and the catch shows the raw value instead.
            viewHolder.tvChoice.setText(setAge(Integer.parseInt(item.getAge())) + "岁    " + (item.getSex().equals("男") ? "男" : "女") + "    " + item.getCity());
        } catch (Exception e) {
            viewHolder.tvChoice.setText(item.getAge() + "岁    " + (item.getSex().equals("男") ? "男" : "女") + "    " + item.getCity());
        }
        viewHolder.tvEndtime.setText(item.getEndtime());
        // State 1 shows only the first layout, and any other value shows the other two.
        if (item.getState() == 1) {
            viewHolder.llZankai.setVisibility(View.VISIBLE);
            viewHolder.llShouqi.setVisibility(View.GONE);
            viewHolder.llShow.setVisibility(View.GONE);
        } else {
            viewHolder.llZankai.setVisibility(View.GONE);
            viewHolder.llShouqi.setVisibility(View.VISIBLE);
            viewHolder.llShow.setVisibility(View.VISIBLE);
        }
        // Listeners are set anew on every bind and replace those of the item the holder showed
        // before. Each one writes the new state into the bean, so a rebind after scrolling
        // restores the same layout.
        viewHolder.llZankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setState(2);
                viewHolder.llZankai.setVisibility(View.GONE);
                viewHolder.llShouqi.setVisibility(View.VISIBLE);
                viewHolder.llShow.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.llShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setState(1);
                viewHolder.llZankai.setVisibility(View.VISIBLE);
                viewHolder.llShouqi.setVisibility(View.GONE);
                viewHolder.llShow.setVisibility(View.GONE);
            }
        });
        // The poster always sees the details label. Others get a label from status: "1" and "3"
        // sign up, "2" cancels, "4" complains only while u_plaint is "1". Other status values clear
        // the label, so a tap does nothing.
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
        // The tap handler acts on the label currently shown, not on the bean's status. A label
        // changed by a server callback therefore changes what the next tap does, and an empty
        // label matches no branch.
        viewHolder.tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.tv_sumbit.getText().toString().equals("报名")) {
                    // Sends the logged-in user's id and the engagement id. After success the label
                    // becomes the cancel one, so a second tap calls cancelUp.
                    VipApi.signUp(String.valueOf(AppCache.getInstance().getLoginUser().getId()), String.valueOf(item.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject o) {
                            // The label is set only while the holder still shows this item.
                            if (viewHolder.getAdapterPosition() == mDataList.indexOf(item)) {
                                viewHolder.tv_sumbit.setText("取消报名");
                            }
                            Toast.makeText(mContext, "报名成功，等待确认通过！", Toast.LENGTH_SHORT).show();
                            // The status is written even when the holder now shows another item,
                            // so a later bind of this bean picks the cancel label from status "2".
                            item.setStatus("2");
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (viewHolder.tv_sumbit.getText().toString().equals("查看详情")) {
                    // The details screen receives the engagement id under "ID" and the raw status
                    // string under "state".
                    Intent intent = new Intent(mContext, EngagementDetailsActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("state", item.getStatus());
                    mContext.startActivity(intent);
                } else if (viewHolder.tv_sumbit.getText().toString().equals("取消报名")) {
                    VipApi.cancelUp(String.valueOf(item.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject o) {
                            // Same guard as for sign-up: a recycled holder that now shows another
                            // position is left untouched.
                            if (viewHolder.getAdapterPosition() == mDataList.indexOf(item)) {
                                viewHolder.tv_sumbit.setText("报名");
                            }
                            Toast.makeText(mContext, "取消确认！", Toast.LENGTH_SHORT).show();
                            // Status "1" maps back to the sign-up label on the next bind.
                            item.setStatus("1");
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (viewHolder.tv_sumbit.getText().toString().equals("已投诉")) {
                    Toast.makeText(mContext, "已投诉完成，请勿重复提交", Toast.LENGTH_SHORT).show();
                } else if (viewHolder.tv_sumbit.getText().toString().equals("投诉(发布方失约)")) {
                    // Passes the label view so a successful complaint can relabel it directly.
                    beMatchmakerHandle(item, viewHolder.tv_sumbit);
                }
            }
        });
        // Expects abouttime to start with a yyyy-MM-dd layout: for "xxxx-03-07", chars 5-7 give
        // "03" (三月) and chars 8-10 give "07". A shorter or non-numeric value throws, and both
        // views are cleared.
        try {
            viewHolder.tv_day.setText(item.getAbouttime().substring(8, 10));
            viewHolder.tv_month.setText(mouth(Integer.parseInt(item.getAbouttime().substring(5, 7))));
        } catch (Exception e) {
            viewHolder.tv_day.setText("");
            viewHolder.tv_month.setText("");
        }
    }

    /**
     * Opens a dialog that asks for a complaint reason and sends it for this engagement. The dialog
     * stays open on an empty reason or a failed call, so the user can edit and resend. It closes
     * only after the server accepts.
     */
    private void beMatchmakerHandle(EngagementListBean bean, TextView submitView) {
        final EasyAlertDialog dialog = new EasyAlertDialog(mContext);
        dialog.setTitle("投诉原因");
        // Inflated without a parent because the dialog hosts the view itself.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_missengagement, null);
        dialog.setCustomContentView(contentView);
        dialog.setCancelable(true);

        EditText et_room_name = contentView.findViewById(R.id.et_room_name);
        dialog.setCancelable(true);
        dialog.addNegativeButton("取消", v -> {
            dialog.dismiss();
        });
        dialog.addPositiveButton(mContext.getString(R.string.ok), v -> {
            // An empty reason shows a hint and returns without any server call.
            if (TextUtils.isEmpty(et_room_name.getText())) {
                Toast.makeText(mContext, "请先输入原因", Toast.LENGTH_SHORT).show();
                return;
            }
            VipApi.missSignuser(et_room_name.getText().toString(), bean.getId() + "", new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject o) {
                    // u_plaint "2" makes the next bind pick the already-complained label, since
                    // only "1" offers the complaint action.
                    bean.setU_plaint("2");
                    submitView.setText("已投诉");
                    Toast.makeText(mContext, "投诉成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }


    @Override
    public int getItemCount() {
        // Reads the size of the caller's list on each call, so it matches whatever the list holds
        // now.
        return mDataList.size();
    }

    /**
     * Row view references, filled by ButterKnife through the generated binding class. The fields
     * are package-private because that class assigns them directly.
     */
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
            // Binds every annotated field from itemView. A missing id throws here, when the holder
            // is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns an age range code into its display text. Codes 2 to 6 map to fixed ranges, and any
     * other code, such as 1 or 7, comes back as its own digits.
     */
    public String setAge(int setAgeID) {
        String age = "";
        switch (setAgeID) {
            case 2:
                age = "18-30";
                break;
            case 3:
                age = "30 – 40";
                break;
            case 4:
                age = "40 – 50";
                break;
            case 5:
                age = "50 – 60";
                break;
            case 6:
                age = "60以上";
                break;
            default:
                // The fallback keeps unknown codes visible as the number itself.
                age = "" + setAgeID;
                break;
        }
        return age;
    }

    /**
     * Maps a month number to its Chinese month name. Anything outside 1 to 12, such as 0 or 13,
     * gives an empty string.
     */
    private String mouth(int s) {
        String mouth = "";
        switch (s) {
            case 1:
                mouth = "一月";
                break;
            case 2:
                mouth = "二月";
                break;
            case 3:
                mouth = "三月";
                break;
            case 4:
                mouth = "四月";
                break;
            case 5:
                mouth = "五月";
                break;
            case 6:
                mouth = "六月";
                break;
            case 7:
                mouth = "七月";
                break;
            case 8:
                mouth = "八月";
                break;
            case 9:
                mouth = "九月";
                break;
            case 10:
                mouth = "十月";
                break;
            case 11:
                mouth = "十一月";
                break;
            case 12:
                mouth = "十二月";
                break;
        }
        return mouth;
    }
}
