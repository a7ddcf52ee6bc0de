/*
 * Shows a two-column grid of common-level matchmakers under a header of shortcut buttons, pages
 * that list from the server, and lets the user enter a matchmaker's live room, start their own
 * stream, or register or edit themselves as a matchmaker. initData must have created the adapter
 * before initBindView attaches it and bindListener wires listeners into its header view. loadMore
 * and loadData share mPage as the next page to fetch and the adapter as the growing list. A room
 * cover comes back through onActivityResult: the camera or gallery image is cropped with UCrop and
 * uploaded, and the returned URL is kept in mCoverUrl for the dialog that beMatchmakerHandle
 * builds.
 */
package com.soltalia.qyyz.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.common.utils.AddressUtil;
import com.soltalia.live.ui.activity.AudienceActivity;
import com.soltalia.live.ui.activity.LiveActivity;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.net.model.result.MatchmakerListResult;
import com.soltalia.qyyz.net.model.result.UploadFileResult;
import com.soltalia.qyyz.net.utils.InputValidator;
import com.soltalia.qyyz.ui.adapter.MatchmakerAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VipFragment extends BaseFragment {

    @BindView(R.id.rv_matchmaker_list)
    RecyclerView mMatchmakerListView;

    @BindView(R.id.xv_refresh)
    RefreshView mRefreshView;

    @BindView(R.id.tv_vip_location)
    TextView mLocationView;

    @BindView(R.id.tv_empty)
    TextView mEmptyView;

    /**
     * The user's own matchmaker record, null until queryMatchmakerInfo returns one; while it is
     * null the dialog registers a new matchmaker instead of updating.
     */
    Matchmaker mMatchmakerInfo;

    MatchmakerAdapter mMatchmakerAdapter;

    /**
     * URL of the last uploaded cover; it is cleared when a new cropped image starts uploading and
     * set only when that upload succeeds.
     */
    String mCoverUrl;

    /**
     * Next page to request, starting at 1 and advanced only when a response carries a non-empty
     * list, so an empty page is requested again on the next load.
     */
    int mPage = 1;

    /**
     * Cover image in the most recently built matchmaker dialog; each call to beMatchmakerHandle
     * replaces it, and crop results are drawn into it.
     */
    private ImageView mCoverView;

    /**
     * Output of the latest UCrop run, kept in a field so the upload callback can show that image
     * once the upload succeeds.
     */
    private Uri resultUri;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initData() {
        // Created here because initBindView and bindListener both use the adapter and its header
        // view.
        mMatchmakerAdapter = new MatchmakerAdapter(getContext(), null);
    }

    @Override
    public void initBindView() {
        // Two columns: the header item spans the whole row and every other item takes one span, so
        // matchmakers sit two per row beneath the header.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mMatchmakerAdapter.getItemViewType(position) == MatchmakerAdapter.HEADER) ? layoutManager.getSpanCount() : 1;
            }
        });
        mLocationView.setText(AddressUtil.findCityById(AppCache.getInstance().getLoginUser().getResidenceCity()));
        mMatchmakerListView.setLayoutManager(layoutManager);
        mMatchmakerListView.setAdapter(mMatchmakerAdapter);
    }

    @Override
    public void loadMore() {
        // The progress dialog is dismissed in both the failure and the success callback.
        DialogMaker.showProgressDialog(getContext(), null, true).setCanceledOnTouchOutside(false);
        mLocationView.setText(AddressUtil.findCityById(AppCache.getInstance().getLoginUser().getResidenceCity()));
        // Fetches the current mPage of common-level matchmakers and appends it; unlike loadData it
        // never clears the list.
        VipApi.searchMatchmakerList(Matchmaker.Level.Common.value(), mPage, new ResponseCallback<MatchmakerListResult>() {
            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(MatchmakerListResult result) {
                // Only a non-empty page advances the counter; for example, with mPage at 2 and
                // three items returned, the items are appended and mPage becomes 3.
                if (result != null && result.getRet() != null && !result.getRet().isEmpty()) {
                    mPage++;
                    mMatchmakerAdapter.addMatchmakers(result.getRet());
                }
                if (mMatchmakerAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    private void loadData(final boolean isPullDown) {
        // A Handler made with no arguments uses the calling thread's Looper, so the request starts
        // on a later turn of that loop rather than inside the listener call.
        Handler wakeUpMainHandler = new Handler();
        // A pull-down always asks for page 1 whatever mPage holds; a load-more asks for mPage.
        wakeUpMainHandler.post(() -> VipApi.searchMatchmakerList(Matchmaker.Level.Common.value(), isPullDown ? 1 : mPage, new ResponseCallback<MatchmakerListResult>() {
            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // The indicator for this kind of load is stopped on failure too, so it does not
                // keep spinning.
                if (isPullDown) {
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(MatchmakerListResult result) {
                if (isPullDown) {
                    // The list and the page are reset only once a response arrives, so refreshed
                    // page 1 replaces the old items instead of being appended, and a failed
                    // refresh keeps paging after the old items.
                    mMatchmakerAdapter.clear();
                    mPage = 1;
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }
                // After a pull-down has reset mPage to 1, a non-empty page 1 leaves mPage at 2,
                // ready for the next load-more.
                if (result != null && result.getRet() != null && !result.getRet().isEmpty()) {
                    mPage++;
                    mMatchmakerAdapter.addMatchmakers(result.getRet());
                }
                if (mMatchmakerAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    @Override
    public void bindListener() {
        // A pull-down refreshes from page 1 and a pull-up fetches the next page, both through
        // loadData.
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // loadData(true) requests page 1 and resets mPage once it succeeds.
                loadData(true);
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                loadData(false);
            }
        });
        mMatchmakerAdapter.setOnEnterLiveRoomListener(new MatchmakerAdapter.OnEnterLiveRoomListener() {
            @Override
            public void onEnterLiveRoom(Matchmaker matchmaker) {
                // A matchmaker without a room id is not live, so only a toast is shown.
                if (matchmaker.getRoomId() == null) {
                    Toast.makeText(getContext(), R.string.tip_not_live, Toast.LENGTH_SHORT).show();
                } else {
                    // When the user's isVip flag is 1, the room opens only after queryVipExpire
                    // succeeds, and a failure shows its message and stays here; any other user
                    // enters directly.
                    if (AppCache.getInstance().getLoginUser().getIsVip() == 1) {
                        VipApi.queryVipExpire(new ResponseCallback<ResultModel.EmptyObject>() {
                            @Override
                            public void onFailure(int code, String message, Throwable throwable) {
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(ResultModel.EmptyObject object) {
                                AudienceActivity.start(getActivity(), matchmaker.toInfo());
                            }
                        });
                    } else {
                        AudienceActivity.start(getActivity(), matchmaker.toInfo());
                    }
                }
            }

            @Override
            public void onLongPress() {

            }
        });

        // 恋爱讲堂
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.ll_vip_teacher).setOnClickListener(v -> {
            // Shows a cancelable one-button notice with the tip_develop_ing text; the btn_ydyy
            // button below does the same.
            EasyAlertDialogHelper.showOneButtonDiolag(getContext(), null, getString(R.string.tip_develop_ing), getString(R.string.ok), true, null);
        });

        //相亲
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.btn_tc).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), EngagementActivity.class));
        });

        //约定晏晏
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.btn_ydyy).setOnClickListener((v) -> {
            EasyAlertDialogHelper.showOneButtonDiolag(getContext(), null, getString(R.string.tip_develop_ing), getString(R.string.ok), true, null);
        });

        // V红媒
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.ll_vip_common_mm).setOnClickListener(v -> {
            // Each of the four level entries opens MatchmakerListActivity with its
            // Matchmaker.Level under the key "level".
            Intent intent = new Intent(getContext(), MatchmakerListActivity.class);
            intent.putExtra("level", Matchmaker.Level.Common);
            startActivity(intent);
        });

        // 铜牌媒
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.ll_vip_copper_mm).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MatchmakerListActivity.class);
            intent.putExtra("level", Matchmaker.Level.Copper);
            startActivity(intent);
        });

        // 银牌媒
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.ll_vip_silver_mm).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MatchmakerListActivity.class);
            intent.putExtra("level", Matchmaker.Level.Silver);
            startActivity(intent);
        });

        // 金牌媒
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.ll_vip_gold_mm).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MatchmakerListActivity.class);
            intent.putExtra("level", Matchmaker.Level.Gold);
            startActivity(intent);
        });

        // 成为媒人
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.btn_be_matchmaker).setOnClickListener(v -> {
            // Uses the cached record when there is one; otherwise it fetches the record and opens
            // the dialog on success even if the server returned null, in which case the dialog
            // registers a new matchmaker.
            if (mMatchmakerInfo != null) {
                beMatchmakerHandle();
            } else {
                VipApi.queryMatchmakerInfo(AppCache.getInstance().getLoginUser().getId(), new ResponseCallback<Matchmaker>() {
                    @Override
                    public void onFailure(int code, String message, Throwable throwable) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Matchmaker matchmaker) {
                        mMatchmakerInfo = matchmaker;
                        beMatchmakerHandle();
                    }
                });
            }
        });

        // 我要直播
        mMatchmakerAdapter.getHeaderView().findViewById(R.id.btn_start_live).setOnClickListener(v -> {
            // With no cached record the info is fetched first; a null result means the user is not
            // a matchmaker yet, so only a toast is shown.
            if (mMatchmakerInfo == null) {
                VipApi.queryMatchmakerInfo(AppCache.getInstance().getLoginUser().getId(), new ResponseCallback<Matchmaker>() {
                    @Override
                    public void onFailure(int code, String message, Throwable throwable) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Matchmaker matchmaker) {
                        // The fetched value is cached even when it is null, so a null result leads
                        // to another fetch on the next tap.
                        mMatchmakerInfo = matchmaker;
                        if (mMatchmakerInfo == null) {
                            Toast.makeText(getContext(), R.string.tip_be_matchmaker_firest, Toast.LENGTH_SHORT).show();
                        } else {
                            // Starts streaming with the record's room id, push URL and RTMP pull
                            // URL, plus the login user's avatar.
                            LiveActivity.start(getActivity(), mMatchmakerInfo.getRoomId(), mMatchmakerInfo.getPushUrl(), mMatchmakerInfo.getRtmpPullUrl(), AppCache.getInstance().getLoginUser().getAvatar());
                        }
                    }
                });
            } else {
                // The cached record is reused here without asking the server again.
                LiveActivity.start(getActivity(), mMatchmakerInfo.getRoomId(), mMatchmakerInfo.getPushUrl(), mMatchmakerInfo.getRtmpPullUrl(), AppCache.getInstance().getLoginUser().getAvatar());
            }
        });


    }

    /**
     * 处理成为媒人事件
     */
    final void beMatchmakerHandle() {
        // Builds the register or edit dialog; the room name and cover are prefilled from
        // mMatchmakerInfo when a record is cached.
        final EasyAlertDialog dialog = new EasyAlertDialog(getContext());
        dialog.setTitle(R.string.t_be_matchmaker);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.be_matchmaker, null);
        dialog.setCustomContentView(view);
        dialog.setCancelable(true);

        final EditText etRoomName = view.findViewById(R.id.et_room_name);
        // Kept in the field so that onActivityResult can draw the cropped cover into this dialog's
        // image view.
        mCoverView = view.findViewById(R.id.iv_room_cover);
        if (mMatchmakerInfo != null) {
            // The cover is loaded from the record's avatar through BusinessUtil.fileUrl, with
            // pic_wo as placeholder and error image.
            if (!StringUtil.isEmpty(mMatchmakerInfo.getAvatar())) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_wo).error(R.drawable.pic_wo);
                Glide.with(this).load(BusinessUtil.fileUrl(mMatchmakerInfo.getAvatar())).apply(requestOptions).into(mCoverView);
            }
            etRoomName.setText(mMatchmakerInfo.getRoomName());
        }
        // The image chooser is given this fragment, and the camera and gallery request codes it
        // produces are handled in onActivityResult here.
        mCoverView.setOnClickListener(v ->
                new RxDialogChooseImage(VipFragment.this, RxDialogChooseImage.LayoutType.TITLE).show());

        dialog.setCancelable(true);
        dialog.addNegativeButton("取消", v -> dialog.dismiss());
        dialog.addPositiveButton(getActivity().getString(R.string.ok), v -> {
            // An invalid room name returns early and leaves the dialog open.
            if (!InputValidator.isLiveRoomName(getContext(), etRoomName)) {
                return;
            }
            // One callback serves both update and register; the success toast picks its text by
            // whether a record was cached.
            ResponseCallback<ResultModel.EmptyObject> callback = new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onFailure(int code, String message, Throwable throwable) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResultModel.EmptyObject object) {
                    if (mMatchmakerInfo != null) {
                        Toast.makeText(getContext(), R.string.t_update_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), R.string.t_success_bt_matchmaker, Toast.LENGTH_SHORT).show();
                    }
                    // The cached info is updated only after the server accepts, so the next open
                    // prefills the submitted cover and name. With no new cover the old one stays.
                    if (mMatchmakerInfo != null) {
                        if (mCoverUrl != null) {
                            mMatchmakerInfo.setAvatar(mCoverUrl);
                        }
                        mMatchmakerInfo.setRoomName(etRoomName.getText().toString().trim());
                    }
                    dialog.dismiss();
                }
            };
            // A cached record means update, otherwise register; both send the trimmed room name
            // and mCoverUrl, the last uploaded cover URL or null if none has been uploaded.
            if (mMatchmakerInfo != null) {
                VipApi.updateMatchmakerInfo(etRoomName.getText().toString().trim(), mCoverUrl, callback);
            } else {
                VipApi.beMatchmaker(etRoomName.getText().toString().trim(), mCoverUrl, callback);
            }
        });
        dialog.show();
    }

    /**
     * 选择照片回掉
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: camera and gallery images go to UCrop, a finished
        // UCrop crop is uploaded, and crop errors are printed.
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:  //选择照片回调
                if (resultCode == Activity.RESULT_OK) {
                    // The camera image is read from RxPhotoTool.imageUriFromCamera, not from the
                    // result intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:  //选择相册回调
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick carries the chosen image URI as the intent's data.
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.CROP_IMAGE://普通裁剪后回调
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.pic_wo)
                        .error(R.drawable.pic_wo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // The crop result is only shown in the cover view and not uploaded, so mCoverUrl
                // does not change on this path.
                Glide.with(getContext())
                        .load(RxPhotoTool.cropImageUri)
                        .apply(requestOptions)
                        .thumbnail(0.5f)
                        .into(mCoverView);

                break;
            case UCrop.REQUEST_CROP://Ucrop裁剪，返回数据
                if (resultCode == Activity.RESULT_OK) {
                    resultUri = UCrop.getOutput(data);
                    // The cropped file is located from the output URI through
                    // RxPhotoTool.getImageAbsolutePath before upload.
                    File file = new File(RxPhotoTool.getImageAbsolutePath(getContext(), resultUri));
                    // Cleared before uploading, so a failed upload leaves no earlier cover URL to
                    // be submitted from the dialog.
                    mCoverUrl = null;
                    UserApi.uploadFile(file, new ResponseCallback<UploadFileResult>() {
                        @Override
                        public void onFailure(int code, String message, Throwable throwable) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(UploadFileResult result) {
                            if (result != null) {
                                // The preview changes only after the upload succeeds, so the image
                                // shown matches the URL the dialog will send.
                                mCoverUrl = result.getUrl();
                                roadImageView(resultUri, mCoverView);
                            } else {
                                // A null result counts as a failed upload: mCoverUrl stays null
                                // and error_upload_cover is shown.
                                Toast.makeText(getContext(), R.string.error_upload_cover, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A crop error returned under UCrop.REQUEST_CROP is printed and nothing is
                    // uploaded.
                    UCrop.getError(data).printStackTrace();
                }
                break;
            case UCrop.RESULT_ERROR://Ucrop裁剪错误
                UCrop.getError(data).printStackTrace();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the image into the view with pic_wo as placeholder and error image, caches the decoded
     * resource on disk, and shows a half-size thumbnail first.
     */
    private void roadImageView(Uri mResultUri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pic_wo)
                .error(R.drawable.pic_wo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(getContext())
                .load(mResultUri)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
    }

    //Ucrop裁剪图片初始方法
    private void initUCrop(Uri uri) {
        // The crop output goes to the app cache directory under a name built from the current time
        // to the second, in the form yyyyMMdd_HHmmss with a .png suffix.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long timeStamp = System.currentTimeMillis();
        String imageFileName = dateFormat.format(new Date(timeStamp));
        Uri fileUri = Uri.fromFile(new File(getContext().getCacheDir(), imageFileName + ".png"));
        //设置Ucrop配置
        UCrop.Options options = new UCrop.Options();
        // UCrop takes one gesture setting per tab, in order: scale only on the first, rotate only
        // on the second, and all gestures on the third.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(getContext(), R.color.colorPrimary));    //设置标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), R.color.colorPrimaryDark));       //设置状态栏颜色
        options.setToolbarWidgetColor(getResources().getColor(R.color.white));  //标题字的颜色
        // Zoom is capped at five times, and the image takes 666 ms to animate back inside the crop
        // bounds.
        options.setMaxScaleMultiplier(5);                                                                                                        //设置最大缩放比例
        // The crop below is fixed at 4:5 with output capped at 600 by 1000 pixels, and its result
        // returns to this fragment under UCrop.REQUEST_CROP.
        options.setImageToCropBoundsAnimDuration(666);
        //配置完成
        UCrop.of(uri, fileUri).withAspectRatio(4, 5)
                .withMaxResultSize(600, 1000)
                .withOptions(options)
                .start(getContext(), VipFragment.this);
    }

}
