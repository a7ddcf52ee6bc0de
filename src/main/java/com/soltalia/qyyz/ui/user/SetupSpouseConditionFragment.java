/*
 * Shows and edits a user's preferred partner conditions: age range, marital status, address,
 * house, car, smoking and drinking. On load it queries the server once and turns each stored code
 * into a label on its TextView. Each label is clickable. Tapping one opens a picker and sends the
 * chosen id to the server. Only on success does it write the value into the shared SpouseCondition
 * held by AppCache and update the label. When UserProfileSetupActivity.IS_JSUT_SHOW is set, the
 * query and every edit handler are skipped, so the screen is read-only.
 */
package com.soltalia.qyyz.ui.user;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.addressselector.AddressSelector;
import com.soltalia.common.ui.widget.addressselector.BottomDialog;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.SpouseCondition;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.utils.BusinessUtil;

public class SetupSpouseConditionFragment extends BaseFragment {

    /**
     * The seven condition labels both display the current value and act as the click targets for
     * the matching conditionSetup methods.
     */
    @BindView(R.id.tv_condition_age)
    TextView mAgeView;

    @BindView(R.id.tv_condition_marriage)
    TextView mMarriageView;

    @BindView(R.id.tv_condition_address)
    TextView mAddressView;

    @BindView(R.id.tv_condition_house)
    TextView mHouseView;

    @BindView(R.id.tv_condition_car)
    TextView mCarView;

    @BindView(R.id.tv_condition_smoke)
    TextView mIsSmokeView;

    @BindView(R.id.tv_condition_drink)
    TextView mIsDrinkView;

