/*
 * Drives the wallet → recharge → pay chain, building each screen with Robolectric from the intent
 * the previous screen started and taking that intent with next. Orders created here stay unpaid
 * unless backend.server.markPaid is called, so the Alipay and WeChat attempts end with the "支付失败"
 * toast. The last test marks its order paid and then hands a successful WeChat pay response to
 * WXPayEntryActivity by hand to reach the success path. orders(status) reads orders back through
 * PayApi, with 1 used for unpaid and 2 for paid.
 */
package com.soltalia.qyyz.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.PayApi;
import com.soltalia.qyyz.ui.user.PayActivity;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.user.WalletActivity;
import com.soltalia.qyyz.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Recharge (star packages, VIP types) and paying the order, which stays unpaid unless a test marks it paid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        Backend.login(Backend.register("13900001201", "secret1", "Paula", 2), "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Intent next(Activity from) {
        // A screen may start the next activity only after a network answer, so this waits until
        // one is recorded; peek leaves the intent in place and get then takes it, so each started
        // intent is returned once.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static PayOrder order(Intent pay) {
        return (PayOrder) pay.getSerializableExtra(PayActivity.ORDER_INFO);
    }

    /** The wallet's 充值 opens the recharge screen. */
    private RechargeActivity recharge(WalletActivity wallet) {
        Wallets.click(wallet.findViewById(R.id.tv_recharge));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(wallet)).setup().get();
        // Settling lets the recharge screen's first load fill its lists before a test taps a row.
        Wallets.settle();
        return recharge;
    }

    private PayActivity pay(Intent intent) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Wallets.settle();
        return pay;
    }

    private List<PayOrder> orders(int status) {
        Backend.Result<List<PayOrder>> orders = new Backend.Result<>();
        // Only page 1 is read; each test makes at most one order, so that page holds all of them.
        PayApi.queryOrders(1, status, orders);
        Backend.await(orders::finished);
        return orders.data.get();
    }

    /** Taps the price of the first star package (60 小心心 for 6 元); answers PayActivity's intent. */
    private static Intent starPackage(RechargeActivity recharge) {
        ((RecyclerView) recharge.findViewById(R.id.rv_recharge_type)).getChildAt(0).findViewById(R.id.tv_price).performClick();
        // The order is made on the server before PayActivity is started, so the wait covers that
        // round trip.
        return next(recharge);
    }

    @Test
    public void aStarPackageOpensPayWithItsOrder() {
        RechargeActivity recharge = recharge(Robolectric.buildActivity(WalletActivity.class).setup().get());
        Intent intent = starPackage(recharge);
        // The first package is 60 stars, which gives an order of 6.00.
        assertEquals("6.00", order(intent).getMoney());
        assertEquals("6.00", ((TextView) pay(intent).findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void aVipTypeOpensPayWithItsOrder() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ViewGroup types = recharge.findViewById(R.id.gv_vip_recharge_type);
        // The three VIP types arrive from the server; the second cell (index 1) is type 2 with a
        // price of 88.00.
        Backend.await(() -> types.getChildCount() == 3);
        types.getChildAt(1).performClick();
        PayOrder order = order(next(recharge));
        assertEquals(2, order.getType());
        assertEquals("88.00", order.getMoney());
    }

    /** A star package's count goes down to zero (its selector's lower bound) and back up. */
    @Test
    public void aStarPackagesCountGoesDownToZero() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Wallets.settle();
        // The second package row starts at a count of 1; its price is count × 30, so decreasing
        // gives 0 × 30 = ¥0, and increasing gives 1 × 30 = ¥30.
        ViewGroup row = (ViewGroup) ((RecyclerView) recharge.findViewById(R.id.rv_recharge_type)).getChildAt(1);
        TextView count = row.findViewById(com.soltalia.common.R.id.etAmount), price = row.findViewById(R.id.tv_price);
        Wallets.click(row.findViewById(com.soltalia.common.R.id.btnDecrease));
        assertEquals("0 ¥0", count.getText() + " " + price.getText());
        Wallets.click(row.findViewById(com.soltalia.common.R.id.btnIncrease));
        assertEquals("1 ¥30", count.getText() + " " + price.getText());
    }

    private PayActivity payStars() {
        Backend.Result<PayOrder> order = new Backend.Result<>();
        // The order is created through the API instead of the recharge screen and passed in
        // ORDER_INFO, the extra that order() reads from RechargeActivity's intent.
        GiftApi.createRechargeStarsOrder(60, 1, order);
        Backend.await(order::finished);
        return pay(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra(PayActivity.ORDER_INFO, order.data.get()));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        PayActivity pay = payStars();
        // No pay type is tapped first, so the screen's preselected type is used.
        Wallets.click(pay.findViewById(R.id.tv_pay_enter));
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed attempt leaves exactly one unpaid order and no paid one.
        assertEquals(1, orders(1).size());
        assertEquals(0, orders(2).size());
    }

    @Test
    public void wechatPayAnswersUnpaidAndTheOrderStaysUnpaid() {
        PayActivity pay = payStars();
        Wallets.click(pay.findViewById(R.id.rl_pay_type_wx));
        Wallets.click(pay.findViewById(R.id.tv_pay_enter));
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing WeChat stores "wechat" as the order's pay type, even though the order stays
        // unpaid.
        assertEquals("wechat", orders(1).get(0).getPayType());
    }

    @Test
    public void payingWithNoOrderIsRefused() {
        // Without an ORDER_INFO extra the screen shows a toast and finishes during setup.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anOrderATestMarksPaidRunsTheSuccessPath() {
        ActivityController<WalletActivity> walletScreen = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = walletScreen.get();
        RechargeActivity recharge = recharge(wallet);
        Intent intent = starPackage(recharge);
        PayActivity pay = pay(intent);
        Wallets.click(pay.findViewById(R.id.rl_pay_type_wx));
        Wallets.click(pay.findViewById(R.id.tv_pay_enter));
        // At this point the order exists with the WeChat pay type but is still unpaid.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // the billing service takes the money, then the WeChat app answers the app's pay entry
        assertTrue(backend.server.markPaid(order(intent).getOid()));
        // The response is written into a Bundle together with the WeChat SDK's message token,
        // which MMessageActV2 sends as an activity start aimed at the app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the started activity, so it is built from that intent here, and
        // its setup handles the response.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Wallets.settle();

        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // The default of 0 lets the assert tell a missing PAY_RESULT apart from the success value
        // 1.
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra(PayActivity.PAY_RESULT, 0));
        assertTrue(recharge.isFinishing());
        // Pausing and resuming makes the wallet load its figures again, which now include the 60
        // paid stars.
        walletScreen.pause().resume();
        Backend.await(() -> "现有60个".contentEquals(((TextView) wallet.findViewById(R.id.tv_wallet_current_gifts)).getText()));
    }
}
