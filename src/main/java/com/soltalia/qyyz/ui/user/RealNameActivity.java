/*
 * Collects a real-name verification: a name, a card number, a card type chosen from a dialog, and
 * one photo in each of two card slots. Tapping a slot's add button opens a single-photo picker,
 * asking for storage and camera permission first if needed. The picked path comes back through
 * onActivityResult to the slot that matches the request code. On submit the inputs are checked and
 * each photo is uploaded by its own AsyncTask, with the returned URLs gathered in mImagesUrl. When
 * the second URL arrives, the realname request is sent, and the screen closes on either reply.
 */
package com.soltalia.qyyz.ui.user;

import android.Manifest;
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
import com.soltalia.qyyz.model.ShaiShai;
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

public class RealNameActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, IndentyCardLayout.Delegate {

    /**
     * Request codes: PRC_PHOTO_PICKER tags the permission request, the two RC_CHOOSE_PHOTO codes
     * tell onActivityResult which slot a picked photo belongs to, and RC_PHOTO_PREVIEW tags the
     * preview launch.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    private static final int RC_CHOOSE_PHOTO_1 = 2;

    private static final int RC_CHOOSE_PHOTO_2 = 3;
    private static final int RC_PHOTO_PREVIEW = 4;
    @BindView(R.id.snpl_moment_add_id_1)
    IndentyCardLayout snpl_moment_add_id_1;
    @BindView(R.id.snpl_moment_add_id_2)
    IndentyCardLayout snpl_moment_add_id_2;
    @BindView(R.id.tv_real_name)
    EditText tv_real_name;
    @BindView(R.id.tv_real_no)
    EditText tv_real_no;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private static final String EXTRA_SHAISHAI = "EXTRA_SHAISHAI";
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvNoCard)
    TextView tvNoCard;

    /**
     * Card type id sent with the submission. The default 4 matches the ID-card labels in
     * choiceType, and any other id uses the soldier-card labels.
     */
    private int type = 4;
    /**
     * Uploaded URLs of the current attempt, with the first slot's URL at index 0. publish resets
     * it to null, and the first successful upload creates it.
     */
    private List<String> mImagesUrl;

