/*
 * Lets a user set up and send an engagement (date) request: tapping rows opens pickers and dialogs
 * that fill the on-screen fields, and each choice is stored either in a view or in one of the two
 * int fields. sumbit() checks the inputs in a fixed order, parses the fund amount and passes
 * everything to VipApi.sendAbout. On success it broadcasts a local intent and closes. bindListener
 * presets the sex choice from the logged-in user, and initData loads the rules text into the
 * overlay that tvFuwu shows and a tap on rlShow hides.
 */
package com.soltalia.qyyz.ui.vip;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.addressselector.AddressSelector;
import com.soltalia.common.ui.widget.addressselector.BottomDialog;
import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.ui.widget.addressselector.model.Province;
import com.soltalia.common.ui.widget.addressselector.model.Street;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EngagementSponsorActivity extends BaseActivity {
    @BindView(R.id.et_time)
    TextView et_time;
    @BindView(R.id.et_site)
    EditText et_site;
    @BindView(R.id.et_sex)
    TextView et_sex;
    @BindView(R.id.et_age)
    TextView et_age;
    @BindView(R.id.et_city)
    TextView et_city;
    @BindView(R.id.et_endtime)
    TextView et_endtime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlShow)
    RelativeLayout rlShow;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.cbAgren)
    CheckBox cbAgren;
    @BindView(R.id.et_xinxin)
    EditText et_xinxin;
    /**
     * Ids sent to the server for sex and age. They start at 1 and 2, bindListener may override
     * ChoixeSex, and the dialog callbacks replace each with the id of the picked item.
     */
    private int ChoixeSex = 1, ChoiceAge = 2;

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    //选择时间
    @OnClick(R.id.rlTime)
    public void timeselect() {
        // The picker range starts at the current hour with minutes zeroed, so times earlier in the
        // current hour cannot be picked.
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calStart.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0);
        // Calendar is lenient by default, so MONTH + 1 rolls over. When the current month is
        // December (index 11), month 12 becomes January of the year after YEAR + 1. The end time
        // is fixed at 12:00.
        calEnd.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE), 12, 0);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                et_time.setText(getTime(date));
            }
        }).setRangDate(calStart, calEnd)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build().show();
    }

    //选择时间
    @OnClick(R.id.rlendTime)
    public void endselect() {
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        // This uses the same range as timeselect, so the end time is never checked against the
        // start time here.
        calStart.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0);
        calEnd.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE), 12, 0);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                et_endtime.setText(getTime(date));
            }
        }).setRangDate(calStart, calEnd)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build().show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Both pickers store this text in their TextView, and sumbit sends that text to the server
        // unchanged. The format must therefore stay in step with what VipApi.sendAbout's server
        // expects.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    //选择性别
    @OnClick(R.id.llSEX)
    public void choicesex() {
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.Sex)
                .itemsIds(BusinessUtil.SexId)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    this.et_sex.setText(text.toString());
                    this.ChoixeSex = view.getId();
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    //选择年龄
    @OnClick(R.id.llAge)
    public void choiceage() {
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.Age)
                .itemsIds(BusinessUtil.AgeId)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    this.et_age.setText(text.toString());
                    // As with sex, this stores the matching entry of BusinessUtil.AgeId rather
                    // than the list position.
                    this.ChoiceAge = view.getId();
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.llCity)
    public void choiceCity() {
        // Level TWO limits selection to province and city. Only the city name is kept, so
        // province, district and street are dropped.
        BottomDialog.show(this, (Province province, City city, District district, Street street) -> {
                    et_city.setText(city.name);
                    BottomDialog.dismisss();
                }, AddressSelector.Level.TWO // 二级哦
        );
    }

    @OnClick(R.id.llShare)
    public void Share() {

    }

    @OnClick(R.id.tvFuwu)
    public void Fuwu() {
        // This shows the rules overlay, whose text initData fills in.
        rlShow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rlShow)
    public void hide() {
        rlShow.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_sumbit)
    public void sumbit() {
        // The checks run in a fixed order and only the first failure shows its message: agreement,
        // fund, site, start time, end time. The city is not checked and may be sent as empty text.
        if (!cbAgren.isChecked()) {
            Toast.makeText(this, "请先同意约会规则", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_xinxin.getText())) {
            Toast.makeText(this, "请先设置约会基金", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_site.getText())) {
            Toast.makeText(this, "请先设置约会地点", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_time.getText())) {
            Toast.makeText(this, "请先设置约会时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_endtime.getText())) {
            Toast.makeText(this, "请先设置结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        int xinxin;
        try {
            // Empty input has already been rejected above. Text that is not a whole number, or is
            // outside int range (for example "12.5" or "99999999999"), throws and lands in the
            // catch.
            xinxin = Integer.parseInt(et_xinxin.getText().toString());
        } catch (Exception e) {
            Toast.makeText(this, "输入的约会基金数量不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        VipApi.sendAbout(xinxin, et_site.getText().toString(),
                et_time.getText().toString(), ChoixeSex, ChoiceAge, et_city.getText().toString(), et_endtime.getText().toString(),
                new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject object) {
                        Toast.makeText(EngagementSponsorActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        // Other screens can listen for this action on LocalBroadcastManager, which
                        // keeps the intent inside the app. finish() comes after the broadcast so
                        // it is sent before this screen closes.
                        Intent Ensuree = new Intent("com.soltalia.qyyz.engagement.ensure");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Ensuree);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable t) {
                        // On failure the form stays open with its values, so the user can submit
                        // again.
                        Toast.makeText(EngagementSponsorActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_engagement_sponsor;
    }

    @Override
    public void bindListener() {
        // Setting any click listener, even null, marks llContent clickable. Taps on it are then
        // consumed instead of reaching the views behind it.
        llContent.setOnClickListener(null);
        // The preset is the opposite sex of the logged-in user: gender 1 shows the other label and
        // stores 2, and gender 2 stores 1. Any other gender value leaves the default 1 and an
        // unchanged label.
        if (AppCache.getInstance().getLoginUser().getGender() == 1) {
            et_sex.setText("女");
            ChoixeSex = 2;
        } else if (AppCache.getInstance().getLoginUser().getGender() == 2) {
            et_sex.setText("男");
            ChoixeSex = 1;
        }

    }

    @Override
    public void initData() {
        VipApi.rules(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                tvContent.setText(s);
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // Appending "" turns a null msg into text, so Log.e always gets a string.
                Log.e("++++", msg + "");
                Toast.makeText(EngagementSponsorActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initBindView() {

    }
}
