/*
 * Shows the user's masked account and the state of four identity checks (ID card, car, house and
 * education), and lets the user open the form for each one. initData fetches an Audit from the
 * server. Its callback writes the status labels and icons, and only then installs the row click
 * handlers, which read the same Audit. Status strings are compared as "1" under review, "2"
 * certified and "3" rejected. onRestart repeats the fetch, so coming back from a form refreshes
 * the labels and replaces the handlers with ones bound to the new Audit.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Audit;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.base.BaseActivity;

public class AuthActivity extends BaseActivity {

    @BindView(R.id.tv_auth_mobile)
    TextView mMobileView;
    @BindView(R.id.tvAuthCardId)
    TextView tvAuthCardId;
    @BindView(R.id.tvAuthCarId)
    TextView tvAuthCarId;
    @BindView(R.id.tvAuthHouseId)
    TextView tvAuthHouseId;
    @BindView(R.id.tvAuthEducationId)
    TextView tvAuthEducationId;

    @BindView(R.id.ivAuthCardId)
    ImageView ivAuthCardId;
    @BindView(R.id.ivAuthCarId)
    ImageView ivAuthCarId;
    @BindView(R.id.ivAuthHouseId)
    ImageView ivAuthHouseId;
    @BindView(R.id.ivAuthEducationId)
    ImageView ivAuthEducationId;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_auth;
    }

    @Override
    public void initBindView() {
        // Keeps the first three characters of the account and appends eight asterisks, so
        // "12345678901" shows as "123********". The account needs at least three characters, or
        // substring throws.
        mMobileView.setText(AppCache.getAccount().substring(0,3) + "********");
    }

    /**
     * Installs one handler per auth row, each capturing the given Audit; a later call replaces the
     * earlier handlers. For each row, "2" does nothing and "1" shows a toast saying review is in
     * progress and not to resubmit. Any other value, including "3" and an empty string, opens that
     * row's form.
     */
    public void setClickListen(Audit audit){
        findViewById(R.id.rl_id_card_auth).setOnClickListener(view -> {
            if(audit.getCard().equals("2")){

            }else if(audit.getCard().equals("1")){
                Toast.makeText(this, "审核中请勿重新提交", Toast.LENGTH_SHORT).show();
            }else{
                startActivity(new Intent(this, RealNameActivity.class));
            }

        });

        findViewById(R.id.rl_car_auth).setOnClickListener(view -> {
            if(audit.getCar().equals("2")){

            }else if(audit.getCar().equals("1")){
                Toast.makeText(this, "审核中请勿重新提交", Toast.LENGTH_SHORT).show();
            }else{
                startActivity(new Intent(this, CarAuthActivity.class));
            }
        });

        // The row with id rl_car_house handles the house check and opens HouseActivity.
        findViewById(R.id.rl_car_house).setOnClickListener(view -> {
            if(audit.getHouse().equals("2")){

            }else if(audit.getHouse().equals("1")){
                Toast.makeText(this, "审核中请勿重新提交", Toast.LENGTH_SHORT).show();
            }else{
                startActivity(new Intent(this, HouseActivity.class));
            }
        });

        findViewById(R.id.rl_education_auth).setOnClickListener(view -> {
            if(audit.getSchool().equals("2")){

            }else if(audit.getSchool().equals("1")){
                Toast.makeText(this, "审核中请勿重新提交", Toast.LENGTH_SHORT).show();
            }else{
                startActivity(new Intent(this, EducationAuthActivity.class));
            }
        });

    }

    @Override
    public void bindListener() {
        // Back is wired here, so it works whether or not the audit has loaded.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
   }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again so that a status changed by the form just closed appears when this screen
        // returns.
        initData();
    }

    @Override
    public void initData() {
        UserApi.getTypeForIndef(new ResponseCallback<Audit>() {
            @Override
            public void onSuccess(Audit data) {

                // Each of the four blocks maps one status. "1" sets only the label, "2" also swaps
                // the icon to the select drawable, and "3" sets the label and turns its text red.
                // Any other value leaves the layout's default label and icon untouched.
                if(data.getCar().equals("1")){
                    tvAuthCarId.setText("审核中");
                }else if(data.getCar().equals("2")){
                    tvAuthCarId.setText("已认证");
                    ivAuthCarId.setImageResource(R.drawable.select);
                }else if(data.getCar().equals("3")){
                    tvAuthCarId.setText("审核驳回");
                    tvAuthCarId.setTextColor(0xffcc0000);
                }

                if(data.getCard().equals("1")){
                    tvAuthCardId.setText("审核中");
                }else if(data.getCard().equals("2")){
                    tvAuthCardId.setText("已认证");
                    ivAuthCardId.setImageResource(R.drawable.select);
                }else if(data.getCard().equals("3")){
                    tvAuthCardId.setText("审核驳回");
                    tvAuthCardId.setTextColor(0xffcc0000);
                }

                if(data.getHouse().equals("1")){
                    tvAuthHouseId.setText("审核中");
                }else if(data.getHouse().equals("2")){
                    tvAuthHouseId.setText("已认证");
                    ivAuthHouseId.setImageResource(R.drawable.select);
                }else if(data.getHouse().equals("3")){
                    tvAuthHouseId.setText("审核驳回");
                    tvAuthHouseId.setTextColor(0xffcc0000);
                }

                if(data.getSchool().equals("1")){
                    tvAuthEducationId.setText("审核中");
                }else if(data.getSchool().equals("2")){
                    tvAuthEducationId.setText("已认证");
                    ivAuthEducationId.setImageResource(R.drawable.select);
                }else if(data.getSchool().equals("3")){
                    tvAuthEducationId.setText("审核驳回");
                    tvAuthEducationId.setTextColor(0xffcc0000);
                }

                // Handlers are installed after the labels and only on this success path, so a row
                // can be tapped only once its status is known.
                setClickListen(data);
            }

            // On failure the message is shown and no row gets a click handler.
            @Override
            public void onFailure(int code, String msg, Throwable throwable) {
                Toast.makeText(AuthActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