    @BindView(R.id.vAge) View vAge;
    @BindView(R.id.vMarriage) View vMarriage;
    @BindView(R.id.vAdaress) View vAdaress;
    @BindView(R.id.vHouse) View vHouse;
    @BindView(R.id.vCar) View vCar;
    @BindView(R.id.vSmoke) View vSmoke;
    @BindView(R.id.vDrink) View vDrink;


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_setup_spouse_condition;
    }

    @Override
    public void initData() {
        // With the flag set no query runs, so the labels keep whatever text the layout gives them.
        if(!UserProfileSetupActivity.IS_JSUT_SHOW){
            loadMore();
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initBindView() {

    }

    @Override
    public void loadMore() {
        // Reads the server copy, not AppCache; the cache is written only by the edit handlers
        // below after a successful update.
        UserApi.queryUserSpouseCondition(new ResponseCallback<SpouseCondition>() {
            @Override
            public void onSuccess(SpouseCondition spouseCondition) {
                // BusinessUtil maps the stored age id to its display text.
                mAgeView.setText(BusinessUtil.getAgeSelection(spouseCondition.getAge()));
                // Marriage codes map as 4 "no limit", 1 "unmarried", 2 "married" and 3 "divorced".
                // Any other code leaves the label's current text unchanged rather than clearing
                // it.
                if(spouseCondition.getMarriage() == 4){
                    mMarriageView.setText("不限");
                }else if(spouseCondition.getMarriage() == 1){
                    mMarriageView.setText("未婚");
                }else if(spouseCondition.getMarriage() == 2){
                    mMarriageView.setText("已婚");
                }else if(spouseCondition.getMarriage() == 3){
                    mMarriageView.setText("离异");
                }

                // The address label is built from the three region ids. The same helper formats
                // the label after an address edit, so both paths render it alike.
                mAddressView.setText(BusinessUtil.getShowAddress(spouseCondition.getProvince(),
                        spouseCondition.getCity(), spouseCondition.getDistrict()));

                // Unlike the other flags, hasHouse arrives as a string. "3" shows "no limit", "1"
                // "yes" and anything else, null included, "no".
                mHouseView.setText("3".equals(spouseCondition.getHasHouse()) ? "不限" : (
                        "1".equals(spouseCondition.getHasHouse()) ? "是" : "否"
                ));

                // Car, drink and smoke are int codes decoded the same way: 3 shows "no limit", 1
                // "yes" and any other value "no". For example, 2 gives "否".
                mCarView.setText(spouseCondition.getHasCar() == 3 ? "不限" : (
                        spouseCondition.getHasCar() == 1 ? "是" : "否"
                ));

                mIsDrinkView.setText(spouseCondition.getIsDrink() == 3 ? "不限" : (
                        spouseCondition.getIsDrink() == 1 ? "是" : "否"
                ));

                mIsSmokeView.setText(spouseCondition.getIsSmoke() == 3 ? "不限" : (
                        spouseCondition.getIsSmoke() == 1 ? "是" : "否"
                ));

            }

            @Override
            public void onFailure(int errorCode, String msg, Throwable t) {
                // The error toast is the localized prefix string followed directly by the server's
                // message.
                Toast.makeText(getContext(), getString(R.string.error_query_spouse_condition)+msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.tv_condition_age)
    public void conditionSetupAge(){

        // This early return makes the label inert in show-only mode, even though its click
        // listener is still attached.
        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}

        // The picker lists BusinessUtil.AgeSelections and gives each row the matching id from
        // AgeIds. As a result, view.getId() in the callback is the age code of the tapped row, not
        // its position (which).
        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.AgeSelections)
                .itemsIds(BusinessUtil.AgeIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    UserApi.updateSpouseCondAge(view.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject emptyObject) {
                            // The cache and the label change only after the server accepts the
                            // update. On failure both keep their old value and the server's
                            // message is toasted instead.
                            AppCache.getInstance().getSpouseCondition().setAge(view.getId());
                            Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            // text is the tapped row's own label, so the display matches what the
                            // picker showed without going back through getAgeSelection.
                            mAgeView.setText(text);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg, Throwable t) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).canceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.tv_condition_marriage)
    public void conditionSetupMarriage(){
        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}
        // Follows the same flow as the age picker but uses MarriageSelections and MarriageIds, so
        // the id sent is the marriage code that loadMore decodes.
        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.MarriageSelections)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsIds(BusinessUtil.MarriageIds)
                .itemsCallback((dialog, view, which, text) -> {
                    UserApi.updateSpouseCondMarriage(view.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject emptyObject) {
                            AppCache.getInstance().getSpouseCondition().setMarriage(view.getId());
                            Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            mMarriageView.setText(text);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg, Throwable t) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).canceledOnTouchOutside(true).show();
    }


    @OnClick(R.id.tv_condition_address)
    public void conditionSetupAddress(){
        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}
        // BottomDialog collects province, city and county at Level.THREE. The street argument is
        // ignored and only the three ids are sent.
        BottomDialog.show(getContext(), (province, city, county, street) -> {
            UserApi.updateSpouseCondAddress(province.id, city.id, county.id, new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject emptyObject) {
                    AppCache.getInstance().getSpouseCondition().setProvince(province.id);
                    AppCache.getInstance().getSpouseCondition().setCity(city.id);
                    AppCache.getInstance().getSpouseCondition().setDistrict(county.id);
                    mAddressView.setText(BusinessUtil.getShowAddress(province.id, city.id, county.id));
                    Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                    // The dialog is dismissed only on success, so after a failed update the
                    // selector stays open for another try.
                    BottomDialog.dismisss();
                }

                @Override
                public void onFailure(int errorCode, String msg, Throwable t) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }, AddressSelector.Level.THREE);
    }


    @OnClick(R.id.tv_condition_house)
    public void conditionSetupHasHouse(){

        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}
        // House, car, smoke and drink all use CommonSelections and CommonIds, so their codes share
        // the 1 and 3 meanings decoded in loadMore.
        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.CommonSelections)
                .itemsIds(BusinessUtil.CommonIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    UserApi.updateSpouseCondHasHouse(view.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject emptyObject) {
                            // hasHouse is held as a string, so the int id is converted with +"".
                            // For example, id 3 becomes "3", which loadMore's "3".equals check
                            // shows as "no limit".
                            AppCache.getInstance().getSpouseCondition().setHasHouse(view.getId()+"");
                            Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            mHouseView.setText(text);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg, Throwable t) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).canceledOnTouchOutside(true).show();
    }


    @OnClick(R.id.tv_condition_car)
    public void conditionSetupHasCar(){

        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}
        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.CommonSelections)
                .itemsIds(BusinessUtil.CommonIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    UserApi.updateSpouseCondHasCar(view.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject emptyObject) {
                            // Unlike hasHouse, the car code is cached as an int, matching the int
                            // comparison in loadMore.
                            AppCache.getInstance().getSpouseCondition().setHasCar(view.getId());
                            Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            mCarView.setText(text);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg, Throwable t) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).canceledOnTouchOutside(true).show();
    }



    @OnClick(R.id.tv_condition_smoke)
    public void conditionSetupIsSmoke(){


        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}
        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.CommonSelections)
                .itemsIds(BusinessUtil.CommonIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .canceledOnTouchOutside(true)
                .itemsCallback((dialog, view, which, text) -> {
                    // Smoke edits follow the same request, cache and label order as the other flag
                    // pickers. Only the builder call order of canceledOnTouchOutside differs here,
                    // which does not change the dialog's behaviour.
                    UserApi.updateSpouseCondIsSmoke(view.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject emptyObject) {
                            AppCache.getInstance().getSpouseCondition().setIsSmoke(view.getId());
                            Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            mIsSmokeView.setText(text);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg, Throwable t) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).show();
    }

    @OnClick(R.id.tv_condition_drink)
    public void conditionSetupIsDrink(){


        if(UserProfileSetupActivity.IS_JSUT_SHOW){return;}
        new MaterialDialog.Builder(getContext())
                .items(BusinessUtil.CommonSelections)
                .itemsIds(BusinessUtil.CommonIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .canceledOnTouchOutside(true)
                .itemsCallback((dialog, view, which, text) -> {
                    UserApi.updateSpouseCondIsDrink(view.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                        @Override
                        public void onSuccess(ResultModel.EmptyObject emptyObject) {
                            // The drink code is cached as an int, and loadMore decodes it with the
                            // same 3 and 1 rule as car and smoke.
                            AppCache.getInstance().getSpouseCondition().setIsDrink(view.getId());
                            Toast.makeText(getContext(), R.string.tip_update_success, Toast.LENGTH_SHORT).show();
                            mIsDrinkView.setText(text);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg, Throwable t) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).show();
    }
}
