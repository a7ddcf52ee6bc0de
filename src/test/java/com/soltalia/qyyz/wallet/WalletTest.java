/*
 * Before each test a sender registers, buys 5 of gift 3 and sends them to ME; ME then logs in,
 * gets 300 paid stars and opens the wallet. The tests read views by id through text and grid and
 * act through click, which settles the main looper after each tap. open is called again whenever a
 * test changes the figures through the API instead of through the screen.
 */
package com.soltalia.qyyz.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.user.WalletActivity;
import com.soltalia.qyyz.ui.user.WalletDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet: its figures and gift grids, buying, exchanging, withdrawing and the flow list. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String ME = "13900001101";
    private Backend backend;
    private WalletActivity wallet;

    @Before
    public void setUp() {
        backend = Backend.start();
        // register's result is used as the recipient's mobile; receiveGifts leaves the sender
        // logged in, so ME logs in afterwards.
        Wallets.receiveGifts(backend, "13900001102", Backend.register(ME, "secret1", "Wendy", 2), 3, 5);
        Backend.login(ME, "secret1");
        Wallets.paidStars(backend, 300);
        open("现有300个");
    }

    private void open(String stars) {
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet is ready once the star count shows and the shop grid has its nine gifts.
        Backend.await(() -> text(R.id.tv_wallet_current_gifts).equals(stars) && grid(R.id.gv_gift_list).getCount() == 9);
        Wallets.settle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    private GridView grid(int id) {
        return wallet.findViewById(id);
    }

    private void click(int id) {
        wallet.findViewById(id).performClick();
        Wallets.settle();
    }

    @Test
    public void showsFiguresAndGiftGridsAndFoldsThePanels() {
        assertEquals("累计300个", text(R.id.tv_wallet_total_gifts));
        // 50 is the value of the received gifts: 5 of gift 3 at 10 stars each (the exchange test's
        // purchase of 2 costs 300 − 280 = 20).
        assertEquals("50", text(R.id.tvdrawalcount));
        assertEquals(9, grid(R.id.gv_gift_my).getChildCount());
        click(R.id.rlMyGift);
        assertEquals(View.GONE, wallet.findViewById(R.id.llMyGift).getVisibility());
        click(R.id.rlMyWalletGift);
        assertEquals(View.GONE, wallet.findViewById(R.id.llMyWalletGift).getVisibility());
        click(R.id.rlMyGift);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.llMyGift).getVisibility());
    }

    @Test
    public void buysGiftsWithStarsAfterConfirming() {
        // Three of the gift in cell 1 cost 300 − 285 = 15 stars, 5 each, and then show as "3 x" in
        // the owned grid.
        Wallets.pick(grid(R.id.gv_gift_list), 1, 3);
        click(R.id.tv_buy);
        Wallets.tapDialog("OK");
        Backend.await(() -> text(R.id.tv_wallet_current_gifts).equals("现有285个"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> "3 x".contentEquals(((TextView) grid(R.id.gv_gift_my).getChildAt(1).findViewById(R.id.tv_count)).getText()));
    }

    @Test
    public void tooFewStarsShowsTheServersMessage() {
        // The gift in cell 8 costs more than 300 stars, so the server refuses and the count stays
        // at 300.
        Wallets.pick(grid(R.id.gv_gift_list), 8, 1);
        click(R.id.tv_buy);
        Wallets.tapDialog("OK");
        Backend.await(() -> "小心心数量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("现有300个", text(R.id.tv_wallet_current_gifts));
    }

    @Test
    public void exchangesOwnedGiftsForCash() {
        click(R.id.tv_exchange);
        // Exchanging with nothing picked is refused with this toast.
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        Backend.Result<ResultModel.EmptyObject> buy = new Backend.Result<>();
        // Two of gift 3 cost 20 stars (300 → 280); the wallet is reopened to show them.
        GiftApi.buyGiftsByType(3, 2, buy);
        Backend.await(buy::finished);
        open("现有280个");
        Wallets.pick(grid(R.id.gv_gift_my), 2, 2);
        // Two of the gift in owned cell 2 are worth 2元, which becomes the balance 2.00 after the
        // exchange.
        assertEquals("2元", text(R.id.tv_exchange_cash));
        click(R.id.tv_exchange);
        Wallets.tapDialog("OK");
        Backend.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.await(() -> text(R.id.tv_wallet_balance).equals("2.00"));
    }

    @Test
    public void withdrawsStarsToABankCard() {
        ((TextView) wallet.findViewById(R.id.etnum)).setText("60");
        // 60 is more than the 50 owned, so the withdrawal is refused.
        click(R.id.tvMyWithdrawal);
        assertEquals("数量不能大于已经拥有的数量", ShadowToast.getTextOfLatestToast());
        ((TextView) wallet.findViewById(R.id.etnum)).setText("30");
        // The cash figure follows the typed count: 30 gives 2.94元.
        assertEquals("=提现2.94元", text(R.id.tvCount));
        // The second tap opens the withdrawal panel; choosing the bank card, entering a number and
        // submitting takes the count from 50 to 30 less, 20, and hides the panel.
        click(R.id.tvMyWithdrawal);
        click(R.id.rb_idcad);
        ((TextView) wallet.findViewById(R.id.etCard)).setText("6222020000000000");
        click(R.id.tvSumbit);
        Backend.await(() -> text(R.id.tvdrawalcount).equals("20"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wallet.findViewById(R.id.show).getVisibility());
    }

    @Test
    public void withdrawalThatIsNotAMultipleOfTenIsRefused() {
        ((TextView) wallet.findViewById(R.id.etnum)).setText("25");
        // 25 is not a multiple of 10, so it is refused and the panel stays hidden.
        click(R.id.tvMyWithdrawal);
        assertEquals("数量大于20，且为10的倍数", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wallet.findViewById(R.id.show).getVisibility());
    }

    @Test
    public void walletDetailsListTheFlow() {
        click(R.id.tv_check_walletdetails);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        WalletDetailsActivity details = Robolectric.buildActivity(WalletDetailsActivity.class, next).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler);
        Backend.await(() -> list.getAdapter() != null);
        Wallets.settle();
        // The flow holds two entries, and the 300-star recharge is first, shown as +300.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("充值", ((TextView) list.getChildAt(0).findViewById(R.id.desption)).getText().toString());
        assertEquals("+300", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }
}
