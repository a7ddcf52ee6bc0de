/*
 * Connects a WalletActivity to its layout. The constructor looks up each required view by id under
 * a root view, casts it into the activity's matching field, and attaches debounced click listeners
 * that call activity methods such as buyGift, cashOut or Sumbit. Each view that gets a listener is
 * also kept in a private field of this class, so that unbind can later detach that listener. The
 * expected order is to construct once after the layout exists, then call unbind once; a second
 * unbind throws. A failed lookup or cast throws while constructing, and the exception names the
 * field or method that could not be bound.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

/**
 * Implements Unbinder so the owning activity can release every binding with one unbind call;
 * besides the target, it holds only the views that carry listeners.
 */
public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released, which unbind checks before doing anything.
     */
    private WalletActivity target;

    /**
     * This field and the thirteen below each hold exactly one view whose click listener was set in
     * the constructor, fourteen in all, so unbind can call setOnClickListener(null) on each; views
     * bound only to activity fields are not kept here.
     */
    private View view2131297489;
    private View view2131297466;
    private View view2131297112;
    private View view2131297114;
    private View view2131297473;
    private View view2131297447;
    private View view2131297156;
    private View view2131297157;
    private View view2131297610;
    private View view2131297495;
    private View view2131297496;
    private View view2131297523;
    private View view2131297497;
    private View view2131297498;

    /**
     * Binds against the window's decor view, so every id is searched in the whole window; the
     * activity's content view must already be set, or the first required lookup throws.
     */
    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter is the root searched for every id. Target is final so the anonymous
     * listeners below can capture it, and the activity fields are assigned directly, so they must
     * be visible from this package.
     */
    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // Each pair of calls first finds a view by id under source, throwing with the quoted
        // description if the id is absent. It then casts the view to the field's type and throws
        // in the same way if the layout holds a different widget for that id.
        view = Utils.findRequiredView(source, R.id.gv_gift_my, "field 'mMyGiftView'"); 
        target.mMyGiftView = Utils.castView(view, R.id.gv_gift_my, "field 'mMyGiftView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.gv_gift_list, "field 'mGidtListView'"); 
        target.mGidtListView = Utils.castView(view, R.id.gv_gift_list, "field 'mGidtListView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_cash, "field 'mExchangeCashView'"); 
        target.mExchangeCashView = Utils.castView(view, R.id.tv_exchange_cash, "field 'mExchangeCashView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_stars, "field 'mExchangeStatsView'"); 
        target.mExchangeStatsView = Utils.castView(view, R.id.tv_exchange_stars, "field 'mExchangeStatsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_total_gifts, "field 'mTotalGiftStatsView'"); 
        target.mTotalGiftStatsView = Utils.castView(view, R.id.tv_wallet_total_gifts, "field 'mTotalGiftStatsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_exchange_gifts, "field 'mExchangeGiftStatsView'"); 
        target.mExchangeGiftStatsView = Utils.castView(view, R.id.tv_wallet_exchange_gifts, "field 'mExchangeGiftStatsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_current_gifts, "field 'mCurrentGiftStatsView'"); 
        target.mCurrentGiftStatsView = Utils.castView(view, R.id.tv_wallet_current_gifts, "field 'mCurrentGiftStatsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_red, "field 'mTotalRedStarsView'"); 
        target.mTotalRedStarsView = Utils.castView(view, R.id.tv_wallet_red, "field 'mTotalRedStarsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_balance, "field 'mBalanceView'"); 
        target.mBalanceView = Utils.castView(view, R.id.tv_wallet_balance, "field 'mBalanceView'", TextView.class);
        // The description names both the field and the click method because this one view feeds
        // both; every later view with a listener follows the same find, cast, store, listen
        // pattern.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mBuyView' and method 'buyGift'"); 
        target.mBuyView = Utils.castView(view, R.id.tv_buy, "field 'mBuyView'", TextView.class);
        // Stored so that unbind can detach the listener set on the next line.
        view2131297489 = view;
        // DebouncingOnClickListener forwards clicks to doClick and ignores further clicks that
        // arrive before it re-enables itself on the main thread, so a fast double tap reaches
        // buyGift once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyGift();
            }
        });
        // rl_back is bound as a field only; no click listener is attached to it here, so any back
        // handling must be set by the activity itself.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back'"); 
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.llMyGift, "field 'llMyGift'"); 
        target.llMyGift = Utils.castView(view, R.id.llMyGift, "field 'llMyGift'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivMyGift, "field 'ivMyGift'"); 
        target.ivMyGift = Utils.castView(view, R.id.ivMyGift, "field 'ivMyGift'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivMyWalletGift, "field 'ivMyWalletGift'"); 
        target.ivMyWalletGift = Utils.castView(view, R.id.ivMyWalletGift, "field 'ivMyWalletGift'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llMyWalletGift, "field 'llMyWalletGift'"); 
        target.llMyWalletGift = Utils.castView(view, R.id.llMyWalletGift, "field 'llMyWalletGift'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvlove, "field 'tvlove'"); 
        target.tvlove = Utils.castView(view, R.id.tvlove, "field 'tvlove'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvdividend, "field 'tvdividend'"); 
        target.tvdividend = Utils.castView(view, R.id.tvdividend, "field 'tvdividend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvhasbox, "field 'tvhasbox'"); 
        target.tvhasbox = Utils.castView(view, R.id.tvhasbox, "field 'tvhasbox'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvoverduebox, "field 'tvoverduebox'"); 
        target.tvoverduebox = Utils.castView(view, R.id.tvoverduebox, "field 'tvoverduebox'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvcommission, "field 'tvcommission'"); 
        target.tvcommission = Utils.castView(view, R.id.tvcommission, "field 'tvcommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvreward, "field 'tvreward'"); 
        target.tvreward = Utils.castView(view, R.id.tvreward, "field 'tvreward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvgiftnum, "field 'tvgiftnum'"); 
        target.tvgiftnum = Utils.castView(view, R.id.tvgiftnum, "field 'tvgiftnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvsendnum, "field 'tvsendnum'"); 
        target.tvsendnum = Utils.castView(view, R.id.tvsendnum, "field 'tvsendnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvmygift, "field 'tvmygift'"); 
        target.tvmygift = Utils.castView(view, R.id.tvmygift, "field 'tvmygift'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvdrawalcount, "field 'tvdrawalcount'"); 
        target.tvdrawalcount = Utils.castView(view, R.id.tvdrawalcount, "field 'tvdrawalcount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvdrawalmoney, "field 'tvdrawalmoney'"); 
        target.tvdrawalmoney = Utils.castView(view, R.id.tvdrawalmoney, "field 'tvdrawalmoney'", TextView.class);
        // Clicking tvMyWithdrawal calls SumbitMyGift, while tvSumbit further down calls the
        // separate Sumbit handler.
        view = Utils.findRequiredView(source, R.id.tvMyWithdrawal, "field 'tvMyWithdrawal' and method 'SumbitMyGift'"); 
        target.tvMyWithdrawal = Utils.castView(view, R.id.tvMyWithdrawal, "field 'tvMyWithdrawal'", TextView.class);
        view2131297466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SumbitMyGift();
            }
        });
        view = Utils.findRequiredView(source, R.id.show, "field 'show'"); 
        target.show = Utils.castView(view, R.id.show, "field 'show'", LinearLayout.class);
        // Each radio button routes its click to its own handler, choiceAlipay or choicerb_idcad,
        // and the listener fires on every click, including a click on a button that is already
        // checked.
        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay' and method 'choiceAlipay'"); 
        target.rb_alipay = Utils.castView(view, R.id.rb_alipay, "field 'rb_alipay'", AppCompatRadioButton.class);
        view2131297112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceAlipay();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_idcad, "field 'rb_idcad' and method 'choicerb_idcad'"); 
        target.rb_idcad = Utils.castView(view, R.id.rb_idcad, "field 'rb_idcad'", AppCompatRadioButton.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choicerb_idcad();
            }
        });
        // tvSumbit and tvCancal both keep activity fields and also get listeners that call Sumbit
        // and Cancal.
        view = Utils.findRequiredView(source, R.id.tvSumbit, "field 'tvSumbit' and method 'Sumbit'"); 
        target.tvSumbit = Utils.castView(view, R.id.tvSumbit, "field 'tvSumbit'", TextView.class);
        view2131297473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Sumbit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancal, "field 'tvCancal' and method 'Cancal'"); 
        target.tvCancal = Utils.castView(view, R.id.tvCancal, "field 'tvCancal'", TextView.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Cancal();
            }
        });
        view = Utils.findRequiredView(source, R.id.etCard, "field 'etCard'"); 
        target.etCard = Utils.castView(view, R.id.etCard, "field 'etCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCount, "field 'tvCount'"); 
        target.tvCount = Utils.castView(view, R.id.tvCount, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etnum, "field 'etnum'"); 
        target.etnum = Utils.castView(view, R.id.etnum, "field 'etnum'", EditText.class);
        // From here on, views are bound only for their click method and have no activity field, so
        // this class's field is the only reference kept for later unbinding.
        view = Utils.findRequiredView(source, R.id.rlMyGift, "method 'MyGiftShow'"); 
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyGiftShow();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMyWalletGift, "method 'MyGiftWALLETShow'"); 
        view2131297157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyGiftWALLETShow();
            }
        });
        // tv_recharge, tv_exchange, tv_check_bills and tv_check_walletdetails each forward a click
        // to one activity method: recharge, exchange, bills and WalletDatils.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'"); 
        view2131297610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cash_out, "method 'cashOut'"); 
        view2131297495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cashOut();
            }
        });
        // tv_cash_out2 calls the same cashOut handler as tv_cash_out, yet it has its own listener
        // and its own field, and unbind detaches both.
        view = Utils.findRequiredView(source, R.id.tv_cash_out2, "method 'cashOut'"); 
        view2131297496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cashOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'exchange'"); 
        view2131297523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_bills, "method 'bills'"); 
        view2131297497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bills();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_walletdetails, "method 'WalletDatils'"); 
        view2131297498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WalletDatils();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // A null target means an earlier unbind already ran, so a second call throws instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the bindings as released before any view field is
        // touched.
        this.target = null;

        // Nulls every activity field the constructor set, so the activity no longer holds these
        // views; method-only views never had an activity field and are skipped.
        target.mMyGiftView = null;
        target.mGidtListView = null;
        target.mExchangeCashView = null;
        target.mExchangeStatsView = null;
        target.mTotalGiftStatsView = null;
        target.mExchangeGiftStatsView = null;
        target.mCurrentGiftStatsView = null;
        target.mTotalRedStarsView = null;
        target.mBalanceView = null;
        target.mBuyView = null;
        target.rl_back = null;
        target.llMyGift = null;
        target.ivMyGift = null;
        target.ivMyWalletGift = null;
        target.llMyWalletGift = null;
        target.tvlove = null;
        target.tvdividend = null;
        target.tvhasbox = null;
        target.tvoverduebox = null;
        target.tvcommission = null;
        target.tvreward = null;
        target.tvgiftnum = null;
        target.tvsendnum = null;
        target.tvmygift = null;
        target.tvdrawalcount = null;
        target.tvdrawalmoney = null;
        target.tvMyWithdrawal = null;
        target.show = null;
        target.rb_alipay = null;
        target.rb_idcad = null;
        target.tvSumbit = null;
        target.tvCancal = null;
        target.etCard = null;
        target.tvCount = null;
        target.etnum = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // captured, and nulling the field then lets this object let go of the view.
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
        view2131297466.setOnClickListener(null);
        view2131297466 = null;
        view2131297112.setOnClickListener(null);
        view2131297112 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
        view2131297473.setOnClickListener(null);
        view2131297473 = null;
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
        view2131297157.setOnClickListener(null);
        view2131297157 = null;
        view2131297610.setOnClickListener(null);
        view2131297610 = null;
        view2131297495.setOnClickListener(null);
        view2131297495 = null;
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
        view2131297523.setOnClickListener(null);
        view2131297523 = null;
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
    }
}
