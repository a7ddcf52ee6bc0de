/*
 * Shows the user's wallet screen. Each resume fires four independent queries that fill the
 * balance, star totals, gift grids and withdrawal counters, and store the gift list, owned gifts
 * and wallet in the app caches. Both gift grids read the shared mGifts list. Count changes in them
 * record a pending exchange (mExchargeGift) or purchase (mWaitBuyGift), which the exchange and buy
 * buttons confirm in a dialog before calling GiftApi and refreshing. Withdrawal takes two steps:
 * SumbitMyGift checks the typed count against cangetGift and keeps it in drawalCount, then opens a
 * panel where Sumbit sends drawalCount, the chosen way and the account. bindListener relies on
 * initBindView having created both adapters.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.helper.GiftCache;
import com.soltalia.live.model.Gift;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.model.myWallet;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.model.result.GiftListResult;
import com.soltalia.qyyz.ui.adapter.GiftAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.ui.user.bill.BillDetailsActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    /**
     * Detail counters that only the queryWallet callback in refresh() fills. Note that tvmygift
     * shows getTopup(), while tvdrawalcount shows getMygift(), which is also the withdrawal limit.
     */
    @BindView(R.id.tvlove)
    TextView tvlove;
    @BindView(R.id.tvdividend)
    TextView tvdividend;
    @BindView(R.id.tvhasbox)
    TextView tvhasbox;
    @BindView(R.id.tvoverduebox)
    TextView tvoverduebox;
    @BindView(R.id.tvcommission)
    TextView tvcommission;
    @BindView(R.id.tvreward)
    TextView tvreward;
    @BindView(R.id.tvgiftnum)
    TextView tvgiftnum;
    @BindView(R.id.tvsendnum)
    TextView tvsendnum;
    @BindView(R.id.tvmygift)
    TextView tvmygift;
    @BindView(R.id.tvdrawalcount)
    TextView tvdrawalcount;
    /**
     * Click target of SumbitMyGift, which validates the typed withdrawal count and opens the
     * account panel.
     */
    @BindView(R.id.tvMyWithdrawal)
    TextView tvMyWithdrawal;
    @BindView(R.id.tvdrawalmoney)
    TextView tvdrawalmoney;

    @BindView(R.id.ivMyGift)
    ImageView ivMyGift;
    @BindView(R.id.llMyGift)
    LinearLayout llMyGift;
    /**
     * Starts false, so the first click on llMyGift takes the hide branch; each later click flips
     * between the hide and show branches.
     */
    private boolean IsShowGift =false;

    @BindView(R.id.ivMyWalletGift)
    ImageView ivMyWalletGift;
    @BindView(R.id.llMyWalletGift)
    LinearLayout llMyWalletGift;
    /**
     * Same toggle for the purchase section, except that hiding is refused while the buy button is
     * visible.
     */
    private boolean IsShowWalletGift =false;

    /**
     * 累计收到的星数显示
     */
    @BindView(R.id.tv_wallet_total_gifts)
    TextView mTotalGiftStatsView;

    /**
     * 红星显示
     */
    @BindView(R.id.tv_wallet_red)
    TextView mTotalRedStarsView;

    /**
     * 现有星数显示
     */
    @BindView(R.id.tv_wallet_current_gifts)
    TextView mCurrentGiftStatsView;

    /**
     * 已兑换显示
     */
    @BindView(R.id.tv_wallet_exchange_gifts)
    TextView mExchangeGiftStatsView;

    /**
     * 可兑换总星数
     */
    @BindView(R.id.tv_exchange_stars)
    TextView mExchangeStatsView;

    /**
     * 兑换可获得的金额
     */
    @BindView(R.id.tv_exchange_cash)
    TextView mExchangeCashView;

    /**
     * 余额
     */
    @BindView(R.id.tv_wallet_balance)
    TextView mBalanceView;

    /**
     * 购买布局
     */
    @BindView(R.id.tv_buy)
    TextView mBuyView;

    /**
     * Purchase grid (mGiftAdapter); changing a count here prepares mWaitBuyGift.
     */
    @BindView(R.id.gv_gift_list)
    GridView mGidtListView;

    /**
     * Owned-gift grid (mMyGiftAdapter); changing a count here prepares mExchargeGift.
     */
    @BindView(R.id.gv_gift_my)
    GridView mMyGiftView;

    @BindView(R.id.tvCount)
    TextView tvCount;//提现汇总

    private GiftAdapter mGiftAdapter;
    private GiftAdapter mMyGiftAdapter;//我有的小心心个数
    /**
     * Final list shared by both adapters; refresh() clears and refills it in place, so the
     * adapters keep the same reference and only need notifyDataSetChanged.
     */
    private final List<Gift> mGifts = new ArrayList<>();

    /**
     * Stays null until a count changes in the owned grid, then one object is reused and
     * overwritten, so only the item changed last is exchanged.
     */
    private Gift mExchargeGift;//选中要兑换的
    /**
     * Same pattern for the purchase grid: the last changed item and count are what buyGift
     * confirms.
     */
    private Gift mWaitBuyGift;//选中要购买的

    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initBindView() {
        // Both grids are built from the same gift list; the second also shows owned counts,
        // taken from the cache until refresh replaces them. The list is mGifts, which refresh()
        // fills: AppCache.getGiftList() answers null until its load ends (first visit).
        mGiftAdapter = new GiftAdapter(this, mGifts);
        mGiftAdapter.setEditable(true);
        mGidtListView.setAdapter(mGiftAdapter);

        mMyGiftAdapter = new GiftAdapter(this, mGifts);
        mMyGiftAdapter.setEditable(true);
        mMyGiftAdapter.setIsShowMy(true);
        // Owned counts come from setMyGiftsData; the number selector (at most the owned count)
        // picks how many to exchange.
        mMyGiftAdapter.setNumshow(true);
        mMyGiftAdapter.setMyGiftsData(GiftCache.getInstance().getMyGifts());
        mMyGiftView.setAdapter(mMyGiftAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means values are current again after coming back from
        // recharge, bills or wallet details.
        refresh();
    }

    /**
     * Four independent requests with no ordering between them; each updates only its own views,
     * so one failing leaves the others intact.
     */
    private void refresh() {
        // 刷新礼物列表
        GiftApi.qeuryGiftsType(new ResponseCallback<GiftListResult>() {
            @Override
            public void onSuccess(GiftListResult result) {
                AppCache.getInstance().setGiftList(result.getData());
                // Clearing and then adding keeps the list object the adapters hold; both adapters
                // are notified because both read mGifts.
                mGifts.clear();
                mGifts.addAll(result.getData());
                mGiftAdapter.notifyDataSetChanged();
                mMyGiftAdapter.notifyDataSetChanged();
            }

            // On failure the previous list, possibly empty, stays shown.
            @Override
            public void onFailure(int code, String msg, Throwable e) {
            }
        });

        // 刷新我的心意数目
        GiftApi.queryMyGifts(new ResponseCallback<List<Gift>>() {
            @Override
            public void onSuccess(List<Gift> result) {
                // Cached so the next initBindView starts from these counts before its own query
                // returns.
                GiftCache.getInstance().setMyGifts(result);
                mMyGiftAdapter.setEditable(true);
                mMyGiftAdapter.setIsShowMy(true);
                mMyGiftAdapter.setMyGiftsData(result);
                mMyGiftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // Setting the same adapter again makes the GridView rebuild its item views from
                // the data it already has.
                mMyGiftView.setAdapter(mMyGiftAdapter);
            }
        });

        // 刷新钱包
        GiftApi.queryMyWallet(new ResponseCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet result) {
                AppCache.getInstance().setWallet(result);

                // Each star count goes through BusinessUtil.starsTansform before the text prefix
                // is added.
                mTotalRedStarsView.setText("累计" + BusinessUtil.starsTansform(result.getRedpackage()));
                mTotalGiftStatsView.setText("累计" + BusinessUtil.starsTansform(result.getTotalStar()));
                mExchangeGiftStatsView.setText("已经兑换" + BusinessUtil.starsTansform(result.getExchangeStar()));
                mCurrentGiftStatsView.setText("现有" + BusinessUtil.starsTansform(result.getCurrentStar()));
                mBalanceView.setText(result.getBalance());
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(WalletActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


        // 刷新钱包明细
        GiftApi.queryWallet(new ResponseCallback<myWallet>() {
            @Override
            public void onSuccess(myWallet result) {

                // Appending "" turns each number into text, so the CharSequence overload of
                // setText is used and not the resource-id one.
                tvlove.setText(result.getLove()+"");
                tvdividend.setText(result.getDividend()+"");
                tvhasbox.setText(result.getHasbox()+"");
                tvoverduebox.setText(result.getOverduebox()+"");
                tvcommission.setText(result.getCommission()+"");
                tvreward.setText(result.getReward()+"");
                tvgiftnum.setText(result.getGiftnum()+"");
                tvsendnum.setText(result.getSendnum()+"");
                tvmygift.setText(result.getTopup()+"");
                tvdrawalcount.setText(result.getMygift()+"");
                // Upper limit for SumbitMyGift. It stays 0 until this call succeeds, and since a
                // withdrawal needs at least 20, every withdrawal is refused before then.
                cangetGift=result.getMygift();
                tvdrawalmoney.setText(result.getDrawalmoney()+"元");
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(WalletActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public void bindListener() {
        // Runs on every count change in the owned grid and copies the item's id and price plus the
        // new count into mExchargeGift.
        mMyGiftAdapter.setOnNumberChangeListener((view, position, count) -> {
            Gift myGift = (Gift) mMyGiftAdapter.getItem(position);
            if (mExchargeGift == null) {
                mExchargeGift = new Gift();
            }

            mExchargeGift.setId(myGift.getId());
            mExchargeGift.setPrice(myGift.getPrice());
            mExchargeGift.setCount(count);

            // Cash is a tenth of price times count, for example price 5 and count 4 give 2.0,
            // shown through BusinessUtil.getShowMoney with "元".
            float cashValue = mExchargeGift.getPrice() * mExchargeGift.getCount() * 0.1F;
            mExchangeCashView.setText(BusinessUtil.getShowMoney(cashValue) + "元");
        });

        mGiftAdapter.setOnNumberChangeListener((view, position, count) -> {
            // The buy button's visibility follows only the item changed last; a zero on one item
            // hides it even if another item still has a count.
            if (count > 0) {
                mBuyView.setVisibility(View.VISIBLE);
            } else {
                mBuyView.setVisibility(View.GONE);
            }

            Gift gift = (Gift) mGiftAdapter.getItem(position);

            if (mWaitBuyGift == null) {
                mWaitBuyGift = new Gift();
            }

            // The name is copied only for the confirmation text in buyGift.
            mWaitBuyGift.setName(gift.getName());
            mWaitBuyGift.setId(gift.getId());
            mWaitBuyGift.setPrice(gift.getPrice());
            mWaitBuyGift.setCount(count);
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Live preview of the withdrawal amount; it does not apply the 20 or multiple-of-10 rules
        // that SumbitMyGift enforces.
        etnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty text or a single "0" shows zero without parsing.
                    if(s.toString().equals("")||s.toString().equals("0")){
                        tvCount.setText("=提现0元");
                    }else{
                        // A tenth of the count times 0.98, for example 100 gives 10 × 0.98, about
                        // 9.8. As a plain double the text can carry long fractions.
                        double moneyCount=Double.parseDouble(s.toString());
                        double countinfo=(moneyCount/10)*0.98;
                        tvCount.setText("=提现"+countinfo+"元");

                    }
                }catch (Exception e){
                    // Text such as "abc" or "." makes parseDouble throw and ends here.
                    tvCount.setText("输入金额不合法");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.llMyGift)
    public void MyGiftShow() {

        if (IsShowGift){
            ivMyGift.setImageResource(R.drawable.icon_down);
            llMyGift.setVisibility(View.VISIBLE);
        }else {
            ivMyGift.setImageResource(R.drawable.icon_top);
            llMyGift.setVisibility(View.GONE);
        }
        IsShowGift=!IsShowGift;
    }

    @OnClick(R.id.llMyWalletGift)
    public void MyGiftWALLETShow() {

        if (IsShowWalletGift){
            ivMyWalletGift.setImageResource(R.drawable.icon_down);
            llMyWalletGift.setVisibility(View.VISIBLE);
        }else {
            // Hiding is refused while a purchase count is pending; the flag is not flipped, so the
            // next click tries the hide branch again.
            if ( mBuyView.getVisibility( ) ==View.VISIBLE){
                Toast.makeText(this, "请先清空数量在隐藏", Toast.LENGTH_SHORT).show();
                return;
            }
            ivMyWalletGift.setImageResource(R.drawable.icon_top);
            llMyWalletGift.setVisibility(View.GONE);
        }
        IsShowWalletGift=!IsShowWalletGift;
    }


    /**
     * 充值
     */
    @OnClick(R.id.card_recharge)
    public void recharge() {
        // On return, onResume refreshes the balance.
        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * 提现（暂未开放）
     */
    @OnClick({R.id.layout_stars, R.id.card_cash})
    public void cashOut() {
        // Both the stars area and the cash card only show a one-button notice with the
        // tip_develop_ing text and no action.
        EasyAlertDialogHelper.showOneButtonDiolag(this, null
                , getString(R.string.tip_develop_ing), getString(R.string.ok), true, null);
    }

    /**
     * 兑换
     */
    @OnClick(R.id.tv_excharge)
    public void exchange() {
        // No count has been changed in the owned grid yet.
        if (mExchargeGift == null) {
            Toast.makeText(this, R.string.error_buy, Toast.LENGTH_SHORT).show();
            return;
        }

        // Same formula as the owned-grid listener, so the dialog amount matches the preview.
        float cashValue = mExchargeGift.getPrice() * mExchargeGift.getCount() * 0.1F;

        // A count of 0 gives 0 cash and is refused here.
        if (cashValue < 0.1) {
            Toast.makeText(this, R.string.error_exchange, Toast.LENGTH_SHORT).show();
            return;
        }

        String description = BusinessUtil.getShowMoney(cashValue);

        EasyAlertDialogHelper.createOkCancelDiolag(this, getString(R.string.t_exchange),
                "兑换金额： " + description + "元" + "\n\n是否确认？", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        GiftApi.exchargeMoney(mExchargeGift.getId(),
                                mExchargeGift.getCount(), new ResponseCallback<ResultModel.EmptyObject>() {
                                    @Override
                                    public void onSuccess(ResultModel.EmptyObject result) {
                                        // Selections and the preview are reset on both outcomes,
                                        // but only success refreshes the counts.
                                        mMyGiftAdapter.clear();
                                        mExchangeCashView.setText("0元");
                                        refresh();
                                        Toast.makeText(WalletActivity.this, R.string.excharge_success, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg, Throwable e) {
                                        mMyGiftAdapter.clear();
                                        mExchangeCashView.setText("0元");
                                        Toast.makeText(WalletActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }).show();
    }

    /**
     * 购买
     */
    @OnClick(R.id.tv_buy)
    public void buyGift() {
        // Refused when nothing is chosen or the last changed count is 0.
        if (mWaitBuyGift == null || mWaitBuyGift.getCount() <= 0) {
            Toast.makeText(this, R.string.error_buy, Toast.LENGTH_SHORT).show();
            return;
        }

        String name = mWaitBuyGift.getName();
        int count = mWaitBuyGift.getCount();
        int price = mWaitBuyGift.getPrice();
        // For example price 3 and count 4 give a total of 12.
        int totalPrice = mWaitBuyGift.getCount() * mWaitBuyGift.getPrice();

        EasyAlertDialogHelper.createOkCancelDiolag(this, getString(R.string.t_buy_gift),
                "礼物类型： " + name + " x " + count + "\n"
                        + "价值： " + price + " x " + count + " 小心心\n"
                        + "总共： " + totalPrice + " 小心心\n\n"
                        + "是否确认？", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        GiftApi.buyGiftsByType(mWaitBuyGift.getId(),
                                mWaitBuyGift.getCount(), new ResponseCallback<ResultModel.EmptyObject>() {
                                    @Override
                                    public void onSuccess(ResultModel.EmptyObject result) {
                                        // Counts are cleared only on success; a failure keeps them
                                        // so the purchase can be confirmed again.
                                        mGiftAdapter.clear();
                                        Toast.makeText(WalletActivity.this, R.string.buy_success, Toast.LENGTH_SHORT).show();
                                        refresh();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg, Throwable e) {
                                        Toast.makeText(WalletActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }).show();
    }

    @OnClick(R.id.card_bills)
    public void bills() {
        startActivity(new Intent(this, BillDetailsActivity.class));
    }

    @OnClick(R.id.card_wallet)
    public void WalletDatils() {
        startActivity(new Intent(this, WalletDetailsActivity.class));
    }

    /**
     * etnum holds the typed withdrawal count; show is the account panel that SumbitMyGift opens
     * and Cancal or a successful Sumbit hides.
     */
    @BindView(R.id.etnum)
    EditText etnum;
    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.tvCancal)
    TextView tvCancal;
    @BindView(R.id.tvSumbit)
    TextView tvSumbit;
    @BindView(R.id.etCard)
    EditText etCard;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private int cangetGift=0;
    private int drawalCount;//通过检查的提现数量
    /**
     * 提交小心心提现
     */

    @OnClick(R.id.tvMyWithdrawal)
    public void SumbitMyGift() {
        // An empty field is rejected before parsing.
        if (TextUtils.isEmpty(etnum.getText())) {
            Toast.makeText(this, "请先输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            // Passes only counts of 20 or more that divide by 10: 20 and 30 pass, 25 does not. A
            // non-number or an int overflow throws and reaches the catch below.
            if (Integer.parseInt(etnum.getText().toString()) < 20 ||Integer.parseInt(etnum.getText().toString())%10!=0 ){
                Toast.makeText(this, "数量大于20，且为10的倍数", Toast.LENGTH_SHORT).show();
                return;
            }

            // Compared with cangetGift from the last successful queryWallet.
            if (Integer.parseInt(etnum.getText().toString()) > cangetGift) {
                Toast.makeText(this, "数量不能大于已经拥有的数量", Toast.LENGTH_SHORT).show();
                return;
            }
            drawalCount = Integer.parseInt(etnum.getText().toString());
        }catch (Exception e){
            Toast.makeText(this, "数量输入格式不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        // The account panel opens only after all checks pass; Sumbit then sends the amount that
        // passed them, kept in drawalCount.
        show.setVisibility(View.VISIBLE);


    }

    @OnClick(R.id.tvCancal)
    public void Cancal() {
        // Clearing etnum fires the watcher, which resets the preview to zero.
        show.setVisibility(View.GONE);
        etnum.setText("");
        etCard.setText("");
    }

    @BindView(R.id.rb_alipay)
    AppCompatRadioButton rb_alipay;
    @BindView(R.id.rb_idcad)
    AppCompatRadioButton rb_idcad;

    // 提现方式：2 支付宝，1 银行卡
    private int way = 2;


    /**
     * The radio buttons are set by hand, each click unchecking the other, and way records the code
     * sent to myWithdrawal.
     */
    @OnClick(R.id.rb_idcad)
    public void choicerb_idcad() {
        rb_alipay.setChecked(false);
        rb_idcad.setChecked(true);
        way = 1;
    }
    @OnClick(R.id.rb_alipay)
    public void choiceAlipay() {
        rb_alipay.setChecked(true);
        rb_idcad.setChecked(false);
        way = 2;
    }
    @OnClick(R.id.tvSumbit)
    public void Sumbit() {
        // An account is required before anything is sent.
        if(TextUtils.isEmpty(etCard.getText())){
            Toast.makeText(this, "请先输入提现账号", Toast.LENGTH_SHORT).show();
            return;
        }

        int giftCount;
        try {
            // Only the format is checked here; the 20, multiple-of-10 and owned-count limits are
            // applied in SumbitMyGift before the panel opens, and the amount that passed them is sent.
            giftCount = Integer.parseInt(etnum.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "数量输入格式不合法", Toast.LENGTH_SHORT).show();
            return;
        }

        // drawalCount is sent, not the current text. If etnum was edited after the panel opened,
        // the parse above only rejects text that is no longer a number.
        GiftApi.myWithdrawal(drawalCount, way, etCard.getText().toString(), new ResponseCallback<ResultModel.EmptyObject>() {
            @Override
            public void onSuccess(ResultModel.EmptyObject result) {
                Toast.makeText(WalletActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                // Success refreshes cangetGift and the counters, clears both fields (which resets
                // the preview) and closes the panel. Failure keeps the panel and input so the
                // request can be retried.
                refresh();
                etnum.setText("");
                etCard.setText("");
                show.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(WalletActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