    /**
     * Reads the ShaiShai stored as a Serializable extra under EXTRA_SHAISHAI in the given intent;
     * if that extra is missing, the result is null.
     */
    public static ShaiShai getShaiShai(Intent data) {
        return (ShaiShai) data.getSerializableExtra(EXTRA_SHAISHAI);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_personal_authentication;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onClickAddNinePhotoItem(IndentyCardLayout ninePhotoLayout, View view, int position, ArrayList<String> models) {
        // This must be set before choicePhotoWrapper runs, because that method chooses the request
        // code, and so the target slot, from it.
        mChoiceLayout = ninePhotoLayout;
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(IndentyCardLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Only the layout that reported the tap is changed; with one photo per slot, this empties
        // that slot.
        if (ninePhotoLayout == snpl_moment_add_id_1) {
            snpl_moment_add_id_1.removeItem(position);
        }
        if (ninePhotoLayout == snpl_moment_add_id_2) {
            snpl_moment_add_id_2.removeItem(position);
        }

    }

    @Override
    public void onClickNinePhotoItem(IndentyCardLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Shows the slot's photos in the library's preview screen, starting at the tapped one,
        // launched under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .maxChooseCount(1)
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(true)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(IndentyCardLayout ninePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * The slot whose "+" was tapped last; EasyPermissions calls choicePhotoWrapper with no
     * arguments after a grant.
     */
    private IndentyCardLayout mChoiceLayout;

    /**
     * Opens the single-photo picker for the tapped slot, or asks for storage and camera permission
     * first.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            // Any layout other than the first slot, including a null mChoiceLayout, maps to
            // RC_CHOOSE_PHOTO_2.
            startActivityForResult(photoPickerIntent, mChoiceLayout == snpl_moment_add_id_1 ? RC_CHOOSE_PHOTO_1 : RC_CHOOSE_PHOTO_2);
        } else {
            // Shows the rationale text and requests both permissions under PRC_PHOTO_PICKER; the
            // picker opens only on a later call, once both permissions are held.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which dispatches to onPermissionsGranted
        // or onPermissionsDenied and runs the AfterPermissionGranted method when all permissions
        // are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo-picker request is answered with a toast; denials under any other request
        // code are ignored.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is used only when the picker returned RESULT_OK; a cancelled picker or any
        // other request code leaves both slots unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO_1) {
            snpl_moment_add_id_1.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO_2) {
            snpl_moment_add_id_2.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }

    }

    @Override
    public void initBindView() {
        // Each slot accepts one editable photo and reports its taps to this activity, which is
        // what drives the add, delete and preview callbacks above.
        snpl_moment_add_id_1.setMaxItemCount(1);
        snpl_moment_add_id_1.setEditable(true);
        snpl_moment_add_id_1.setDelegate(this);

        snpl_moment_add_id_2.setMaxItemCount(1);
        snpl_moment_add_id_2.setEditable(true);
        snpl_moment_add_id_2.setDelegate(this);
    }

    @OnClick(R.id.rlType)
    public void choiceType() {
        // Lists BusinessUtil's card type names with their ids. The tapped item's view id becomes
        // type, so the ids array must line up with the names array.
        new MaterialDialog.Builder(this)
                .items(BusinessUtil.AuthenCardType)
                .itemsIds(BusinessUtil.AuthenCardTypeIds)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.colorAppTheme)
                .itemsCallback((dialog, view, position, text) -> {
                    tv_type.setText(text);
                    type = view.getId();
                    // Example: picking the item whose id is 4 sets the ID-card hint and label,
                    // while any other id switches both to the soldier-card wording.
                    if (type == 4) {
                        tv_real_no.setHint("请输入身份证的号码");
                        tvNoCard.setText("身份证号码");
                    } else {
                        tv_real_no.setHint("请输入士兵证号码");
                        tvNoCard.setText("士兵证号码");
                    }
                })
                .canceledOnTouchOutside(true)
                .show();

    }

    @OnClick(R.id.btn_submit)
    public void publish() {
        String name = tv_real_name.getText().toString().trim();
        String no = tv_real_no.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (name.equals("") || no.equals("")) {
            Toast.makeText(this, "真实姓名、身份证号不可为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both slots must hold a photo before anything is uploaded.
        if ((snpl_moment_add_id_1.getItemCount() == 0 || snpl_moment_add_id_2.getItemCount() == 0)) {
            Toast.makeText(this, "必须填写认证图片照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog cannot be closed by touching outside it. Every upload callback
        // dismisses it, so it closes on the first upload reply.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);
        List<String> images = new ArrayList<>();
        images.addAll(snpl_moment_add_id_1.getData());
        images.addAll(snpl_moment_add_id_2.getData());
        // mImagesUrl fills in slot order whatever order the uploads succeed in, so the first
        // slot's photo is the first image argument of the submit call. A new attempt starts
        // without the URLs of an earlier one.
        mImagesUrl = null;
        if (images.size() > 0) {
            for (String image : images) {
                // One task is started per path, and the path's index in the list becomes its slot:
                // 0 for the first slot's photo.
                new UploadImageAsyncTask(image, images.indexOf(image)).execute();
            }

        }
    }

    /**
     * Uploads one image file by path for the given slot. The reply arrives in callbacks, so
     * doInBackground returns null right after starting the upload.
     */
    class UploadImageAsyncTask extends AsyncTask {
        /**
         * mImage is the local file path to upload; mSlot is 0 for the first card slot and any
         * other value for the second.
         */
        private String mImage;
        private int mSlot;

        public UploadImageAsyncTask(String image, int slot) {
            super();
            mImage = image;
            mSlot = slot;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            UserApi.uploadFile(new File(mImage), new ResponseCallback<UploadFileResult>() {
                @Override
                public void onSuccess(UploadFileResult result) {

                    // The dialog is closed on the first successful upload, before the second
                    // upload finishes or the realname request is made.
                    DialogMaker.dismissProgressDialog();
                    synchronized (this) {
                        // The list is created by the first success of an attempt. Trace: if slot 1
                        // finishes first, its URL lands at index 0. Slot 0's URL is then inserted
                        // at index 0, pushing the other to index 1, so the first slot's URL ends
                        // at index 0 in either order.
                        if (mImagesUrl == null) {
                            mImagesUrl = new ArrayList<>();
                        }
                        // The first slot's URL goes in front, the second one's behind.
                        mImagesUrl.add(mSlot == 0 ? 0 : mImagesUrl.size(), result.getUrl());

                        // submit once both card photos are uploaded
                        if (mImagesUrl.size() == 2) {
                            // Sends type as a string, the trimmed number, both URLs in slot order,
                            // the user id and the trimmed name. The text fields are read at this
                            // moment, so edits made during the upload are what gets sent.
                            AuthApi.realname(AuthPreferences.getBusinessToken(), String.valueOf(type), tv_real_no.getText().toString().trim(), mImagesUrl.get(0), mImagesUrl.get(1), AuthPreferences.getUserId(),tv_real_name.getText().toString().trim(), new ResponseCallback<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                    // The screen closes on both success and failure of the
                                    // realname request; only the toast text differs.
                                    Toast.makeText(RealNameActivity.this, "提交认证成功", Toast.LENGTH_SHORT).show();
                                    RealNameActivity.this.finish();

                                }

                                @Override
                                public void onFailure(int code, String msg, Throwable error) {
                                    Toast.makeText(RealNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    RealNameActivity.this.finish();

                                }
                            });
                        }

                    }

                }

                @Override
                public void onFailure(int code, String msg, Throwable error) {
                    // A failed upload leaves mImagesUrl short of two entries for this attempt, so
                    // no submission follows from it; submitting again starts a new attempt.
                    DialogMaker.dismissProgressDialog();
                    // Shows the server message and leaves the activity open, so the user can
                    // submit again.
                    Toast.makeText(RealNameActivity.this, msg, Toast.LENGTH_SHORT).show();

                }
            });
            return null;
        }

    }

}
