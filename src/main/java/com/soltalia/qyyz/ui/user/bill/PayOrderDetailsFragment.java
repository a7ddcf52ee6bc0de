/*
 * Lists the user's pay orders in a refreshable RecyclerView, filtered by one of three tabs, and
 * lets the user pay an unpaid order. CurrentPostion holds the selected tab and mPage the next page
 * to request; both feed every PayApi.queryOrders call. Tab clicks and pull-to-refresh go through
 * load(true), which restarts at page 1, while load-more goes through load(false). Paying from a
 * row stores its index in mSelectPosition, so onActivityResult can mark that row paid.
 * initBindView must run before bindListener, because bindListener uses the adapter created in
 * initBindView.
 */
package com.soltalia.qyyz.ui.user.bill;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.net.api.PayApi;
import com.soltalia.qyyz.ui.adapter.PayOrderAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.ui.user.PayActivity;

import java.util.List;

public class PayOrderDetailsFragment extends BaseFragment {

    @BindView(R.id.rv_refresh)
    RefreshView mRefreshView;
    @BindView(R.id.rl_list)
    RecyclerView mOrdesView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;

    PayOrderAdapter mPayOrderAdapter;
    /**
     * Next page number for load-more; it starts at 1 and goes up by one after each non-empty
     * result.
     */
    int mPage = 1;
    /**
     * The selected tab, from 1 to 3, sent as the second query argument.
     */
    private int CurrentPostion  = 1;
    /**
     * Adapter index of the order sent to PayActivity, read back in onActivityResult.
     */
    int mSelectPosition;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_collect_gift;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBindView() {
        //订单列表布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        mOrdesView.setLayoutManager(manager);
        //订单列表
        mPayOrderAdapter = new PayOrderAdapter(null);
        mOrdesView.setAdapter(mPayOrderAdapter);
        // Highlights the first tab and, through load(true), posts a page-1 query that runs after
        // this method returns, so the direct query below is issued before it.
        setTab(CurrentPostion);

        // Shares mPage with load, so a non-empty result here moves it on, e.g. from 1 to 2. When the
        // refresh's page 1 is already shown, this answer is dropped rather than added twice.
        PayApi.queryOrders(mPage, CurrentPostion, new ResponseCallback<List<PayOrder>>() {
            @Override
            public void onSuccess(List<PayOrder> data) {
                if (mPayOrderAdapter.getItemCount() > 0) return;
                if(data != null && data.size() > 0){
                    mPage++;
                    mPayOrderAdapter.add(data);
                }else{
                    // An empty first page only shows a notice, and mPage stays at 1.
                    Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int resultCode, String message, Throwable e) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing, so the same list is not
                // reloaded.
                if (CurrentPostion == 1) {
                    return;
                }
                CurrentPostion = 1;
                setTab(CurrentPostion);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CurrentPostion == 2) {
                    return;
                }
                CurrentPostion = 2;
                setTab(CurrentPostion);
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CurrentPostion == 3) {
                    return;
                }
                CurrentPostion = 3;
                setTab(CurrentPostion);
            }
        });
    }

    @Override
    public void bindListener() {
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pulling down always restarts from page 1 of the current tab.
                load(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                load(false);
            }
        });

        mPayOrderAdapter.setOnPayStatusClickListener((position -> {
            PayOrder payOrder = mPayOrderAdapter.getItemObject(position);
            // Only orders with status 1 open the pay prompt; taps on other rows are ignored.
            if (payOrder.getStatus() != 1) {
                return;
            }
            EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "提示：", "该订单尚未支付，是否继续支付？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {

                }

                @Override
                public void doOkAction() {
                    // The position is stored only on confirm, so cancelling keeps the previous
                    // selection.
                    mSelectPosition = position;
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra(PayActivity.ORDER_INFO, payOrder);
                    PayOrderDetailsFragment.this.startActivityForResult(intent, PayActivity.RequestCode);
                }
            }).show();
        }));
    }

    /**
     * Queries one page for the current tab, then updates the list and the refresh indicator. The
     * request is posted to a Handler on the calling thread's looper, so it starts only after the
     * current message finishes. A refresh asks for page 1 and load-more asks for mPage. For
     * example, after a refresh that returns rows mPage is 2, and each later non-empty load-more
     * requests mPage and raises it to 3, then 4.
     */
    private void load(boolean isRefresh){
        new Handler().post(() -> PayApi.queryOrders(
                isRefresh ? 1 : mPage, CurrentPostion,
                new ResponseCallback<List<PayOrder>>() {
                    @Override
                    public void onSuccess(List<PayOrder> data) {
                        if (data == null || data.size() == 0) {
                            Toast.makeText(getContext(), "无更多数据了", Toast.LENGTH_SHORT).show();
                        }
                        // A refresh resets paging and clears the list even when the new result is
                        // empty, so an empty tab shows no rows from before.
                        if (isRefresh) {
                            mPage = 1;
                            mPayOrderAdapter.clear();
                            mRefreshView.stopRefresh();
                        } else {
                            mRefreshView.stopLoadMore();
                        }
                        // Empty results stop here and leave mPage unchanged, so the next load-more
                        // asks for the same page again.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        mPage++;
                        mPayOrderAdapter.add(data);

                    }

                    @Override
                    public void onFailure(int resultCode, String message, Throwable e) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        // After a failure the list and mPage keep their earlier values; only the
                        // matching indicator is stopped.
                        if (isRefresh) {
                            mRefreshView.stopRefresh();
                        } else {
                            mRefreshView.stopLoadMore();
                        }
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other requests are ignored, as are results where PayActivity did not return
        // its ResultCode.
        if (requestCode == PayActivity.RequestCode && resultCode == PayActivity.ResultCode) {
            // A missing PAY_RESULT reads as -1, which is not treated as success.
            int payResult = data.getIntExtra(PayActivity.PAY_RESULT, -1);
            if (payResult == 1) {//支付成功
                mPayOrderAdapter.updatePaySuccess(mSelectPosition);
            }
        }
    }
    /**
     * Greys all three tabs and hides their underlines, then highlights only tab pos; a pos outside
     * 1 to 3 leaves all three grey. It ends with load(true) so the list is fetched again for the
     * tab.
     */
    private void setTab(int pos) {
        tv1.setTextColor(0xff666666);
        v1.setBackgroundColor(0xff666666);
        tv2.setTextColor(0xff666666);
        v2.setBackgroundColor(0xff666666);
        tv3.setTextColor(0xff666666);
        v3.setBackgroundColor(0xff666666);

        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
        if (pos == 1) {
            tv1.setTextColor(0xffe95e7d);
            v1.setBackgroundColor(0xffe95e7d);
            v1.setVisibility(View.VISIBLE);
        } else if (pos == 2) {
            tv2.setTextColor(0xffe95e7d);
            v2.setBackgroundColor(0xffe95e7d);
            v2.setVisibility(View.VISIBLE);
        }else if (pos == 3) {
            tv3.setTextColor(0xffe95e7d);
            v3.setBackgroundColor(0xffe95e7d);
            v3.setVisibility(View.VISIBLE);

        }
        load(true);
    }
}
