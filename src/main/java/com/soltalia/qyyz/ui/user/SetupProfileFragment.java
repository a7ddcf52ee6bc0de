/*
 * Shows the signed-in user's profile and lets the user edit it one field at a time: nickname, age
 * or birth date, home and birth addresses, marriage, height, job, salary, house, car, degree and
 * brief. The static flag UserProfileSetupActivity.IS_JSUT_SHOW picks the mode. When it is set,
 * views are filled from the static UserProfileActivity.userProfile and the editors return at once.
 * Otherwise views are filled from the login user cached in AppCache. initData fetches the profile
 * from the server and then calls initBindView again. Every editor follows one path: collect input,
 * check it, send one UserApi update, and only in onSuccess write the new value into the AppCache
 * user and the row's label.
 */
package com.soltalia.qyyz.ui.user;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.addressselector.AddressSelector;
import com.soltalia.common.ui.widget.addressselector.BottomDialog;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.SchoolBean;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.wuInfo;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.utils.InputValidator;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetupProfileFragment extends BaseFragment {

    @BindView(R.id.tv_setup_nickname)
    TextView mNicknameView;

    @BindView(R.id.tb_setup_male)
    RadioButton mMaleView;

    @BindView(R.id.tb_setup_female)
    RadioButton mFemaleView;

    /**
     * Row for the plain numeric age editor (setupUserAge). initBindView makes it visible only in
     * show mode, where its handler returns without acting.
     */
    @BindView(R.id.rlAgeChage)
    RelativeLayout rlAgeChage;

    @BindView(R.id.rlDegree)
    RelativeLayout rlDegree;

    @BindView(R.id.rlHouseProfile)
    RelativeLayout rlHouseProfile;

    /**
     * Row that opens the birth-date picker (setRlBirthAges). initBindView makes it visible only in
     * edit mode, which is the reason that handler needs no show-mode check.
     */
    @BindView(R.id.rlBirthAges)
    RelativeLayout rlBirthAges;


    /**
     * initBindView gives this view and tv_setup_birth the same age value, but later edits refresh
     * only tv_setup_birth.
     */
    @BindView(R.id.tv_setup_age)
    TextView mAgeView;

    @BindView(R.id.tv_setup_degree)
    TextView tv_setup_degree;

    @BindView(R.id.tv_setup_live_address)
    TextView mLiveAddressView;

    @BindView(R.id.tv_setup_birth_address)
    TextView mBirthAddressView;

    @BindView(R.id.tv_setup_house)
    TextView tv_setup_house;

    /**
     * Holds either a numeric age or, after the date picker, a yyyy-MM-dd string produced by
     * getTime.
     */
    @BindView(R.id.tv_setup_birth)
    TextView tv_setup_birth;

    /**
     * The three buttons stand for marriage codes 1 (unmarried), 2 (married) and 3 (divorced).
     * initBindView uses the same codes to check a button, and getMarriage maps a button back to
     * its code.
     */
    @BindView(R.id.rg_setup_marriage)
    RadioGroup mMarriageGroupView;

    @BindView(R.id.rb_setup_unmarried)
    RadioButton mUnmarriedView;

    @BindView(R.id.rb_setup_married)
    RadioButton mMarriedView;

    @BindView(R.id.rb_setup_divorce)
    RadioButton mDivorceView;

    @BindView(R.id.tv_setup_height)
    TextView mHeightView;

    @BindView(R.id.tv_setup_job)
    TextView mJobView;

    @BindView(R.id.tv_setup_salary)
    TextView mSalaryView;

    /**
     * Checked means car code 1. Unchecked is sent as code 2 by the listener in bindListener.
     */
    @BindView(R.id.sb_setup_car)
    SwitchButton mHasCarView;

    @BindView(R.id.tv_setup_breif)
    TextView mBreifView;

    /**
     * Assigned only in show mode, when initData succeeds, to the same object as
     * UserProfileActivity.userProfile.
     */
    private User user;

    public SetupProfileFragment() { }

    /**
     * Fills every view from one of two sources and sets which age row is visible. It runs on first
     * binding and again after each successful initData, so every statement here must be safe to
     * repeat.
     */
    @Override
    public void initBindView() {
        // Show mode reads the static profile of the user being viewed, not the cached login user.
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {
            rlBirthAges.setVisibility(View.GONE);
            rlAgeChage.setVisibility(View.VISIBLE);
            // Concatenating with "" converts the value to a String, so a null nickname is shown as
            // the text "null" rather than failing.
            mNicknameView.setText(UserProfileActivity.userProfile.getNickname() + "");
            // Gender code 1 checks the male button and 2 checks the female button. Any other code
            // leaves both buttons as they were.
            if (UserProfileActivity.userProfile.getGender()==1) {
                mMaleView.setChecked(true);
            } else if (UserProfileActivity.userProfile.getGender()==2) {
                mFemaleView.setChecked(true);
            }
            tv_setup_birth.setText(String.valueOf(UserProfileActivity.userProfile.getAge()));
            mAgeView.setText(String.valueOf(UserProfileActivity.userProfile.getAge()));
            mLiveAddressView.setText(BusinessUtil.getShowAddress(UserProfileActivity.userProfile.getResidenceProvince(),
                                                                 UserProfileActivity.userProfile.getResidenceCity(),
                                                                 UserProfileActivity.userProfile.getResidenceStrict()));
            mBirthAddressView.setText(BusinessUtil.getShowAddress(UserProfileActivity.userProfile.getBirthProvince(),
                                                                  UserProfileActivity.userProfile.getBirthCity(),
                                                                  UserProfileActivity.userProfile.getBirthStrict()));

            // Codes other than 1, 2 or 3 check no button, so the group keeps its previous state.
            switch (UserProfileActivity.userProfile.getMarriage()) {

                case 1:
                    mUnmarriedView.setChecked(true);
                    break;

                case 2:
                    mMarriedView.setChecked(true);
                    break;

                case 3:
                    mDivorceView.setChecked(true);
                    break;

            }

            // A height of 0 counts as "not entered" and shows a placeholder text. For example, 0
            // shows the placeholder and 172 shows "172".
            mHeightView.setText(String.valueOf(UserProfileActivity.userProfile.getHeight()).equals("0")?"尚未输入身高信息":String.valueOf(UserProfileActivity.userProfile.getHeight()));
            // A null or empty job shows a placeholder text instead of a blank label.
            mJobView.setText(UserProfileActivity.userProfile.getJob() == null||UserProfileActivity.userProfile.getJob().equals("")?"尚未输入职业信息":UserProfileActivity.userProfile.getJob());
            // A null salary is turned into an empty string, so the label is cleared rather than
            // left with an older value.
            if (UserProfileActivity.userProfile.getSalary()!=null) {
                mSalaryView.setText(UserProfileActivity.userProfile.getSalary());
            }else {

                mSalaryView.setText("");
            }
            // The house value may be a numeric code or a label. HouseById turns either one into
            // display text.
            tv_setup_house.setText(HouseById(UserProfileActivity.userProfile.getHouse()));
            // Only car code 1 turns the switch on. A code of 2, 0 or anything else leaves it off.
            mHasCarView.setChecked(UserProfileActivity.userProfile.getCar() == 1);
            mBreifView.setText(UserProfileActivity.userProfile.getBreif());
            // Any exception while reading or setting the degree just blanks the label, so binding
            // continues with the remaining fields.
            try {
                tv_setup_degree.setText(UserProfileActivity.userProfile.getDegree());
            }catch (Exception e){
                tv_setup_degree.setText("");
            }
        } else {
            // Edit mode reverses the age rows: the birth-date picker row is shown and the numeric
            // age row is hidden.
            rlBirthAges.setVisibility(View.VISIBLE);
            rlAgeChage.setVisibility(View.GONE);
            // Every getter here calls AppCache.getInstance().getLoginUser() again, so the values
            // come from whatever user is cached at this moment.
            mNicknameView.setText(AppCache.getInstance().getLoginUser().getNickname());
            if (AppCache.getInstance().getLoginUser().getGender()==1) {
                mMaleView.setChecked(true);
            } else if (AppCache.getInstance().getLoginUser().getGender()==2) {
                mFemaleView.setChecked(true);
            }
            tv_setup_birth.setText(String.valueOf(AppCache.getInstance().getLoginUser().getAge()));
            mAgeView.setText(String.valueOf(AppCache.getInstance().getLoginUser().getAge()));
            mLiveAddressView.setText(BusinessUtil.getShowAddress(AppCache.getInstance().getLoginUser().getResidenceProvince(),
                                                                 AppCache.getInstance().getLoginUser().getResidenceCity(),
                                                                 AppCache.getInstance().getLoginUser().getResidenceStrict()));
            mBirthAddressView.setText(BusinessUtil.getShowAddress(AppCache.getInstance().getLoginUser().getBirthProvince(),
                                                                  AppCache.getInstance().getLoginUser().getBirthCity(),
                                                                  AppCache.getInstance().getLoginUser().getBirthStrict()));

            switch (AppCache.getInstance().getLoginUser().getMarriage()) {

                case 1:
                    mUnmarriedView.setChecked(true);
                    break;

                case 2:
                    mMarriedView.setChecked(true);
                    break;

                case 3:
                    mDivorceView.setChecked(true);
                    break;

            }

            // Unlike show mode, a height of 0 is shown as "0" here, with no placeholder.
            mHeightView.setText(String.valueOf(AppCache.getInstance().getLoginUser().getHeight()));
            // Unlike show mode, the job text is set as it is, with no placeholder for null or
            // empty values.
            mJobView.setText(AppCache.getInstance().getLoginUser().getJob());
            if (AppCache.getInstance().getLoginUser().getSalary()!=null) {
                mSalaryView.setText(AppCache.getInstance().getLoginUser().getSalary());
            }else {
                mSalaryView.setText("");
            }
            tv_setup_house.setText(HouseById(AppCache.getInstance().getLoginUser().getHouse()));
            mHasCarView.setChecked(AppCache.getInstance().getLoginUser().getCar() == 1);
            mBreifView.setText(AppCache.getInstance().getLoginUser().getBreif());
            try {
                tv_setup_degree.setText(AppCache.getInstance().getLoginUser().getDegree());
            }catch (Exception e){
                tv_setup_degree.setText("");
            }
        }

        // In show mode, taps on the car switch and the marriage buttons are blocked. bindListener
        // also attaches no listeners in this mode, so these views can never send updates.
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {
            mHasCarView.setClickable(false);
            mUnmarriedView.setClickable(false);
            mMarriedView.setClickable(false);
            mDivorceView.setClickable(false);

        }
    }

    /**
     * Maps house codes "1" to "5" to fixed labels; for example, "3" returns the third label.
     * Labels stored by houseChage do not match any code, so the else branch returns them
     * unchanged. The literal string "null" becomes empty. A null reference throws inside equals,
     * and the catch turns that into "".
     */
    private String HouseById(String house) {
        try {
            if (house.equals("1") ) {
                return "有房";
            }else if (house.equals("2") ) {
                return "无房";
            }else if (house.equals("3") ) {
                return "商品房";
            }else if (house.equals("4") ) {
                return "自建房";
            }else if (house.equals("5")) {
                return "学区房";
            } else if (house.equals("null")) {
                return "";
            }else {
                return house;
            }
        } catch (Exception e) {

            return "";
        }
    }

    /**
     * Refreshes the profile from the server and rebinds the views once the reply arrives.
     */
    @Override
    public void initData() {
        UserApi.queryUserProfile(new ResponseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // In show mode the returned user is not used. The field is pointed at the static
                // profile, and the views are rebound from that profile.
                if (UserProfileSetupActivity.IS_JSUT_SHOW) {
                    SetupProfileFragment.this.user = UserProfileActivity.userProfile;
                    initBindView();
                }else {
                    // The returned user must be cached before rebinding, because initBindView
                    // reads every edit-mode value from AppCache.
                    AppCache.getInstance().setLoginUser(user);
                    initBindView();
                }

            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // On failure only a toast is shown, and the views keep whatever the earlier
                // binding put in them.
                Toast.makeText(getContext(), R.string.error_query_user_profile, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Attaches the marriage and car listeners, but only in edit mode. Each change is sent to the
     * server as soon as it happens.
     */
    @Override
    public void bindListener() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }
        // RadioGroup also reports programmatic checks. If this listener is already attached when
        // initBindView runs again from initData, checking the stored marriage button calls it and
        // sends that value.
        mMarriageGroupView.setOnCheckedChangeListener((group, checkedId) -> {
            // An unknown button id gives -1 from getMarriage, and that value is sent as it is.
            int marriage = getMarriage(checkedId);
            UserApi.updateUserMarriage(marriage, new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    // The cache is updated only after the server confirms. On failure the newly
                    // checked button stays checked in the UI while the cache keeps the old code.
                    AppCache.getInstance().getLoginUser().setMarriage(marriage);
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });

        // The switch state is mapped to a car code: on gives 1 and off gives 2, the same codes
        // initBindView reads.
        mHasCarView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserApi.updateUserHasCar(isChecked ? 1 : 2, new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    // The same 1/2 mapping is written to the cache, so a later rebind checks the
                    // switch only when the stored code is 1.
                    AppCache.getInstance().getLoginUser().setCar(isChecked ? 1 : 2);
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * 房产情况
     */
    @OnClick(R.id.rlHouseProfile)
    public void houseChage() {
        // Show mode stops here, so the house options are never fetched.
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }
        //房产情况
        UserApi.wuInfo(new ResponseCallback<List<wuInfo>>() {
            @Override
            public void onSuccess(List<wuInfo> result) {
                // Builds two parallel arrays in which index i holds the label and the server id of
                // the same house option, so the dialog can pair each row with its id.
                String[]itemsz = new String[result.size()];
                int[]itemsIds = new int[result.size()];
                for (int i=0;i<result.size();i++){
                    itemsz[i] = result.get(i).getHouse();
                    itemsIds[i] = result.get(i).getId();
                }

                // itemsIds gives each row view the server id at the same index, which is why the
                // callback can send itemView.getId() as the house code.
                new MaterialDialog.Builder(getContext())
                        .items(itemsz)
                        .itemsIds(itemsIds)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorAppTheme)
                        .itemsCallback((dialog, itemView, which, text) -> UserApi.updateUserHasHouse(itemView.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                            @Override
                            public void onSuccess(ResultModel.EmptyObject result) {
                                // The cache stores the chosen label, not the id that was sent.
                                // When the views are bound again, HouseById therefore reaches its
                                // else branch and shows the label unchanged.
                                AppCache.getInstance().getLoginUser().setHouse(text.toString());
                                tv_setup_house.setText(AppCache.getInstance().getLoginUser().getHouse());
                                Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(int code, String msg, Throwable e) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }))
                        .canceledOnTouchOutside(true)
                        .show();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }




    /**
     * Opens a text dialog filled with the current nickname. Only onSuccess dismisses it, after the
     * server accepts the trimmed text.
     */
    @OnClick(R.id.llNickName)
    public void setupProfileNickname() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        //创建带有内容的对话框
        EasyAlertDialog dialog = new EasyAlertDialog(getContext());
        dialog.setTitle(R.string.t_setup_nickname);
        // The layout is inflated with no parent because EasyAlertDialog takes it as its own
        // content view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_edittext, null);
        dialog.setCustomContentView(view);
        dialog.setCancelable(true);
        EditText etSetup = view.findViewById(R.id.et_setup);
        etSetup.setText(AppCache.getInstance().getLoginUser().getNickname());
        etSetup.setHint(R.string.register_nick_name_tip);
        etSetup.setSelection(etSetup.getText().length());//光标移动到编辑框文字末尾
        dialog.setCancelable(true);

        dialog.addPositiveButton(getActivity().getString(R.string.ok), view1 ->{
            // If InputValidator rejects the text, no request is sent.
            if (!InputValidator.isNickname(getContext(), etSetup)) {
                return;
            }
            UserApi.updateUserNickname(etSetup.getText().toString().trim(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    // The text is read again when the reply arrives, so the cached and shown value
                    // is whatever the field holds at that time.
                    final String nickName = etSetup.getText().toString().trim();
                    AppCache.getInstance().getLoginUser().setNickname(nickName);
                    mNicknameView.setText(nickName);
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }

    /**
     * Fetches the degree options from the server and shows them in a list. Show mode returns
     * first, so no options are fetched.
     */
    @OnClick(R.id.rlDegree)
    public void setDegree() {

        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }


        //学历
        UserApi.schooling(new ResponseCallback<List<SchoolBean>>() {
            @Override
            public void onSuccess(List<SchoolBean> result) {
                // Parallel arrays of labels and ids, built the same way as in houseChage.
                String[]itemsz = new String[result.size()];
                int[]itemsIds = new int[result.size()];
                for (int i=0;i<result.size();i++){
                    itemsz[i] = result.get(i).getSchooling();
                    itemsIds[i] = result.get(i).getId();
                }

                // Unlike the house dialog, the request sends the chosen label text, and that same
                // text is cached and shown.
                new MaterialDialog.Builder(getContext())
                        .items(itemsz)
                        .itemsIds(itemsIds)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorAppTheme)
                        .itemsCallback((dialog, itemView, which, text) -> UserApi.updateUserDegree(text.toString(), new ResponseCallback<ResultModel.EmptyObject>() {
                            @Override
                            public void onSuccess(ResultModel.EmptyObject result) {
                                AppCache.getInstance().getLoginUser().setDegree(text.toString());
                                tv_setup_degree.setText(text.toString());
                                Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(int code, String msg, Throwable e) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }))
                        .canceledOnTouchOutside(true)
                        .show();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Shows a date picker for the birth date. There is no show-mode check here because
     * initBindView hides this row (GONE) in show mode.
     */
    @OnClick(R.id.rlBirthAges)
    public void setRlBirthAges() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // selectable range: from 70 to 18 years before today
        startDate.set(Calendar.getInstance().get(Calendar.YEAR)-70,Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DATE));
        // For a current year Y, the selectable range runs from year Y-70 to year Y-18 on today's
        // month and day.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR)-18,Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DATE));
        // setDate(endDate) starts the picker at the latest allowed date, the one that makes the
        // user exactly 18.
        new TimePickerBuilder(getContext(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The formatted date string is sent through updateUserAge and stored with
                        // setAge. From then on the age field holds a date, not a number of years.
                        UserApi.updateUserAge(getTime(date), new ResponseCallback<ResultModel.EmptyObject>() {
                            @Override
                            public void onSuccess(ResultModel.EmptyObject result) {
                                AppCache.getInstance().getLoginUser().setAge(getTime(date));
                                Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                                tv_setup_birth.setText(getTime(date));
                            }

                            @Override
                            public void onFailure(int code, String msg, Throwable e) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .build()
                .show();
    }

    /**
     * Formats the date as year-month-day with zero-padded month and day, using the default time
     * zone. For example, the fifth of March in year Y becomes "Y-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Logs the epoch milliseconds of the chosen date; the returned value does not depend on
        // this line.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Opens a number-only dialog filled with the current age. The value must pass
     * InputValidator.isAge and then the 18–75 range check before anything is sent.
     */
    @OnClick(R.id.rlAgeChage)
    public void setupUserAge() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        //创建带有内容的对话框
        EasyAlertDialog dialog = new EasyAlertDialog(getContext());
        dialog.setTitle(R.string.t_setup_age);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_edittext, null);
        dialog.setCustomContentView(view);
        dialog.setCancelable(true);
        EditText etSetup = view.findViewById(R.id.et_setup);
        etSetup.setText(String.valueOf(AppCache.getInstance().getLoginUser().getAge()));
        etSetup.setHint(R.string.tip_age);
        // The number input type brings up a digit keyboard, but the checks below still parse the
        // text and reject anything that is not a number.
        etSetup.setInputType(InputType.TYPE_CLASS_NUMBER);
        etSetup.setSelection(etSetup.getText().length());
        dialog.setCancelable(true);

        dialog.addPositiveButton(getActivity().getString(R.string.ok), view1 -> {

            if (!InputValidator.isAge(getContext(), etSetup)) {
                return;
            }

            try {
                // The bounds are inclusive: 18 and 75 pass, while 17 and 76 show the range toast.
                // Text that Integer.parseInt cannot read throws, and the catch shows the same
                // toast.
                if (Integer.parseInt(etSetup.getText().toString())<18||Integer.parseInt(etSetup.getText().toString())>75) {
                    Toast.makeText(getContext(),"年纪范围请输入18-75周岁。",Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(getContext(),"年纪范围请输入18-75周岁。",Toast.LENGTH_LONG).show();
                return;
            }

            // Parsing and then appending "" normalizes the number before sending; for example,
            // "030" is sent as "30".
            UserApi.updateUserAge(Integer.parseInt(etSetup.getText().toString().trim())+"", new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    final String age = etSetup.getText().toString().trim();
                    // The cache stores the trimmed text as it was typed, while the label shows the
                    // parsed value. For "030" the cache gets "030" and the label gets "30".
                    AppCache.getInstance().getLoginUser().setAge(age);
                    tv_setup_birth.setText(Integer.parseInt(etSetup.getText().toString().trim())+"");
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }

    /**
     * Opens a three-level region picker for the home address. Only the province, city and district
     * ids are sent; the street argument is ignored.
     */
    @OnClick(R.id.rlLiveAdreaa)
    public void setupUserLiveAddress() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }


        BottomDialog.show(getContext(), (province, city, district, street) -> {

            UserApi.updateUserLiveAddress(province.id, city.id, district.id, new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    // The three residence ids are cached only after the server accepts them, and
                    // the label is built from the same ids.
                    AppCache.getInstance().getLoginUser().setResidenceProvince(province.id);
                    AppCache.getInstance().getLoginUser().setResidenceCity(city.id);
                    AppCache.getInstance().getLoginUser().setResidenceStrict(district.id);
                    mLiveAddressView.setText(BusinessUtil.getShowAddress(province.id, city.id, district.id));
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    // The region picker is closed through a static method, so it closes only after
                    // a successful update.
                    BottomDialog.dismisss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });

        }, AddressSelector.Level.THREE/*k看需要几级地址*/);

    }

    /**
     * Works like setupUserLiveAddress, but sends the ids through updateUserBirthAddress and writes
     * them to the birth fields.
     */
    @OnClick(R.id.rlBirthAdress)
    public void setupUserBirthAddress() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        BottomDialog.show(getContext(), (province, city, district, street) -> {

            UserApi.updateUserBirthAddress(province.id, city.id, district.id, new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    AppCache.getInstance().getLoginUser().setBirthProvince(province.id);
                    AppCache.getInstance().getLoginUser().setBirthCity(city.id);
                    AppCache.getInstance().getLoginUser().setBirthStrict(district.id);
                    mBirthAddressView.setText(BusinessUtil.getShowAddress(province.id, city.id, district.id));
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    BottomDialog.dismisss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });

        }, AddressSelector.Level.THREE/*k看需要几级地址*/);
    }

    /**
     * Opens a number-only dialog filled with the current height. The value must pass
     * InputValidator.isHeight and then the 140–220 range check before anything is sent.
     */
    @OnClick(R.id.rlHeight)
    public void setupUserHeight() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        //创建带有内容的对话框
        EasyAlertDialog dialog = new EasyAlertDialog(getContext());
        dialog.setTitle(R.string.t_setup_height);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_edittext, null);
        dialog.setCustomContentView(view);
        dialog.setCancelable(true);
        EditText etSetup = view.findViewById(R.id.et_setup);
        etSetup.setText(String.valueOf(AppCache.getInstance().getLoginUser().getHeight()));
        etSetup.setHint(R.string.tip_height);
        etSetup.setInputType(InputType.TYPE_CLASS_NUMBER);
        etSetup.setSelection(etSetup.getText().length());
        dialog.setCancelable(true);

        dialog.addPositiveButton(getActivity().getString(R.string.ok), view1 -> {
            // The text is captured once when OK is pressed, and the check, the request and the
            // cache update all use this same value.
            final String height = etSetup.getText().toString().trim();
            if (!InputValidator.isHeight(getContext(), etSetup)) {
                return;
            }

            try {
                // The bounds are inclusive: 140 and 220 pass, while 139 and 221 show the range
                // toast. Text that Integer.parseInt cannot read throws, and the catch shows the
                // same toast.
                if (Integer.parseInt(height)<140||Integer.parseInt(height)>220) {
                    Toast.makeText(getContext(),"身高范围请输入140CM-220CM。",Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(getContext(),"身高范围请输入140CM-220CM。",Toast.LENGTH_LONG).show();
                return;
            }

            // As with age, parsing normalizes the text before sending; for example, "0172" is sent
            // as "172".
            UserApi.updateUserHeight(Integer.parseInt(height)+"", new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    // The height is cached as an Integer, matching the number that initBindView
                    // later turns back into text.
                    AppCache.getInstance().getLoginUser().setHeight(Integer.valueOf(height));
                    mHeightView.setText(Integer.parseInt(height)+"");
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }

    /**
     * Opens a text dialog filled with the current job. InputValidator.isJob must accept the text,
     * and the trimmed text is what gets sent, cached and shown.
     */
    @OnClick(R.id.rlJob)
    public void setupUserJob() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        //创建带有内容的对话框
        EasyAlertDialog dialog = new EasyAlertDialog(getContext());
        dialog.setTitle(R.string.t_setup_job);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_edittext, null);
        dialog.setCustomContentView(view);
        dialog.setCancelable(true);
        EditText etSetup = view.findViewById(R.id.et_setup);
        etSetup.setText(AppCache.getInstance().getLoginUser().getJob());
        etSetup.setHint(R.string.tip_job);
        etSetup.setSelection(etSetup.getText().length());
        dialog.setCancelable(true);

        dialog.addPositiveButton(getActivity().getString(R.string.ok), view1 ->{
            if (!InputValidator.isJob(getContext(), etSetup)) {
                return;
            }
            UserApi.updateUserJob(etSetup.getText().toString().trim(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    final String job = etSetup.getText().toString().trim();
                    AppCache.getInstance().getLoginUser().setJob(job);
                    mJobView.setText(job);
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }

    /**
     * Offers the fixed salary options held in BusinessUtil. The server receives the row's id as a
     * string, while the cache and the label receive the row's text.
     */
    @OnClick(R.id.rlSalary)
    public void setupUserSalaray() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.MonthInfoSelections)
                .itemsIds(BusinessUtil.MonthInfoIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, itemView, which, text) -> UserApi.updateUserSalary(String.valueOf(itemView.getId()), new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject result) {
                        AppCache.getInstance().getLoginUser().setSalary(text.toString());
                        mSalaryView.setText(text.toString());
                        Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }))
                .canceledOnTouchOutside(true)
                .show();

    }

    /**
     * The click target is the brief text view itself, not a surrounding row. Otherwise it follows
     * the same dialog, check and update path as the job editor.
     */
    @OnClick(R.id.tv_setup_breif)
    public void setupUserBreif() {
        if (UserProfileSetupActivity.IS_JSUT_SHOW) {

            return;
        }

        //创建带有内容的对话框
        EasyAlertDialog dialog = new EasyAlertDialog(getContext());
        dialog.setTitle(R.string.t_setup_breif);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_edittext, null);
        dialog.setCustomContentView(view);
        dialog.setCancelable(true);
        EditText etSetup = view.findViewById(R.id.et_setup);
        etSetup.setText(AppCache.getInstance().getLoginUser().getBreif());
        etSetup.setHint(R.string.tip_breif);
        etSetup.setSelection(etSetup.getText().length());
        dialog.setCancelable(true);

        dialog.addPositiveButton(getActivity().getString(R.string.ok), view1 -> {
            if (!InputValidator.isBreif(getContext(), etSetup)) {
                return;
            }
            UserApi.updateUserBreif(etSetup.getText().toString().trim(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject result) {
                    final String breif = etSetup.getText().toString().trim();
                    AppCache.getInstance().getLoginUser().setBreif(breif);
                    mBreifView.setText(breif);
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }

    /**
     * Turns the checked button id into the marriage code that initBindView uses: unmarried 1,
     * married 2, divorced 3. Any other id gives -1.
     */
    private int getMarriage(int checkedId) {
        int marriage;

        switch (checkedId) {

            case R.id.rb_setup_unmarried:
                marriage = 1;
                break;

            case R.id.rb_setup_married:
                marriage = 2;
                break;

            case R.id.rb_setup_divorce:
                marriage = 3;
                break;

            default:
                marriage = -1;
        }
        return marriage;
    }

    @Override
    public int getLayoutResID
            () {

        return R.layout.fragment_setup_profile;
    }
}
