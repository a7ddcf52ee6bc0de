/*
 * Lets the user write a post of up to 160 characters with up to nine photos, publish it, and
 * return the created ShaiShai to the caller. The picker only opens once storage and camera
 * permissions are granted, and its photos reach the sortable grid through onActivityResult.
 * publish validates the input and shows a progress dialog. It then either posts the text directly
 * or first uploads each photo in its own task. Each returned URL is appended to a comma-separated
 * string, and the post is sent once the URL count equals the grid size. Both success paths put the
 * result under EXTRA_SHAISHAI, set RESULT_OK and finish.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.UploadFileResult;
import com.soltalia.qyyz.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PublishShaiShaiActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate{

    /**
     * Key for the published ShaiShai in the result intent; getShaiShai reads it back.
     */
    private static final String EXTRA_SHAISHAI = "EXTRA_SHAISHAI";
    /**
     * Activity-result code for the picker. It shares the value 1 with RC_CHOOSE_PHOTO, but that
     * one is used only for permission requests, so the two are kept apart.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    @BindView(R.id.et_moment_add_content)
    EditText mContentEt;

    /**
     * Comma-separated URLs of uploaded photos, reset to empty at the start of each photo publish.
     */
    private String mImages="";
    /**
     * URLs gathered so far; its size is compared with the grid's item count to detect the last
     * upload.
     */
    private List<String> mImagesUrl;

    public static ShaiShai getShaiShai(Intent data){
        return (ShaiShai) data.getSerializableExtra(EXTRA_SHAISHAI);
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing a photo lowers the grid count, which bounds both the picker's free slots and
        // the upload completion check.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the whole list at the tapped index; its result replaces the grid in
        // onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void initBindView() {
        // Nine is the grid cap; choicePhotoWrapper subtracts the current count from it to size the
        // picker.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * EasyPermissions calls this method again once every permission asked for under
     * RC_CHOOSE_PHOTO is granted, so the picker then opens without another tap.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        //请求加载图片所需要的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The picker may add only the free grid slots, e.g. 9 - 4 = 5 when four photos are
            // already chosen.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, PRC_PHOTO_PICKER);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // re-runs the annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty because the AfterPermissionGranted annotation already relaunches the picker.
     */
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
        // Picker results are appended to the grid only when the user confirmed the choice.
        if (resultCode == RESULT_OK && requestCode == PRC_PHOTO_PICKER) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview's selected list replaces the grid contents rather than being added to
            // them.
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.ll_publish)
    public void publish(){

        final String content = mContentEt.getText().toString().trim();
        // A post needs text or at least one photo; the text is trimmed first, so whitespace alone
        // counts as empty.
        if (content.isEmpty() && mPhotosSnpl.getItemCount() ==0) {
            Toast.makeText(this, "必须填写这一刻的想法或选择照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check runs on trimmed text, so surrounding spaces do not count toward the 160.
        if(content.length()>160){
            Toast.makeText(this,"内容长度限制160个字！",Toast.LENGTH_SHORT).show();
            return;
        }else{
            // Outside taps cannot close the dialog; only the publish callbacks or an upload
            // failure dismiss it.
            DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);
        }
        final List<String> photos = mPhotosSnpl.getData();

        if (photos != null && photos.size() > 0) {
            // Resetting both accumulators makes a retry start from zero URLs.
            mImagesUrl = null;
            mImages = "";
            for (String path : photos) {
                // One task per photo, so URLs are appended in the order uploads report success,
                // not necessarily grid order.
                new UploadImageAsyncTask(path).execute();
            }
        } else {
            // With no photos, the post is sent at once with a null image string.
            UserApi.publishShaiShai(content, null, new ResponseCallback<ShaiShai>() {
                @Override
                public void onSuccess(ShaiShai data) {
                    DialogMaker.dismissProgressDialog();
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_SHAISHAI, data);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(PublishShaiShaiActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_shaishai;
    }

    @Override
    public void bindListener() {

    }

    /**
     * Uploads one local image path and adds its URL to the activity's mImagesUrl and mImages.
     */
    class UploadImageAsyncTask extends AsyncTask{
        private String mImage;
        public UploadImageAsyncTask(String image){
            mImage=image;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // doInBackground returns null, so results travel only through this callback.
            UserApi.uploadFile(new File(mImage), new ResponseCallback<UploadFileResult>() {
                @Override
                public void onSuccess(UploadFileResult data) {
                    synchronized(this) {
                        if (mImagesUrl == null) {
                            mImagesUrl = new ArrayList<>();
                        }
                        // A comma goes before every URL after the first, so with three photos the
                        // string grows as a, then a,b, then a,b,c.
                        if (mImagesUrl.size() > 0 && mImagesUrl.size() < mPhotosSnpl.getItemCount()) {
                            mImages += ",";
                        }
                        mImagesUrl.add(data.getUrl());
                        mImages += data.getUrl();
                        // The success that brings the count up to the grid size sends the post;
                        // with three photos that is the third one.
                        if (mImagesUrl.size() == mPhotosSnpl.getItemCount()) {
                            // The text is read again from the field here, not taken from the value
                            // publish checked.
                            UserApi.publishShaiShai(mContentEt.getText().toString().trim(), mImages, new ResponseCallback<ShaiShai>() {
                                @Override
                                public void onSuccess(ShaiShai data) {
                                    DialogMaker.dismissProgressDialog();
                                    Intent intent = new Intent();
                                    intent.putExtra(EXTRA_SHAISHAI, data);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }

                                @Override
                                public void onFailure(int code, String msg, Throwable e) {
                                    DialogMaker.dismissProgressDialog();
                                    Toast.makeText(PublishShaiShaiActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    // A failed upload dismisses the dialog and shows that upload's message.
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(PublishShaiShaiActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }

    }


}
