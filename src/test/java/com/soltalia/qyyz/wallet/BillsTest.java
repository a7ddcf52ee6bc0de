/*
 * Sets up one user with eleven unpaid 60-star orders and one paid 300-star order, opens the bill
 * list from the wallet's button, and checks paging, the status tabs and paying an unpaid order
 * again. Each test first calls settle so the rows that have arrived are laid out before any tap or
 * scroll. The counts that are awaited come only from orders that setUp and the tests create.
 */
package com.soltalia.qyyz.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.user.PayActivity;
import com.soltalia.qyyz.ui.user.WalletActivity;
import com.soltalia.qyyz.ui.user.bill.BillDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The bills: orders by status, with refresh and load-more, and paying an unpaid one again. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    private Backend backend;
    private BillDetailsActivity bills;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = Backend.start();
        Backend.login(Backend.register("13900001301", "secret1", "Bill", 1), "secret1");
        // Eleven orders are left unpaid, one more than the ten the first page is awaited with, so
        // load-more has exactly one row to add (10 → 11).
        for (int i = 0; i < 11; i++) {
            Backend.Result<PayOrder> order = new Backend.Result<>();
            GiftApi.createRechargeStarsOrder(60, 1, order);
            Backend.await(order::finished);
        }
        // A single paid order gives the second tab one row.
        Wallets.paidStars(backend, 300);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Wallets.click(wallet.findViewById(R.id.tv_check_bills));
        // The bills screen is built from the intent the wallet's button started, so it receives
        // whatever extras the wallet put there.
        bills = Robolectric.buildActivity(BillDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        list = bills.findViewById(R.id.rl_list);
        // The first page holds ten of the eleven unpaid orders.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsOrdersByStatusWithRefreshAndLoadMore() {
        Wallets.settle();
        // The list is scrolled to its last loaded row before the upward drag (negative dy starts
        // near the bottom), which asks for the next page.
        list.scrollToPosition(9);
        Wallets.settle();
        Wallets.drag(bills.findViewById(R.id.rv_refresh), -600);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);

        Wallets.click(bills.findViewById(R.id.ll2));
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已支付", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        // A second paid order shows in the list only after a pull-down refresh, taking the tab
        // from 1 row to 2.
        Wallets.paidStars(backend, 60);
        Wallets.drag(bills.findViewById(R.id.rv_refresh), 600);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        // No order with this tab's status exists, so the list empties.
        Wallets.click(bills.findViewById(R.id.ll3));
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anUnpaidOrderCanBePaidAgain() {
        Wallets.settle();
        Wallets.click(list.getChildAt(0).findViewById(R.id.tv_order_status));
        Wallets.tapDialog("OK");
        ShadowActivity.IntentForResult pay = shadowOf(bills).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        PayOrder order = (PayOrder) pay.intent.getSerializableExtra(PayActivity.ORDER_INFO);
        // Status 1 is the unpaid status, the same value PayTest queries for orders that are not
        // yet paid; 60 stars are priced at 6.00.
        assertEquals(1, order.getStatus());
        assertEquals("6.00", ((TextView) Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get()
                .findViewById(R.id.tv_pay_money)).getText().toString());
    }
}
