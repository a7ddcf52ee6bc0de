/*
 * Lets the user edit a SpouseCondition (gender, region, age, marriage, degree, height, car, house)
 * and sends it back to the caller. initData takes the condition from the Condition extra or builds
 * a default with no limits. initBindView then shows it in the views, so it relies on
 * mSpouseCondition already being set. Each picker handler writes one field and updates its label.
 * Degree and house options are fetched from UserApi each time their picker opens, while the other
 * pickers use BusinessUtil arrays. Tapping search returns the condition under Condition with
 * ResultCode; the back bar finishes without a result.
 */
package com.soltalia.qyyz.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.addressselector.AddressSelector;
import com.soltalia.common.ui.widget.addressselector.BottomDialog;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.SchoolBean;
import com.soltalia.qyyz.model.SpouseCondition;
import com.soltalia.qyyz.model.wuInfo;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.List;

public class UserSearchActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra key used in both directions: the caller passes the current condition, and the
     * result carries the edited one.
     */
    public static final String Condition = "condition";


    public static final int RequestCode = 101;

    /**
     * Equal to RequestCode (101). HomeFragment tells results apart by this result code alone.
     */
    public static final int ResultCode = 101;


    @BindView(R.id.rb_male)
    RadioButton mMaleView;

    @BindView(R.id.rb_female)
    RadioButton mFemaleView;

    @BindView(R.id.et_search_location)
    TextView mLocationView;

    @BindView(R.id.et_search_age)
    TextView mAgeView;


    @BindView(R.id.rb_search_not_limit)
    RadioButton mNotlimitView;//不限

    @BindView(R.id.rb_search_unmarried)
    RadioButton mUnmarriedView;//单身

    @BindView(R.id.rb_search_married)
    RadioButton mMarriedView;//结婚

    @BindView(R.id.rb_search_divorce)
    RadioButton mDivorceView;//离异


    @BindView(R.id.et_search_car)
    TextView et_search_car;

    @BindView(R.id.et_search_degress)
    TextView et_search_degress;//学历

    @BindView(R.id.et_search_height)
    TextView et_search_height;//身高

    @BindView(R.id.et_search_house)
    TextView et_search_house;//房产


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.rlCarSearch)
    RelativeLayout rlCarSearch;


    private SpouseCondition mSpouseCondition;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_search;
    }

    @Override
    public void initBindView() {
        // Sets the gender to the opposite of the logged-in user's, replacing the gender of any
        // condition passed in.
        if (AppCache.getInstance().getLoginUser().getGender() == 1) {
            mSpouseCondition.setGender(2);
        } else {
            mSpouseCondition.setGender(1);
        }
        //异性
        if (AppCache.getInstance().getLoginUser().getGender() == 1) {
            mFemaleView.setChecked(true);
        } else if (AppCache.getInstance().getLoginUser().getGender() == 2) {
            mMaleView.setChecked(true);
        }
        //地址
        if (mSpouseCondition.getProvince() < 0) {
            mLocationView.setText("不限");
        } else {
            mLocationView.setText(BusinessUtil.getShowAddress(mSpouseCondition.getProvince(), mSpouseCondition.getCity(), mSpouseCondition.getDistrict()));
        }
        //年龄
        mAgeView.setText(BusinessUtil.getAgeSelection(mSpouseCondition.getAge()));
        //婚姻
        try {
            // Marriage codes 1, 2 and 3 check their own buttons. Any other value, including the
            // default 4, checks not-limit, and the catch also falls back to not-limit if reading
            // the value throws.
            switch (mSpouseCondition.getMarriage()) {
                case 1:
                    mUnmarriedView.setChecked(true);
                    break;
                case 2:
                    mMarriedView.setChecked(true);
                    break;
                case 3:
                    mDivorceView.setChecked(true);
                    break;
                default:
                    mNotlimitView.setChecked(true);
            }
        }catch (Exception e){
            mNotlimitView.setChecked(true);
        }

    }

    @Override
    public void initData() {
        // Builds a default condition when the caller passed none: the opposite gender, the first
        // age id, -1 for all three region levels, marriage 4, and null degree, car, house and
        // height.
        mSpouseCondition = (SpouseCondition) getIntent().getSerializableExtra(Condition);
        if (mSpouseCondition == null) {
            mSpouseCondition = new SpouseCondition();

            //异性
            if (AppCache.getInstance().getLoginUser().getGender() == 1) {
                mSpouseCondition.setGender(2);
            } else {
                mSpouseCondition.setGender(1);
            }
            mSpouseCondition.setAge(BusinessUtil.AgeIds[0]);
            mSpouseCondition.setProvince(-1);
            mSpouseCondition.setCity(-1);
            mSpouseCondition.setDistrict(-1);
            mSpouseCondition.setMarriage(4);
            mSpouseCondition.setDegree(null);
            mSpouseCondition.setCar(null);
            mSpouseCondition.setHasHouse(null);
            mSpouseCondition.setHeight(null);
        }
    }

    @Override
    public void bindListener() {
        // All four marriage buttons share onCheckedChanged, which keeps them mutually exclusive.
        mNotlimitView.setOnCheckedChangeListener(this);
        mUnmarriedView.setOnCheckedChangeListener(this);
        mMarriedView.setOnCheckedChangeListener(this);
        mDivorceView.setOnCheckedChangeListener(this);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clears all four buttons, then re-checks the tapped one only if it became checked. The
        // stored marriage value comes from MarriageIds by position: not-limit 0, unmarried 1,
        // married 2, divorce 3.
        mNotlimitView.setChecked(false);
        mUnmarriedView.setChecked(false);
        mMarriedView.setChecked(false);
        mDivorceView.setChecked(false);

        switch (buttonView.getId()) {
            case R.id.rb_search_not_limit:
                if (isChecked) {
                    mNotlimitView.setChecked(true);
                    mSpouseCondition.setMarriage(BusinessUtil.MarriageIds[0]);
                }
                break;

            case R.id.rb_search_unmarried:
                if (isChecked) {
                    mUnmarriedView.setChecked(true);
                    mSpouseCondition.setMarriage(BusinessUtil.MarriageIds[1]);
                }
                break;


            case R.id.rb_search_married:
                if (isChecked) {
                    mMarriedView.setChecked(true);
                    mSpouseCondition.setMarriage(BusinessUtil.MarriageIds[2]);
                }
                break;


            case R.id.rb_search_divorce:
                if (isChecked) {
                    mDivorceView.setChecked(true);
                    mSpouseCondition.setMarriage(BusinessUtil.MarriageIds[3]);
                }
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.et_search_house)
    public void houseSearch() {

        UserApi.wuInfo(new ResponseCallback<List<wuInfo>>() {
            @Override
            public void onSuccess(List<wuInfo> schoolBeans) {
                // Builds parallel label and id arrays; passing the ids through itemsIds makes each
                // row's view id the server id, which the callback reads back with getId.
                String[] strings = new String[schoolBeans.size()];
                int[] sInt = new int[schoolBeans.size()];
                for (int i = 0; i < schoolBeans.size(); i++) {
                    strings[i] = schoolBeans.get(i).getHouse();
                    sInt[i] = schoolBeans.get(i).getId();
                }
                new MaterialDialog.Builder(UserSearchActivity.this)
                        .items(strings)
                        .itemsIds(sInt)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorAppTheme)
                        .itemsCallback((dialog, itemView, position, sequence) -> {
                            // Stores the chosen house option's id as a string.
                            mSpouseCondition.setHouse(itemView.getId() + "");
                            et_search_house.setText(sequence);
                        })
                        .canceledOnTouchOutside(true)
                        .show();
            }

            @Override
            public void onFailure(int code, String msg, Throwable error) {
                Toast.makeText(UserSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.et_search_height)
    @SuppressLint("ResourceType")
    public void HeightSearch() {
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.HeightForSearch)
                .itemsIds(BusinessUtil.HeightIdForSearch)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, itemView, position, sequence) -> {
                    et_search_height.setText(sequence);
                    // Id 1 maps to "150,160" and id 2 to "160,170"; any other id maps to the open
                    // top range "170,999".
                    if (itemView.getId()==1){
                        mSpouseCondition.setHeight("[\"150,160\"]");
                    }else if (itemView.getId()==2){
                        mSpouseCondition.setHeight("[\"160,170\"]");
                    }else {
                        mSpouseCondition.setHeight("[\"170,999\"]");
                    }
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.et_search_degress)
    public void degressSearch() {
        UserApi.schooling(new ResponseCallback<List<SchoolBean>>() {
            @Override
            public void onSuccess(List<SchoolBean> schoolBeans) {
                String[] strings = new String[schoolBeans.size()];
                int[] sInt = new int[schoolBeans.size()];
                for (int i = 0; i < schoolBeans.size(); i++) {
                    strings[i] = schoolBeans.get(i).getSchooling();
                    sInt[i] = schoolBeans.get(i).getId();
                }
                new MaterialDialog.Builder(UserSearchActivity.this)
                        .items(strings)
                        .itemsIds(sInt)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorAppTheme)
                        .itemsCallback((dialog, itemView, position, sequence) -> {
                            // Stores the degree's label text, not its id.
                            mSpouseCondition.setDegree(sequence.toString());
                            et_search_degress.setText(sequence);
                        })
                        .canceledOnTouchOutside(true)
                        .show();
            }

            @Override
            public void onFailure(int code, String msg, Throwable error) {
                Toast.makeText(UserSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


    }


    @OnClick(R.id.rlCarSearch)
    public void CarSearch() {

        new MaterialDialog.Builder(this)
                .items(BusinessUtil.CarHasOrNoForSearch)
                .itemsIds(BusinessUtil.CarHasOrNoId)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, itemView, position, sequence) -> {
                    // Stores the chosen car option's id as a string.
                    mSpouseCondition.setCar(""+itemView.getId());
                    et_search_car.setText(sequence);
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.rb_male)
    public void MaleChoice() {
        // Sets the gender and unchecks the other gender button directly.
        mSpouseCondition.setGender(1);
        mFemaleView.setChecked(false);
        mMaleView.setChecked(true);
    }

    @OnClick(R.id.rb_female)
    public void FeMaleChoice() {
        mSpouseCondition.setGender(2);
        mFemaleView.setChecked(true);
        mMaleView.setChecked(false);

    }

    @OnClick(R.id.et_search_age)
    public void ageCondition() {
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.AgeSelections)
                .itemsIds(BusinessUtil.AgeIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, itemView, position, sequence) -> {
                    // Stores the chosen age id from BusinessUtil.AgeIds; the label shows the row
                    // text.
                    mSpouseCondition.setAge(itemView.getId());
                    mAgeView.setText(sequence);
                })
                .canceledOnTouchOutside(true)
                .show();
    }


    @OnClick(R.id.et_search_location)
    public void locationCondition() {
        BottomDialog.show(this, (province, city, district, street) -> {
            // A level the user did not pick becomes -1, the same no-limit marker that initBindView
            // checks.
            mSpouseCondition.setProvince(province != null ? province.id : -1);
            mSpouseCondition.setCity(city != null ? city.id : -1);
            mSpouseCondition.setDistrict(district != null ? district.id : -1);

            mLocationView.setText(BusinessUtil.getShowAddress(mSpouseCondition.getProvince(), mSpouseCondition.getCity(), mSpouseCondition.getDistrict()));

            BottomDialog.dismisss();
        }, AddressSelector.Level.THREE, 0);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // Returns the edited condition under Condition with ResultCode; HomeFragment reads it back
        // in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra(Condition, mSpouseCondition);
        setResult(ResultCode, intent);
        finish();
    }
}
