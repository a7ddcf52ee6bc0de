/*
 * Collects an education certification: a degree picked from a dialog, two text fields and one
 * photo in each of two card slots. Tapping a slot's "+" stores the slot in mChoiceLayout and opens
 * the photo picker, asking for storage and camera permissions first when they are missing; the
 * request code derived from the slot routes the picked photo back to it in onActivityResult.
 * publish validates the input, shows a progress dialog and starts one upload task per photo. Each
 * upload callback stores its URL in mImagesUrl by slot, and the second URL to arrive calls
 * AuthApi.schoolnum, after which the activity finishes on success and on failure alike.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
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

public class EducationAuthActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, IndentyCardLayout.Delegate {
    /**
     * PRC_PHOTO_PICKER ties the permission request to choicePhotoWrapper, RC_CHOOSE_PHOTO_1 and
     * RC_CHOOSE_PHOTO_2 tell onActivityResult which slot receives the picked photo, and
     * RC_PHOTO_PREVIEW marks the preview launch.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO_1 = 2;
    private static final int RC_CHOOSE_PHOTO_2 = 3;
    private static final int RC_PHOTO_PREVIEW = 4;

    @Override
    public void onNinePhotoItemExchanged(IndentyCardLayout layout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(IndentyCardLayout layout, View view, int position, ArrayList<String> models) {
        // The layout is kept so the picker request code can route the result back to the same
        // slot, also when the picker opens only after the permissions are granted.
        mChoiceLayout = layout;
        choicePhotoWrapper();

    }

    @Override
    public void onClickDeleteNinePhotoItem(IndentyCardLayout layout, View view, int position, String model, ArrayList<String> models) {
        // The delete is applied to whichever of the two layouts reported the click.
        if (layout == snpl_moment_add_id_1) {
            snpl_moment_add_id_1.removeItem(position);
        }
        if (layout == snpl_moment_add_id_2) {
            snpl_moment_add_id_2.removeItem(position);
        }
    }

    @Override
    public void onClickNinePhotoItem(IndentyCardLayout layout, View view, int position, String model, ArrayList<String> models) {
        // Opens a full-screen preview of the tapped slot's photos at the tapped position;
        // onActivityResult acts only on the two choose codes, so closing the preview leaves the
        // slots as they are.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
            .previewPhotos(models) // 当前预览的图片路径集合
            .maxChooseCount(1) // 图片选择张数的最大值
            .currentPosition(position) // 当前预览图片的索引
            .isFromTakePhoto(true) // 是否是拍完照后跳转过来
            .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * The slot whose "+" was tapped last; EasyPermissions calls choicePhotoWrapper with no
     * arguments after a grant.
     */
    private IndentyCardLayout mChoiceLayout;

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        // 获取读写权限
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照保存照片的地址
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), mChoiceLayout == snpl_moment_add_id_1 ? RC_CHOOSE_PHOTO_1 : RC_CHOOSE_PHOTO_2);
        } else {
            // When permissions are missing, the picker is not opened on this call; only the
            // request is made, and a grant calls this method again.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result on to EasyPermissions is what makes it call choicePhotoWrapper again
        // after a grant and onPermissionsDenied after a refusal.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, which leaves both slots
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO_1) {
            snpl_moment_add_id_1.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO_2) {
            snpl_moment_add_id_2.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @BindView(R.id.snpl_moment_add_id_1)
    IndentyCardLayout snpl_moment_add_id_1;
    @BindView(R.id.snpl_moment_add_id_2)
    IndentyCardLayout snpl_moment_add_id_2;
    @BindView(R.id.tv_house_adress)
    EditText tv_house_adress;
    @BindView(R.id.tv_house_name)
    EditText tv_house_name;
    @BindView(R.id.rlhouseNum)
    RelativeLayout rlhouseNum;
    @BindView(R.id.tvHousenum)
    TextView tvHousenum;
    /**
     * Stays 0 until a degree is picked in chooseDegree, and publish treats 0 as no choice made.
     */
    private int degreeId = 0;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_education_authentication;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initBindView() {
        // Each slot holds one photo at most, and this activity receives the slot's add, delete,
        // tap and reorder callbacks.
        snpl_moment_add_id_1.setMaxItemCount(1);
        snpl_moment_add_id_1.setEditable(true);
        snpl_moment_add_id_1.setDelegate(this);

        snpl_moment_add_id_2.setMaxItemCount(1);
        snpl_moment_add_id_2.setEditable(true);
        snpl_moment_add_id_2.setDelegate(this);

    }

    @OnClick(R.id.btn_submit)
    public void publish() {
        // The checks run in this order: degree, then text fields, then photos. The first one that
        // fails shows its message and stops the submission.
        if (degreeId == 0) {
            Toast.makeText(this, "请先选择最高学历！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tv_house_name.getText().toString().trim().equals("") || tv_house_adress.getText().toString().trim().equals("")) {
            Toast.makeText(this, "毕业院校、所学专业不可为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A count of 0 in either slot means a photo is missing; both are required because the
        // submission waits for exactly two URLs.
        if (snpl_moment_add_id_1.getItemCount() == 0 || snpl_moment_add_id_2.getItemCount() == 0) {
            Toast.makeText(this, "必须填写认证图片照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up while the uploads run and is dismissed from the upload callbacks.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);
        List<String> photos = new ArrayList<>();
        photos.addAll(snpl_moment_add_id_1.getData());
        photos.addAll(snpl_moment_add_id_2.getData());
        // A new attempt starts without the URLs of an earlier one.
        mImagesUrl = null;
        if (photos.size() > 0) {
            // One task per photo path, told its slot. Each task only starts the upload; completion
            // arrives through the callback.
            for (String photo : photos) {
                // With one photo per slot, the first slot's path is at index 0 and the second's at
                // index 1, and indexOf turns that position into the slot number.
                new UploadImageAsyncTask(photo, photos.indexOf(photo)).execute();
            }
        }
    }

    /**
     * 选择学历
     */
    @OnClick(R.id.rlhouseNum)
    public void chooseDegree() {
        // The ids from EducationTypeIds become the view ids of the items, which is how degreeId
        // gets its value.
        new MaterialDialog.Builder(this)
            .items(BusinessUtil.EducationSelections)
            .itemsIds(BusinessUtil.EducationTypeIds)
            .itemsGravity(GravityEnum.CENTER)
            .itemsColorRes(R.color.colorAppTheme)
            .itemsCallback((dialog, view, which, text) -> {
                tvHousenum.setText(text);
                degreeId = view.getId();//这个方法返回该位置的id
            })
            .canceledOnTouchOutside(true)
            .show();
    }

    /**
     * Uploaded URLs of the current attempt in slot order, whatever order the uploads complete in.
     * publish clears it.
     */
    private List<String> mImagesUrl;

    /**
     * Uploads a single local file and adds its returned URL to mImagesUrl at its slot's place.
     */
    class UploadImageAsyncTask extends AsyncTask {
        private String mImage;
        private int mSlot;

        public UploadImageAsyncTask(String image, int slot) {
            mImage = image;
            mSlot = slot;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // UserApi.uploadFile is given a callback, so everything after the upload happens
            // there; the task itself returns null and its result is not read.
            UserApi.uploadFile(new File(mImage), new ResponseCallback<UploadFileResult>() {
                @Override
                public void onSuccess(UploadFileResult data) {
                    DialogMaker.dismissProgressDialog();
                    synchronized (this) {
                        if (mImagesUrl == null) {
                            mImagesUrl = new ArrayList<>();
                        }
                        // The first slot's URL goes in front, the second one's behind.
                        mImagesUrl.add(mSlot == 0 ? 0 : mImagesUrl.size(), data.getUrl());

                        // Two entries means both slots are done. For example, if slot 1 finishes
                        // first, the list is [url1]; slot 0 then inserts at index 0, giving [url0,
                        // url1], so get(0) holds the first slot's photo.
                        if (mImagesUrl.size() == 2) {
                            // The two text fields and degreeId are read here, when the second
                            // upload completes, and the two URLs are sent as one comma-joined
                            // string.
                            AuthApi.schoolnum(
                                AuthPreferences.getBusinessToken(),
                                String.valueOf(degreeId),
                                tv_house_adress.getText().toString().trim(),
                                mImagesUrl.get(0) + "," + mImagesUrl.get(1),
                                tv_house_name.getText().toString().trim(),
                                new ResponseCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        Toast.makeText(EducationAuthActivity.this, "提交认证成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg, Throwable error) {
                                        Toast.makeText(EducationAuthActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        // Failure also closes the activity, after showing the
                                        // server's message.
                                        finish();
                                    }
                                });
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable error) {
                    // A failed upload only shows the message; a URL already stored by the other
                    // slot stays in mImagesUrl until publish clears it for the next attempt.
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(EducationAuthActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }
}
