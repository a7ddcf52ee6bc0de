/*
 * Collects a house verification: a house count chosen from a dialog, a building name, an address
 * and exactly one photo. submit checks the fields, then uploads the photo. Only after the upload
 * returns its URL does it send all values through AuthApi.houseAuth with the stored business
 * token. A progress dialog stays up across both calls and is dismissed on success or on either
 * failure; success closes the screen.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.UploadFileResult;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.soltalia.qyyz.utils.IndentyCardLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * 房产认证: the number of houses, the building, the address and one photo, uploaded and then sent
 * with AuthApi.houseAuth.
 */
public class HouseActivity extends BaseActivity implements IndentyCardLayout.Delegate {

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    private IndentyCardLayout mPhotosSnpl;
    private EditText etBuilding;
    private EditText etAddress;
    private TextView tvHouseNum;
    /**
     * Starts as the first house-count id, so a user who never opens the dialog sends that value.
     */
    private int houseNum = BusinessUtil.HouseNumIds[0];

    @Override
    public int getLayoutResID() {
        return R.layout.activity_house_authentication;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public void initBindView() {
        mPhotosSnpl = findViewById(R.id.snpl_moment_add_photos);
        etBuilding = findViewById(R.id.tv_house_name);
        etAddress = findViewById(R.id.tv_house_adress);
        tvHouseNum = findViewById(R.id.tvHousenum);
        // Allows one photo at most; the picker also lets only one be chosen.
        mPhotosSnpl.setMaxItemCount(1);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.rlhouseNum).setOnClickListener(v -> new MaterialDialog.Builder(this)
                .items(BusinessUtil.HouseNumSelections)
                .itemsIds(BusinessUtil.HouseNumIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    tvHouseNum.setText(text);
                    // itemsIds gives each dialog row the id from HouseNumIds at the same index, so
                    // the tapped view's id is the chosen count's id.
                    houseNum = view.getId();
                })
                .show());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickAddNinePhotoItem(IndentyCardLayout helper, View view, int clickPosition, ArrayList<String> models) {
        // Camera shots are saved under BGAPhotoPickerTakePhoto in external storage, and no earlier
        // selection is passed in.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto"))
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onClickDeleteNinePhotoItem(IndentyCardLayout helper, View view, int position, String model, ArrayList<String> models) {
        // Deletes the tapped photo from the layout's data, which is what submit reads.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(IndentyCardLayout helper, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onNinePhotoItemExchanged(IndentyCardLayout helper, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    private void submit() {
        // The check uses the raw text, while the values sent are trimmed.
        if (TextUtils.isEmpty(etBuilding.getText()) || TextUtils.isEmpty(etAddress.getText())) {
            Toast.makeText(this, "请输入楼盘名称和地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPhotosSnpl.getItemCount() == 0) {
            Toast.makeText(this, "必须填写照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the upload and dismissed on every outcome of the two calls.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);
        // Uploads the first and only photo; its returned URL is needed for the verification call,
        // so that call is made only inside this success handler.
        UserApi.uploadFile(new File(mPhotosSnpl.getData().get(0)), new ResponseCallback<UploadFileResult>() {
            @Override
            public void onSuccess(UploadFileResult result) {
                // The fields are read again at this point, so any edits made during the upload are
                // what get sent.
                AuthApi.houseAuth(AuthPreferences.getBusinessToken(), String.valueOf(houseNum),
                        etBuilding.getText().toString().trim(), result.getUrl(), etAddress.getText().toString().trim(),
                        new ResponseCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                DialogMaker.dismissProgressDialog();
                                Toast.makeText(HouseActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                                // Closes the screen only after the server has accepted the
                                // verification.
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String message, Throwable throwable) {
                                DialogMaker.dismissProgressDialog();
                                // Shows the server's message; the screen stays open with its input
                                // kept for another try.
                                Toast.makeText(HouseActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                DialogMaker.dismissProgressDialog();
                // An upload failure stops here, so houseAuth is not called.
                Toast.makeText(HouseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
