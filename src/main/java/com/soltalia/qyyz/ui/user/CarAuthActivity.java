/*
 * Lets the user submit a vehicle verification: one photo is picked or taken into the
 * IndentyCardLayout grid, a number option and a type option are chosen from dialogs, and a brand
 * is typed. Picking first checks storage and camera permissions through EasyPermissions, which
 * runs choicePhotoWrapper again once they are granted; the picker's result is appended to the grid
 * in onActivityResult. publish validates the form, shows a progress dialog and starts one
 * UploadImageAsyncTask per photo. Each upload success adds its URL to mImagesUrl, and once that
 * list is as long as the grid, AuthApi.carAuth is sent and the activity finishes on either
 * outcome.
 */
package com.soltalia.qyyz.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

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
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CarAuthActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, IndentyCardLayout.Delegate {

    private static final int PRC_PHOTO_PICKER = 1;

    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * Request code for the preview screen; onActivityResult acts only on RC_CHOOSE_PHOTO, so
     * results coming back under this code change nothing.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final String EXTRA_SHAISHAI = "EXTRA_SHAISHAI";

    @BindView(R.id.snpl_moment_add_photos)
    IndentyCardLayout mPhotosSnpl;

    @BindView(R.id.rlCarNum)
    RelativeLayout rlCarNum;

    @BindView(R.id.rlCarType)
    RelativeLayout rlCarType;
    /**
     * Remote URLs returned by successful uploads, created on the first success; only its first
     * entry is sent to carAuth.
     */
    private List<String> mImagesUrl;

    /**
     * Sent as the number and type codes when the user never picks from the matching dialog; a pick
     * replaces each with the chosen item's id.
     */
    private int CarNum=6;
    private int CarType=12;
    @BindView(R.id.tv_car_num)
     EditText tv_car_num;
    @BindView(R.id.tvcarnum)
    TextView tvcarnum;
    @BindView(R.id.tvcartype)
    TextView tvcartype;


    @Override
    public void onClickAddNinePhotoItem(IndentyCardLayout helper, View view, int clickPosition, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(IndentyCardLayout helper, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(IndentyCardLayout helper, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .maxChooseCount(1) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(IndentyCardLayout helper, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Annotated with RC_CHOOSE_PHOTO so that EasyPermissions calls this again after that request
     * is granted, which opens the picker without a second tap.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are stored in this folder on external storage, which is
            // why write access is requested alongside the camera.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照片存放的目录
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            // Without both permissions, the request is made under the same code, and its answer
            // returns through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == RC_CHOOSE_PHOTO) {
            // Appends the paths the picker returns to the grid; publish later reads them from
            // there.
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));

        }
    }

    @Override
    public void initBindView() {
        // Limits the grid to one photo, matching the picker's maxChooseCount, and registers this
        // activity for the add, delete and tap callbacks.
        mPhotosSnpl.setMaxItemCount(1);
        mPhotosSnpl.setEditable(true);

        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_car_authentication;
    }

    @Override
    public void initData() {

    }
    @OnClick(R.id.rlCarNum)
    public  void conditionCarNum(){
        // Shows the options in BusinessUtil.CarSelections with ids from BusinessUtil.CardIds. A
        // pick puts the text in tvcarnum and stores the clicked item view's id in CarNum; itemsIds
        // assigns that id from the ids array.
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.CarSelections)
                .itemsIds(BusinessUtil.CardIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    tvcarnum.setText(text);
                    CarNum=view.getId();
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.rlCarType)
    public  void conditionCarType(){
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.CarTypeSelections)
                .itemsIds(BusinessUtil.CardTypeIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, which, text) -> {
                    tvcartype.setText(text);
                    CarType=view.getId();

                })
                .canceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.btn_submit)
    public void publish() {
        // These checks run before any upload starts: an empty brand field or an empty grid shows a
        // toast and returns without opening the progress dialog.
        if (TextUtils.isEmpty(tv_car_num.getText())) {
            Toast.makeText(this, "请输入车辆品牌！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPhotosSnpl.getItemCount() == 0) {
            Toast.makeText(this, "必须填写照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog cannot be dismissed by touching outside it; the upload callbacks close it.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(
                false);

        List<String> photosPath = mPhotosSnpl.getData();
        if (photosPath != null && photosPath.size() > 0) {
            for (String str : photosPath) {
                new UploadImageAsyncTask(str).execute();
            }
        }

    }

    /**
     * doInBackground only passes the file and a callback to UserApi.uploadFile and returns null;
     * the submission happens in that callback, not in onPostExecute.
     */
    class UploadImageAsyncTask extends AsyncTask {
        private String mImage;

        public UploadImageAsyncTask(String image) {
            mImage = image;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            UserApi.uploadFile(new File(mImage), new ResponseCallback<UploadFileResult>() {
                @Override
                public void onSuccess(UploadFileResult o) {
                    // The progress dialog is closed on the first upload success, before the
                    // carAuth request is sent.
                    DialogMaker.dismissProgressDialog();
                    synchronized (this) {
                        if (mImagesUrl == null) {
                            mImagesUrl = new ArrayList<>();
                        }
                        mImagesUrl.add(o.getUrl());
                        // submit once every selected photo has been uploaded
                        if (mImagesUrl.size() == mPhotosSnpl.getItemCount()) {
                            // Example: with one photo in the grid, the first success makes the
                            // list size 1, equal to the grid count. carAuth then receives the
                            // token, CarNum as text ("6" if unchanged), the trimmed brand, the
                            // first URL and CarType as text ("12" if unchanged).
                            AuthApi.carAuth(AuthPreferences.getBusinessToken(), String.valueOf(CarNum), tv_car_num.getText().toString().trim(), mImagesUrl.get(0), String.valueOf(CarType), new ResponseCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    Toast.makeText(CarAuthActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                                    finish();

                                }

                                // A failure also closes the screen, with no message, whereas a
                                // failed upload leaves the user on this screen.
                                @Override
                                public void onFailure(int status, String message, Throwable e) {
                                    finish();
                                }
                            });
                        }
                    }

                }

                @Override
                public void onFailure(int status, String message, Throwable e) {
                    // A failed upload closes the dialog, shows the message passed to this callback
                    // and leaves the activity open.
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(CarAuthActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }
}
