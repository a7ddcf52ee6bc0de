/*
 * Drives the signed-in user's profile screen: it shows profile details and a referral QR code,
 * reports VIP status, manages an editable photo album of up to nine images, and replaces the
 * avatar through a crop-and-upload flow. Display data comes from the AppCache login user and from
 * UserApi and VipApi requests. Album edits go to the server as one comma-separated path string
 * through GiftApi.myImages. New album photos are uploaded one task per file, and the fields
 * ImageSUmitNum, mImagesUrl and mImages track each batch until it can be submitted. Avatar changes
 * pass through onActivityResult, then initUCrop, then the upload.
 */
package com.soltalia.qyyz.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.utils.AddressUtil;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.UserVip;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.net.model.result.UploadFileResult;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.ui.extension.MineExtensionActivity;
import com.soltalia.qyyz.ui.message.MyGIftDetailsActivity;
import com.soltalia.qyyz.ui.message.SystemMessageActivity;
import com.soltalia.qyyz.ui.shaishai.UserShaiShaiActivity;
import com.soltalia.qyyz.ui.vip.EngagementUserActivity;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.soltalia.qyyz.utils.PhontoMinLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的Fragment
 */

public class MineFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, PhontoMinLayout.Delegate {
    /**
     * Request code matched in onActivityResult for picker results; it has the same value as
     * PRC_PHOTO_PICKER, which choicePhotoWrapper actually uses to start the picker, so the two
     * must stay equal.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Used both as the permission request code and as the picker's activity request code;
     * EasyPermissions re-runs choicePhotoWrapper under this code once permissions are granted.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Counts initBindView runs so that the grid is configured only on the first one; later runs,
     * such as those from the broadcast receiver, skip PhotoEnsure.
     */
    int initCount=0;
    @BindView(R.id.tvVipTip)
    TextView tvVipTip;
    @BindView(R.id.iv_mine_avatar)
    ImageView mAvatarView;
    @BindView(R.id.tv_profile_name)
    TextView mNameView;
    @BindView(R.id.tv_profile_id)
    TextView tv_profile_id;
    @BindView(R.id.tv_profile_sex)
    TextView mSexView;
    @BindView(R.id.tv_profile_age)
    TextView mAgeView;
    @BindView(R.id.tv_profile_location)
    TextView mLocationView;
    @BindView(R.id.ivZxing)
    ImageView ivZxing;
    @BindView(R.id.ivIamgeMa)
    ImageView ivIamgeMa;
    @BindView(R.id.llMaShow)
    LinearLayout llMaShow;
    @BindView(R.id.snpl_image)
    PhontoMinLayout mPhotosSnpl;
    @BindView(R.id.llMoreImage)
    LinearLayout llMoreImage;
    @BindView(R.id.iv_item_os_vip)
    ImageView iv_item_os_vip;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
    /**
     * Number of local photos in the current batch still expected to upload; the failure callback
     * lowers it so that the batch can finish without the failed file.
     */
    int ImageSUmitNum = 0;
    /**
     * Server paths returned by successful uploads in the current batch; its size compared with
     * ImageSUmitNum tells when the batch is complete.
     */
    private List<String> mImagesUrl;
    /**
     * Comma-separated album paths sent to GiftApi.myImages, with already uploaded photos first and
     * then each new upload path as it arrives.
     */
    String mImages = "";
    @Override
    public void onClickAddNinePhotoItem(PhontoMinLayout photosSnpl, View view, int position, ArrayList<String> models) {
                choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(PhontoMinLayout photosSnpl, View view, int position, String model, ArrayList<String> models) {

        // The grid item is removed before the server list is rebuilt, so the server receives the
        // album without the deleted photo.
        mPhotosSnpl.removeItem(position);

        String str="";
         // Joins the paths in models with commas after stripping the prefix that
         // BusinessUtil.fileUrl("") returns. With prefix P, the list [P/a.jpg, P/b.jpg] becomes
         // "/a.jpg,/b.jpg". An empty list sends an empty string.
         for (int i=0;i<models.size();i++){
            if (i!=models.size()-1){
                str += models.get(i).replace(BusinessUtil.fileUrl(""),"")+",";
            }else {
                str += models.get(i).replace(BusinessUtil.fileUrl(""),"");
            }
        }


        GiftApi.myImages(str, new ResponseCallback<ResultModel.EmptyObject>() {
            @Override
            public void onSuccess(ResultModel.EmptyObject data) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(getContext(),"删除成功",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(int errorCode, String errorDesc, Throwable cause) {

                Toast.makeText(getContext(),errorDesc,Toast.LENGTH_SHORT).show();
                DialogMaker.dismissProgressDialog();
            }
        });

    }

    @Override
    public void onNinePhotoItemExchanged(PhontoMinLayout photosSnpl, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickNinePhotoItem(PhontoMinLayout photosSnpl, View view, int position, String model, ArrayList<String> models) {
                // Opens a full-screen preview of the tapped photo within the whole album, starting
                // at the tapped position, under request code RC_PHOTO_PREVIEW.
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(getContext())
                .previewPhotos(models)
                .maxChooseCount(9)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {

        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // The picker starts with no photos preselected, so its result holds only new picks;
        // onActivityResult appends those to the grid rather than replacing it.
        Intent photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(getContext())
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(9) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();

        // The picker starts only when both storage write and camera permissions are held;
        // otherwise EasyPermissions asks for both, and the annotation above re-runs this method
        // once they are granted.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            startActivityForResult(photoPickerIntentBuilder, PRC_PHOTO_PICKER);
        } else {
            EasyPermissions.requestPermissions(MineFragment.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions 处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the picker's request code produces the toast; denials under other
        // codes pass silently.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(getContext(), "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initBindView() {

        if (initCount ==0){
            PhotoEnsure();
            initCount ++;
        }

        VipApi.queryVipStauts(new ResponseCallback<UserVip>() {
            @Override
            public void onSuccess(UserVip data) {
                // The badge is hidden for a user whose flag is "1", for an empty plan name, or for
                // an expiry equal to the fixed value compared below. Only in the remaining case is
                // the tip text set to the plan name and expiry and the badge shown.
                if (data.getIs_vip().equals("1")){
                    iv_item_os_vip.setVisibility(View.GONE);
                }else {


                    if (data.getName().equals("")){
                        iv_item_os_vip.setVisibility(View.GONE);
                    }else {

                        if(data.getVipetime().equals("1970-01-01")){
                            iv_item_os_vip.setVisibility(View.GONE);
                        }else {
                            tvVipTip.setText(data.getName()+"  到期："+data.getVipetime());
                            iv_item_os_vip.setVisibility(View.VISIBLE);
                        }

                    }


                }

            }

            @Override
            public void onFailure(int errorCode, String errorDesc, Throwable cause) {

                Toast.makeText(getContext(),errorDesc,Toast.LENGTH_SHORT).show();
            }
        });

        // The album request runs in parallel with the VIP request, and neither waits for the
        // other.
        SearchUserPhoto();
    }

    private void PhotoEnsure() {
        // Makes the grid editable, sortable and capped at nine items, with an add cell, and routes
        // its item events to this fragment's delegate methods.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    public   void SearchUserPhoto() {


        UserApi.queryUserBreif(new ResponseCallback<User>() {
            @Override
            public void onSuccess(User data) {
                // A null photo list leaves the grid as it was, and the cached VIP flag below is
                // then not updated either.
                if (data.getPhoto()==null){
                    return;
                }

                    // The "more" row is shown only for more than three photos here, while
                    // onActivityResult shows it from three upward.
                    if (data.getPhoto().size()>3){
                        llMoreImage.setVisibility(View.VISIBLE);
                    }
                // Replaces each stored path in place with its full URL, so grid entries contain
                // the fileUrl("/uploads") prefix that onActivityResult uses to recognise photos
                // already on the server.
                for (int i = 0;i<data.getPhoto().size();i++){
                    data.getPhoto().set(i, BusinessUtil.fileUrl(data.getPhoto().get(i)));
                }

                mPhotosSnpl.setData(data.getPhoto());

                // Copies the server's VIP flag into the cached login user for other screens that
                // read AppCache.
                AppCache.getInstance().getLoginUser().setIsVip(data.getIsVip());
            }

            @Override
            public void onFailure(int errorCode, String errorDesc, Throwable cause) {

                Toast.makeText(getContext(),errorDesc,Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Fills the profile header from the cached login user, which must be non-null; loadMore checks
     * that before calling here.
     */
    private void updateBreifView() {
        tv_profile_id.setText("ID:"+AppCache.getInstance().getLoginUser().getId());
        mNameView.setText(AppCache.getInstance().getLoginUser().getNickname());
        mSexView.setText(User.Sex.toStr(AppCache.getInstance().getLoginUser().getGender()));
        mAgeView.setText(String.valueOf(AppCache.getInstance().getLoginUser().getAge()));
        mLocationView.setText(AddressUtil.findCityById(AppCache.getInstance().getLoginUser().getResidenceCity()));
        // The referral link carries the id from AuthPreferences as parent_id and is encoded into a
        // 600 by 600 QR bitmap. The same bitmap goes to the small ivZxing view and to ivIamgeMa
        // inside the llMaShow overlay.
        String codeContent = "http://signup.example/?parent_id=" + AuthPreferences.getUserId();
        Bitmap mBitmap = CodeUtils.createImage(codeContent, 600, 600, null);
        ivZxing.setImageBitmap(mBitmap);
        ivIamgeMa.setImageBitmap(mBitmap);

        // Tapping the small code opens the overlay, and tapping the overlay closes it again.
        ivZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMaShow.setVisibility(View.VISIBLE);
            }
        });

        llMaShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMaShow.setVisibility(View.GONE);
            }
        });


        String avatar = AppCache.getInstance().getLoginUser().getAvatar();
        // Falls back to the pic_wo drawable while loading and on error, which includes an avatar
        // value the URL helper cannot resolve.
        Glide.with(getContext())
                .load(BusinessUtil.fileUrl(avatar))
                .apply(new RequestOptions().placeholder(R.drawable.pic_wo).error(R.drawable.pic_wo))
                .into(mAvatarView);

    }


    @Override
    public void loadMore() {
        // Without a cached login user the header keeps its previous contents.
        if (AppCache.getInstance().getLoginUser() != null) {
            updateBreifView();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @OnClick(R.id.ll_recharge_vip)
    public void rechargeVip() {
        startActivity(new Intent(getContext(), VipPrivilegeActivity.class));
    }


    @OnClick(R.id.rl_mine_profile)
    public void profile() {
        startActivity(new Intent(getContext(), UserProfileSetupActivity.class));
    }

    @OnClick(R.id.rl_mine_shaishai)
    public void shaishai() {
        // Builds a ShaiShai from the cached login user and passes it under the "shaishai" extra,
        // so ShaiShai must be Serializable or Parcelable for putExtra to accept it.
        Intent intent = new Intent(getContext(), UserShaiShaiActivity.class);
        ShaiShai shaiShai = new ShaiShai();
        shaiShai.setAge(AppCache.getInstance().getLoginUser().getAge());
        shaiShai.setAvatar(AppCache.getInstance().getLoginUser().getAvatar());
        shaiShai.setCity(AppCache.getInstance().getLoginUser().getResidenceCity());
        shaiShai.setGender(AppCache.getInstance().getLoginUser().getGender());
        shaiShai.setName(AppCache.getInstance().getLoginUser().getNickname());
        shaiShai.setReleation(AppCache.getInstance().getLoginUser().getRelation());
        shaiShai.setUid(AppCache.getInstance().getLoginUser().getId());

        intent.putExtra("shaishai", shaiShai);
        startActivity(intent);
    }

    @OnClick(R.id.rl_mine__wallet)
    public void wallet() {
       startActivity(new Intent(getContext(), WalletActivity.class));
    }

    @OnClick(R.id.rl_mine_recommend_gift)
    public void giftlist() {
        startActivity(new Intent(getContext(), MyGIftDetailsActivity.class));
    }



    @OnClick(R.id.rl_mine_recommend_friend)
    public void recommendFriend() {
        startActivity(new Intent(getContext(), MineExtensionActivity.class));
    }

    @OnClick(R.id.rl_system_message)
    public void systemMessage() {
        startActivity(new Intent(getContext(), SystemMessageActivity.class));
    }

    @OnClick(R.id.rl_mine_vip_privilege)
    public void vipPrivilege() {
        startActivity(new Intent(getContext(), VipPrivilegeActivity.class));
    }

    @OnClick(R.id.rl_mine_real_name_auth)
    public void realNameAuth() {
        startActivity(new Intent(getContext(), AuthActivity.class));
    }




    @OnClick(R.id.rl_mine_func)
    public void functionArea() {
        startActivity(new Intent(getContext(), FunctionalAreaActivity.class));
    }

    @OnClick(R.id.iv_mine_avatar)
    public void uploadAvatar() {


        // Gallery and camera results with RxPhotoTool's request codes come back to
        // onActivityResult, which sends them on to cropping.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }


    @OnClick(R.id.rl_mine_engagement)
    public void getpEngagement(){
        startActivity(new Intent(getContext(), EngagementUserActivity.class));
    }

    @OnClick(R.id.rl_system_xieyi)
    public void gotoXieyi(){
        startActivity(new Intent(getContext(), FuwuActivity.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        // Handles new picks from the photo picker: it appends them to the grid, recomputes the
        // batch state, and starts one upload task for each local file.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {

            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));

            // Counts the grid after the new picks are added, so adding two photos to one existing
            // photo already shows the "more" row.
            if (mPhotosSnpl.getData().size()>=3){
                llMoreImage.setVisibility(View.VISIBLE);
            }

            // Batch state is reset on each pick result. Starting a second pick before the previous
            // uploads finish would therefore mix the counters of both batches.
            mImages="";
            ImageSUmitNum=0;
            if (mImagesUrl==null){
                mImagesUrl = new ArrayList<String>();
            }else {
                mImagesUrl.clear();
            }
            // 已上传的图片直接拼接路径，本地图片计数待上传
            for (int i = 0;i<mPhotosSnpl.getData().size();i++){

                // A grid entry counts as already uploaded when it contains the full "/uploads" URL
                // prefix. Its server path, with the fileUrl("") prefix stripped, is written to
                // mImages with a trailing comma, so that upload paths can follow directly.
                if (mPhotosSnpl.getData().get(i).contains(BusinessUtil.fileUrl("/uploads"))){

                    mImages+=mPhotosSnpl.getData().get(i).replace(BusinessUtil.fileUrl(""),"")+",";
                }else {
                    ImageSUmitNum ++;
                }
            }


            // When every photo is already on the server, nothing is uploaded or submitted and no
            // progress dialog appears.
            if (ImageSUmitNum==0){
                return;
            }
            // Each local file gets its own upload task and is taken out of the grid. It comes back
            // as a server URL when its upload succeeds, or as itself when it fails.
            for (int i =0;i<mPhotosSnpl.getData().size();i++){
                if (!mPhotosSnpl.getData().get(i).contains(BusinessUtil.fileUrl("/uploads"))){
                    UploadImageAsyncTask task = new UploadImageAsyncTask(mPhotosSnpl.getData().get(i));
                    task.execute();
                    // Decrementing i after removal makes the loop re-check the element that
                    // shifted into index i. Without it, a local photo next to another local photo
                    // would be skipped.
                    mPhotosSnpl.removeItem(i);
                    i--;
                }
            }

            // The dialog stays until submitAlbum's callbacks or an upload failure dismiss it, and
            // touching outside it does not close it.
            DialogMaker.showProgressDialog(getContext(),null,true).setCanceledOnTouchOutside(false);

        }

        // The crop result uploads the cropped file first and then sets the returned URL as the
        // avatar. Only after both requests succeed are the view, the cached user and the stored
        // "AVATAR" preference updated.
        if (requestCode == UCrop.REQUEST_CROP){

            if (resultCode == Activity.RESULT_OK) {
                // The crop output is kept in a field because the nested upload callbacks load and
                // store it later.
                resultUri = UCrop.getOutput(data);

                UserApi.uploadFile(new File(RxPhotoTool.getImageAbsolutePath(getContext(),resultUri)), new ResponseCallback<UploadFileResult>() {
                    @Override
                    public void onSuccess(final UploadFileResult data) {

                        if (data != null){
                            UserApi.uploadAvatar(data.getUrl(), new ResponseCallback<ResultModel.EmptyObject>() {
                                @Override
                                public void onSuccess(ResultModel.EmptyObject object) {


                                    // The local cropped file is shown instead of the server URL,
                                    // so the view changes without a second download.
                                    roadImageView(resultUri,mAvatarView);

                                    AppCache.getInstance().getLoginUser().setAvatar(data.getUrl() );
                                    RxSPTool.putContent(getContext(), "AVATAR", resultUri.toString());

                                }

                                @Override
                                public void onFailure(int errorCode, String errorDesc, Throwable cause) {
                                    Toast.makeText(getContext(), R.string.error_upload_avatar, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else {
                            Toast.makeText(getContext(), R.string.error_upload_avatar, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDesc, Throwable cause) {

                        Toast.makeText(getContext(), errorDesc, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data).printStackTrace();
            }

        } else if (requestCode == UCrop.RESULT_ERROR) {
            // A request code equal to UCrop.RESULT_ERROR also prints the crop error.
            UCrop.getError(data).printStackTrace();
        } else if (RxPhotoTool.GET_IMAGE_FROM_PHONE==requestCode) {

            // Gallery picks and camera captures both go to initUCrop; the camera image is read
            // from RxPhotoTool's static imageUriFromCamera rather than from the result intent.
            if (resultCode == Activity.RESULT_OK) {
                initUCrop(data.getData());
            }

        } else if (RxPhotoTool.GET_IMAGE_BY_CAMERA==requestCode) {

            if (resultCode == Activity.RESULT_OK) {
                initUCrop(RxPhotoTool.imageUriFromCamera);
            }
        } else if (RxPhotoTool.CROP_IMAGE==requestCode) {

            // This branch loads RxPhotoTool's crop output into the avatar view whatever the result
            // code, and it does not upload the image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_wo)
                    .error(R.drawable.pic_wo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(getContext()).load(RxPhotoTool.cropImageUri).apply(options).thumbnail(0.5f).into(mAvatarView);

        }


        // The superclass receives every result after this handling, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private Uri resultUri;
    /**
     * Loads a local or remote image with the avatar placeholder and error drawable, caching the
     * decoded resource on disk, with a half-size thumbnail shown first.
     */
    private void roadImageView(Uri mImg, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pic_wo)
                .error(R.drawable.pic_wo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(getContext()).load(mImg).apply(options).thumbnail(0.5f).into(iv);
    }
    /**
     * Starts the crop screen, which writes to a new cache file named from the current time in
     * yyyyMMdd_HHmmss.png form; two crops started within the same second share one file name. The
     * crop comes back to this fragment under UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String date = dateFormat.format(new Date(time));
        String destinationFileName = date + ".png";
        Uri destinationUri = Uri.fromFile(new File(getContext().getCacheDir(), destinationFileName));
        UCrop.Options options = new UCrop.Options();
        // Allows scaling and rotating in the crop screen.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(getContext(), R.color.colorPrimary));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), R.color.colorPrimaryDark));
        //设置toolbar控件颜色
        options.setToolbarWidgetColor(getResources().getColor(R.color.white));
        //设置画布的最大倍数
        options.setMaxScaleMultiplier(5);
        // Duration in milliseconds of the animation that fits the image back within the crop
        // bounds.
        options.setImageToCropBoundsAnimDuration(666);
        // Fixes the crop to a 4:5 frame and limits the output to 600 by 1000 pixels.
        UCrop.of(uri, destinationUri)
                //设置图片的裁剪比例
                .withAspectRatio(4, 5)
                //设置图片的最大尺寸
                .withMaxResultSize(600, 1000)
                .withOptions(options)
                .start(getContext(),this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listens for the pay-success action so that VIP status and the album refresh after a
        // payment; onDestroy removes the same receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.soltalia.qyyz.action.shaishai.paysuccess");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MyReceiver,intentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Reruns initBindView on each broadcast. Any exception, such as one from views that are no
     * longer bound, is caught and ignored so that it cannot escape onReceive.
     */
    BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try{
                MineFragment.this.initBindView();

            }catch (Exception ex){

            }
        }
    };


    /**
     * 全部上传完成后提交相册
     */
    private void submitAlbum() {
        // Sends the whole mImages list for the batch, as built by onActivityResult and the upload
        // callbacks, and closes the progress dialog on either outcome.
        GiftApi.myImages(mImages, new ResponseCallback<ResultModel.EmptyObject>() {
            @Override
            public void onSuccess(ResultModel.EmptyObject data) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(getContext(),"相册提交成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorCode, String errorDesc, Throwable cause) {
                Toast.makeText(getContext(),errorDesc,Toast.LENGTH_SHORT).show();
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreateView registered, so that broadcasts stop reaching
        // this instance.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(MyReceiver);
    }
    /**
     * Uploads one local album file. The background step only starts the UserApi request, and the
     * callbacks update the grid and the shared batch fields of the enclosing fragment.
     */
    class UploadImageAsyncTask extends AsyncTask{

        private String mImage;

        public UploadImageAsyncTask(String mImage){
            this.mImage = mImage;
        }
        @Override
        protected Object doInBackground(Object[] params) {

            UserApi.uploadFile(new File(mImage), new ResponseCallback<UploadFileResult>() {
                @Override
                public void onSuccess(UploadFileResult data) {

                    // On success the full server URL goes back into the grid. A comma is added
                    // before the path unless it is the first path of the batch. Example with three
                    // pending files: the first path adds no comma, the second and third each add
                    // one, and the third success brings mImagesUrl to 3, which triggers
                    // submitAlbum.
                    synchronized (this) {
                        ArrayList<String> imge = new ArrayList<>();
                        imge.add(BusinessUtil.fileUrl(data.getUrl()));
                        mPhotosSnpl.addMoreData(imge);
                        if (mImagesUrl.size()>0&&mImagesUrl.size()<ImageSUmitNum){
                            mImages +=",";
                        }
                        mImagesUrl.add(data.getUrl());
                        mImages+=data.getUrl();
                        // 全部上传完成后提交相册
                        if (mImagesUrl.size()==ImageSUmitNum){
                            submitAlbum();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorDesc, Throwable cause) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(getContext(),errorDesc,Toast.LENGTH_SHORT).show();
                    // The photo stays in the grid as a local file, and the batch completes without
                    // it, so the uploaded ones are still submitted.
                    ArrayList<String> imge = new ArrayList<>();
                    imge.add(mImage);
                    mPhotosSnpl.addMoreData(imge);
                    // Worked case: three pending files, two succeed, then one fails. ImageSUmitNum
                    // drops from 3 to 2, which equals the two stored paths, so the album is
                    // submitted. If every file fails, mImagesUrl stays empty and nothing is
                    // submitted.
                    ImageSUmitNum--;
                    if (mImagesUrl.size()>0&&mImagesUrl.size()==ImageSUmitNum){
                        submitAlbum();
                    }
                }
            });


            return null;
        }
    }
}
