/*
 * Shows one engagement's details and its sign-up list, and lets the user confirm or cancel it.
 * initData reads the "ID" and "state" extras, loads the details through VipApi.aboutDetail, fills
 * the text views, and loads the sign-ups into a three-column grid. The activity is also the
 * adapter's YesToEnaement callback, so trues confirms a single sign-up and marks that row locally.
 * Canal decides what to do from tv_canal's current text. That text is changed in initData once the
 * engagement time has passed, and a successful cancel broadcasts the action that refreshes
 * EngagementActivity.
 */
package com.soltalia.qyyz.ui.vip;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementDetailsBean;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.adapter.EngagementDetailsAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EngagementDetailsActivity extends BaseActivity implements EngagementDetailsAdapter.YesToEnaement {
    List<EngagementDetailsBean.ArrList> arrLists = new ArrayList<>();
    @BindView(R.id.et_xinxin)
    TextView et_xinxin;
    @BindView(R.id.et_time)
    TextView et_time;
    @BindView(R.id.et_site)
    TextView et_site;
    @BindView(R.id.et_sex)
    TextView et_sex;
    @BindView(R.id.et_age)
    TextView et_age;
    @BindView(R.id.et_city)
    TextView et_city;
    @BindView(R.id.et_endtime)
    TextView et_endtime;
    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.tv_canal)
    TextView tv_canal;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;
    EngagementDetailsAdapter engagementDetailsAdapter;
    EngagementDetailsAdapter.YesToEnaement yesToEnaement;
    /**
     * The "state" extra; "4" hides both action buttons once details load.
     */
    private String ItemStatus;
    /**
     * The engagement id from the "ID" extra, 0 when absent; it is used for every VipApi call here.
     */
    private int Id;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_engagement_details;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {
        Id = getIntent().getIntExtra("ID",0);
        ItemStatus = getIntent().getStringExtra("state");
        yesToEnaement = this;
        // Passes this activity as the callback, so taps in the grid end up in trues.
        engagementDetailsAdapter = new EngagementDetailsAdapter(this, arrLists,yesToEnaement,ItemStatus);
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.rv_data);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(engagementDetailsAdapter);
        VipApi.aboutDetail(Id,100,1, new ResponseCallback<EngagementDetailsBean>() {
            @Override
            public void onSuccess(EngagementDetailsBean mList) {
                et_xinxin.setText("" + mList.getFund());
                et_time.setText(stampToTime(mList.getAbouttime()));
                et_site.setText(mList.getAddress());
                // A sex value of "1" shows one label and any other value shows the other.
                et_sex.setText(mList.getSex().equals("1") ? "男" : "女");
                if (ItemStatus.equals("4")){
                   tv_about.setVisibility(View.GONE);
                   tv_canal.setVisibility(View.GONE);
                }else {
                   // Compares the current time in epoch seconds with abouttime, also in seconds.
                   // Once the time has passed, the button text changes, and Canal reads that text
                   // to pick confirm-success over cancel.
                   if ((System.currentTimeMillis()/1000)>Long.parseLong(mList.getAbouttime())){
                       tv_canal.setText("确认约会成功");
                   }
                }
                // Numeric ages go through setAge, e.g. "3" becomes "30 – 40'". Non-numeric text
                // makes parseInt throw, so "abc" is shown raw as "abc'".
                try {
                    et_age.setText("" + setAge(Integer.parseInt(mList.getAge())) + "'");
                } catch (Exception e) {
                    et_age.setText(mList.getAge() + "'");
                }
                et_city.setText(mList.getCity());
                et_endtime.setText(stampToTime(mList.getEndtime()));
                // Replaces the sign-up rows in place in the list the adapter was built with.
                arrLists.clear();
                arrLists.addAll(mList.getArr());
                engagementDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String errMsg, Throwable t) {
                Toast.makeText(EngagementDetailsActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_about)
    public void Ablout() {
    }

    @OnClick(R.id.tv_canal)
    public void Canal() {
        // Relies on the exact text set in initData; if the label changes in one place, it must
        // change in both.
        if (tv_canal.getText().toString().equals("确认约会成功")){
            VipApi.successAbout(String.valueOf(Id), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject nothing) {
                    Toast.makeText(EngagementDetailsActivity.this, "确认约会成功完成", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(int errCode, String errMsg, Throwable t) {
                    Toast.makeText(EngagementDetailsActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            VipApi.cancelAbout(String.valueOf(Id), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject nothing) {
                    Toast.makeText(EngagementDetailsActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    // Tells EngagementActivity to reload its list before this screen closes; the
                    // confirm-success branch above sends no such broadcast.
                    Intent intent = new Intent("com.soltalia.qyyz.engagement.ensure");
                    LocalBroadcastManager.getInstance(EngagementDetailsActivity.this.getApplicationContext()).sendBroadcast(intent);
                    finish();
                }

                @Override
                public void onFailure(int errCode, String errMsg, Throwable t) {
                    Toast.makeText(EngagementDetailsActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Takes a timestamp in whole seconds, e.g. "120", multiplies it by 1000 to get 120000 ms, and
     * formats it in the device's default time zone. Non-numeric input makes Long.parseLong throw
     * NumberFormatException.
     */
    public String stampToTime(String s) {
        String res;
        //设置时间戳
        String time = s;
        //这里的1000需要我们手动加上，因为时间戳是10位的，后面3位表示毫秒
        long lt = Long.parseLong(time) * 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        res = simpleDateFormat.format(new Date(lt));
        return res;
    }

    /**
     * Called by the adapter for one sign-up; the user id is sent before the engagement id. On
     * success only that row's newstate is set to 1 and the grid is redrawn, with no reload from
     * the server.
     */
    @Override
    public void trues(int AboutID, int signuserId, int postion) {
        VipApi.confirm(String.valueOf(signuserId), String.valueOf(AboutID), new ResponseCallback<ResultModel.EmptyObject>() {
            @Override
            public void onSuccess(ResultModel.EmptyObject nothing) {
                Toast.makeText(EngagementDetailsActivity.this, "已成功确定", Toast.LENGTH_SHORT).show();
                arrLists.get(postion).setNewstate(1);
                engagementDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String errMsg, Throwable t) {
                Toast.makeText(EngagementDetailsActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Maps codes 2 to 6 to age-range labels, and any other value is echoed back as its number,
     * e.g. 7 gives "7".
     */
    public String setAge(int data) {
        String age;
        switch (data) {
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
                age = "" + data;
        }
        return age;
    }
}
