/*
 * Shows the user's promotion screen: a QR code of a registration link that carries the user id as
 * parent_id, the cached login user's avatar, and a list of referred users fetched from
 * UserApi.getRecomInfo. The callback flattens the response into the adapter's backing list and
 * fills the count labels. It shows the empty view instead when the list is empty or the request
 * fails. Two buttons share, through OnekeyShare, either the link with text and an image, or the QR
 * bitmap alone.
 */
package com.soltalia.qyyz.ui.extension;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.RecomInfo;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.adapter.RemoinfoAdapter;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class MineExtensionActivity extends Activity {
    RelativeLayout rl_back;
    TextView tvAll;
    TextView tvtuij1;
    TextView tvtuij2;
    private TextView tvEmply;
    private RecyclerView recyclerView;
    private RemoinfoAdapter remoinfoAdapter;
    /**
     * Holds the top-level entries of the response and is copied into listdetails ahead of
     * listdetails2.
     */
    private List<RecomInfo.listdetails> listdetails1 = new ArrayList<>();
    private List<RecomInfo.listdetails> listdetails2 = new ArrayList<>();
    /**
     * Backing list handed to the adapter; it is filled in place, so notifyDataSetChanged is enough
     * to show the data.
     */
    private List<RecomInfo.listdetails> listdetails = new ArrayList<>();
    private ImageView mAvatarView;
    private ImageView ivImageMa;
    private TextView tvNum;
    LinearLayout llShare1;
    LinearLayout llShare2;
    /**
     * QR code generated in onCreate and reused as the image data by showImageShare.
     */
    Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_extension);

        rl_back =  findViewById(R.id.rl_back);
        tvAll =  findViewById(R.id.tvAll);
        tvtuij1 = findViewById(R.id.tvtuij1);
        tvtuij2 =  findViewById(R.id.tvtuij2);
        recyclerView = findViewById(R.id.rvReacarch);
        tvEmply =  findViewById(R.id.tvEmply);
        mAvatarView = findViewById(R.id.ivImage);
        ivImageMa = findViewById(R.id.ivImageMa);
        tvNum = findViewById(R.id.tvNum);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         llShare1 = findViewById(R.id.llShare1);
         llShare2 = findViewById(R.id.llShare2);
         // Builds a 600 by 600 pixel QR code; showShare uses the same link as both its title URL
         // and its URL.
         mBitmap = CodeUtils.createImage("http://register.example/?parent_id="+ AuthPreferences.getUserId(), 600, 600, null);
         ivImageMa.setImageBitmap(mBitmap);

        // pic_wo is shown while the avatar loads and also when loading fails.
        Glide.with(this)
                .load(BusinessUtil.fileUrl(AppCache.getInstance().getLoginUser().getAvatar()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.pic_wo)
                        .error(R.drawable.pic_wo))
                .into(mAvatarView);


        llShare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();

            }
        });

        llShare2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageShare();

            }
        });

        // The adapter keeps the listdetails reference, which is still empty here and is filled
        // later by the callback below.
        remoinfoAdapter = new RemoinfoAdapter(this,listdetails);
        recyclerView.setAdapter(remoinfoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UserApi.getRecomInfo(new ResponseCallback<RecomInfo>() {
            @Override
            public void onSuccess(RecomInfo data) {

                if (data.getList().size() == 0){
                    tvEmply.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvEmply.setVisibility(View.GONE);
                    // The total is p_count plus the sum of each entry's s_count. For example,
                    // p_count 3 with entries of s_count 2 and 1 gives tvAll 6人, tvtuij1 3人 and
                    // tvtuij2 3人.
                    int p_count = data.getP_count();
                    int s_count = 0;
                    for (int i = 0; i < data.getList().size(); i++) {
                        s_count = s_count + data.getList().get(i).getS_count();
                        listdetails1.add(data.getList().get(i));
                        for (int j = 0; j < data.getList().get(i).getArr().size(); j++) {
                            // Each nested entry from arr gets state 2 before it is queued behind
                            // the top-level entries.
                            data.getList().get(i).getArr().get(j).setState( 2);
                            listdetails2.add( data.getList().get(i).getArr().get(j));
                        }
                    }
                    // Top-level entries come first, then all nested entries in response order.
                    listdetails.addAll(listdetails1);
                    listdetails.addAll(listdetails2);
                    tvAll.setText((p_count + s_count) + "人");
                    tvtuij1.setText(data.getP_count() + "人");
                    tvtuij2.setText(s_count + "人");
                    tvNum.setText("已推广"+data.getP_count() + "人");

                    remoinfoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable throwable) {
                // A failed request shows the same empty view as an empty list, plus a toast.
                tvEmply.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(MineExtensionActivity.this,R.string.error_query_pposite_list,Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * 链接分享
     * */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        oks.setTitle("相思语婚恋");
        oks.setTitleUrl("http://register.example/?parent_id="+ AuthPreferences.getUserId());
        oks.setText("欢迎注册相思语婚恋APP，找到您的另一半" );
        // A null or empty avatar path falls back to the bundled pic_wo bitmap as the share image.
        if (AppCache.getInstance().getLoginUser().getAvatar()!=null && !AppCache.getInstance().getLoginUser().getAvatar().equals("")){
            oks.setImageUrl(BusinessUtil.fileUrl(AppCache.getInstance().getLoginUser().getAvatar()));
        }else {
            oks.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.pic_wo));
        }
        oks.setUrl("http://register.example/?parent_id="+ AuthPreferences.getUserId());
        oks.show(getApplicationContext());
    }

    /**
     * Shares only the QR bitmap made in onCreate, with no title, text or link.
     */
    private void showImageShare(){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSite("相思雨婚恋");
        oks.setImageData(mBitmap);
        oks.show(getApplicationContext());
    }
}
