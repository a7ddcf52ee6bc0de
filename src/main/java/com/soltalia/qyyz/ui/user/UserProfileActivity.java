/*
 * Shows another user's profile, passed in as a ShortUser extra. It loads the full User from the
 * server to fill the page, and lets the viewer follow or unfollow, open the detailed profile, the
 * shaishai page, a chat or a photo preview. mIsFocus holds the follow state as 1 (following) or 2
 * (not), and is set from the data at load, by follow calls and by the shaishai result. It is
 * returned to the caller under IS_FOCUS on back. A missing extra, a null result or a failed query
 * closes the page with an error toast.
 */
package com.soltalia.qyyz.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.utils.AddressUtil;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.ui.shaishai.UserShaiShaiActivity;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.soltalia.qyyz.utils.UserBGANinePhotoLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserProfileActivity extends BaseActivity {

    /**
     * Static hand-off slot: getMoreProfile stores the loaded profile here just before starting
     * UserProfileSetupActivity.
     */
    public static User userProfile;
    public static final String SUER = "suer";
    public static final String IS_FOCUS = "is_focus";
    public static final int RequestCode = 102;
    public static final int ResultCode = 102;
    private static final int PRC_PHOTO_PREVIEW = 1;

    @BindView(R.id.tv_profile_nickname)
    TextView mNickname;
    @BindView(R.id.tv_profile_sex)
    TextView mSexView;
    @BindView(R.id.tv_profile_age)
    TextView mAgeView;
    @BindView(R.id.tv_profile_location)
    TextView mLocationView;
    @BindView(R.id.iv_profile_avatar)
    ImageView mAvatarView;
    @BindView(R.id.tv_profile)
    TextView mProfileView;
    @BindView(R.id.tv_add_focus)
    TextView mFocusView;
    @BindView(R.id.rl_profile_send_message)
    RelativeLayout mSendMsgView;
    @BindView(R.id.iv_share)
    ImageView mShareView;
    @BindView(R.id.rl_profile_user)
    RelativeLayout mMoreProfileView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mProfileTabView;
    //设置动态图片
    @BindView(R.id.npl_item_moment_photos)
    UserBGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.llMoreImage)
    LinearLayout llMoreImage;

    private ShortUser mShortUser;
    private User mUserProfile;
    /**
     * Follow state, where 1 means following and 2 means not. It starts at 2 and is returned to the
     * caller on back.
     */
    private int mIsFocus = 2;
    private UserBGANinePhotoLayout.Delegate mDelegate;
    /**
     * Photo layout from the last tap, read by photoPreviewWrapper; it is null until a photo is
     * tapped.
     */
    private UserBGANinePhotoLayout mCurrentClickNpl;

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void initBindView() {
        // The dialog stays up until the profile query ends. It is dismissed on a non-null success,
        // or through queryFailure on a null result or failure.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);
        mShortUser = (ShortUser) getIntent().getSerializableExtra(SUER);
        if (mShortUser == null) {
            queryFailure();
            return;
        }
        // mUserProfile is still null here, so isFocus falls back to the relation carried by the
        // passed ShortUser.
        mIsFocus = isFocus() ? 1 : 2;
        if (mIsFocus == 1) {
            mFocusView.setBackgroundResource(R.drawable.shape_profile_concern_disable);
            mFocusView.setText(R.string.t_has_concern);
        } else {
            mFocusView.setBackgroundResource(R.drawable.shape_profile_concern);
            mFocusView.setText(R.string.t_concern);
        }
        //查看自己的资料时隐藏关注按钮
        if (AppCache.getInstance().getLoginUser().getId() == (mShortUser.getId())) {
            mFocusView.setVisibility(View.GONE);
        } else {
            mFocusView.setVisibility(View.VISIBLE);
        }
        UserApi.searchUserProfileById(mShortUser.getId(), new ResponseCallback<User>() {
            @Override
            public void onSuccess(User data) {
                mUserProfile = data;
                if (mUserProfile == null) {
                    queryFailure();
                } else {
                    // Now isFocus reads the fetched profile, whose relation replaces the one that
                    // came with the extra.
                    mIsFocus = isFocus() ? 1 : 2;
                    // The button applies the same relation > 0 test as isFocus, so the button and
                    // mIsFocus agree.
                    if (mUserProfile.getRelation() > 0) {
                        mFocusView.setBackgroundResource(R.drawable.shape_profile_concern_disable);
                        mFocusView.setText(R.string.t_has_concern);
                    } else {
                        mFocusView.setBackgroundResource(R.drawable.shape_profile_concern);
                        mFocusView.setText(R.string.t_concern);
                    }

                    //给用户的tag赋值
                    List<String> tabList = BusinessUtil.getUserProfileTab(mUserProfile);

                    mProfileTabView.setAdapter(new TagAdapter<String>(tabList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String str) {
                            TextView tv = (TextView) LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.item_flowtab, null);
                            tv.setText(str);

                            return tv;
                        }
                    });
                    DialogMaker.dismissProgressDialog();
                    mNickname.setText(mUserProfile.getNickname());
                    mSexView.setText(User.Sex.toStr(mUserProfile.getGender()));
                    mLocationView.setText(AddressUtil.findCityById(mUserProfile.getResidenceCity()));
                    Glide.with(UserProfileActivity.this).load(BusinessUtil.fileUrl(mUserProfile.getAvatar()))
                            .apply(new RequestOptions().placeholder(R.drawable.pic_wo).error(R.drawable.pic_wo))
                            .into(mAvatarView);
                    mAgeView.setText(String.valueOf(mUserProfile.getAge()));
                    mProfileView.setText(BusinessUtil.getShowBreif(UserProfileActivity.this, mUserProfile.getGender(), mUserProfile.getBreif()));
                    //设置动态图集
                    mDelegate = new UserBGANinePhotoLayout.Delegate() {
                        @Override
                        public void onClickNinePhotoItem(UserBGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                            mCurrentClickNpl = ninePhotoLayout;
                            photoPreviewWrapper();
                        }
                    };
                    npl_item_moment_photos.setDelegate(mDelegate);

                    // Every photo path goes through BusinessUtil.fileUrl, in place on the profile's
                    // own list. Any exception, such as a null photo list, hides the photo block
                    // instead.
                    try {
                        for (int i = 0; i < mUserProfile.getPhoto().size(); i++) {
                            mUserProfile.getPhoto().set(i, BusinessUtil.fileUrl(mUserProfile.getPhoto().get(i)));
                        }
                        npl_item_moment_photos.setData(mUserProfile.getPhoto());
                    } catch (Exception e) {
                        llMoreImage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable err) {
                queryFailure();
            }
        });

    }


    /**
     * Shared error exit: closes the progress dialog, shows a fixed error toast and finishes the
     * activity.
     */
    private void queryFailure() {
        DialogMaker.dismissProgressDialog();
        Toast.makeText(UserProfileActivity.this, R.string.error_query_user_profile, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // onBackPressed and backPressed both hand mIsFocus (1 or 2) back under IS_FOCUS with
        // ResultCode. They differ only in the superclass method they end with.
        Intent intent = new Intent();
        intent.putExtra(IS_FOCUS, mIsFocus);
        setResult(ResultCode, intent);
        super.back();
    }


    /**
     * Reads relation from the full profile; on any exception, e.g. while mUserProfile is still
     * null, it reads it from the ShortUser extra. Relation 3 gives true, and 0 gives false.
     */
    private boolean isFocus() {
        try {
            return mUserProfile.getRelation() > 0 ? true : false;
        } catch (Exception e) {
            return mShortUser.getRelation() > 0 ? true : false;
        }
    }

    @Override
    public void backPressed() {
        Intent intent = new Intent();
        intent.putExtra(IS_FOCUS, mIsFocus);
        setResult(ResultCode, intent);
        super.backPressed();
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        // Tapping share only shows a one-button notice with the tip_develop_ing text.
        View.OnClickListener lst = v1 -> {
            EasyAlertDialogHelper.showOneButtonDiolag(this, null, getString(R.string.tip_develop_ing), getString(R.string.ok), true, null);
        };
        mShareView.setOnClickListener(lst);
    }

    /**
     * Toggles the follow state based on mIsFocus, for the passed user, so it works before
     * mUserProfile is loaded. The button changes only on success, so a failed call leaves the
     * state as it was.
     */
    @OnClick(R.id.tv_add_focus)
    public void addFocus() {
        // The dialog is closed in each of the four callbacks below.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);

        // 1 sends cancelFocus; any other value sends addFocus.
        if (mIsFocus == 1) {
            UserApi.cancelFocus(mShortUser.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject data) {
                    DialogMaker.dismissProgressDialog();
                    setupFocusView(false);
                }

                @Override
                public void onFailure(int code, String msg, Throwable err) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(UserProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            UserApi.addFocus(mShortUser.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject data) {
                    DialogMaker.dismissProgressDialog();
                    setupFocusView(true);
                }

                @Override
                public void onFailure(int code, String msg, Throwable err) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(UserProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * The one place that sets the button look and mIsFocus together. true gives the disabled
     * style, has-concern text and 1; false gives the normal style, concern text and 2.
     */
    private void setupFocusView(boolean isFocus) {
        if (isFocus) {
            mFocusView.setBackgroundResource(R.drawable.shape_profile_concern_disable);
            mFocusView.setText(R.string.t_has_concern);
            mIsFocus = 1;
        } else {
            mFocusView.setBackgroundResource(R.drawable.shape_profile_concern);
            mFocusView.setText(R.string.t_concern);
            mIsFocus = 2;
        }
    }

    @OnClick(R.id.rl_profile_user)
    public void getMoreProfile() {
        // Needs the loaded profile, which goes to the next screen through the static userProfile
        // field rather than the intent, with just_show set to true.
        if (mUserProfile == null) {
            return;
        }
        userProfile = mUserProfile;
        Intent intent = new Intent(this, UserProfileSetupActivity.class);
        intent.putExtra("just_show", true);
        startActivity(intent);
    }

    //晒晒
    @OnClick(R.id.rl_shaishai)
    public void shaishai() {
        if (mUserProfile == null) {
            return;
        }
        Intent intent = new Intent(UserProfileActivity.this, UserShaiShaiActivity.class);
        // Copies display fields of the loaded profile into a ShaiShai sent as the "shaishai"
        // extra. The page's result comes back in onActivityResult.
        ShaiShai mShaiShai = new ShaiShai();
        mShaiShai.setAge(mUserProfile.getAge());
        mShaiShai.setAvatar(mUserProfile.getAvatar());
        mShaiShai.setCity(mUserProfile.getResidenceCity());
        mShaiShai.setGender(mUserProfile.getGender());
        mShaiShai.setName(mUserProfile.getNickname());
        // This relation is adjusted right after the uid is set. For example, relation 2 with
        // mIsFocus 1 becomes (2 & ~1) | 1 = 3, and relation 3 with mIsFocus 2 becomes 2.
        mShaiShai.setReleation(mUserProfile.getRelation());
        mShaiShai.setUid(mUserProfile.getId());
        // Bit 0 (following) comes from the current follow state; the other bits stay.
        mShaiShai.setReleation((mShaiShai.getReleation() & ~1) | (mIsFocus == 1 ? 1 : 0));
        intent.putExtra("shaishai", mShaiShai);
        // Started for a result, so a follow change made on that page can be picked up in
        // onActivityResult.
        startActivityForResult(intent, UserShaiShaiActivity.RequestCode);
    }

    @OnClick(R.id.rl_profile_send_message)
    public void sendMessage() {
        if (mUserProfile == null) {
            return;
        }
        // The ShortUser gets the profile's mobile before going to AppCache.addIMUser. The chat is
        // then started with that mobile and the user id as a string.
        mShortUser.setMobile(mUserProfile.getMobile());
        AppCache.getInstance().addIMUser(mShortUser);
        BusinessUtil.startChatting(this, mUserProfile.getMobile(), String.valueOf(mUserProfile.getId()));
    }

    //更新是否关注
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shaishai page's result is read. An is_focus of -1 (absent) leaves the state
        // alone, 1 sets following, and any other value sets not following.
        if (requestCode == UserShaiShaiActivity.RequestCode
                && resultCode == UserShaiShaiActivity.ResultCode) {
            int isFocuse = data.getIntExtra("is_focus", -1);
            if (isFocuse != -1) {
                setupFocusView(isFocuse == 1 ? true : false);
            }
        }
    }


    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Also re-entered after a permission grant; returns when no photo has been tapped yet.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without WRITE_EXTERNAL_STORAGE, a request is made under PRC_PHOTO_PREVIEW. Granting it
        // calls this method again through @AfterPermissionGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 图片预览保存的路径
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "QYYZPhotoDownload");

            // 图片预览
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(downloadDir);

            // One photo previews the tapped item alone. More than one previews the whole list from
            // the tapped position, e.g. tapping the third of five opens at index 2. Zero sets
            // neither, and the builder is started as is.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }

            startActivity(photoPreviewIntentBuilder.build());
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
}
