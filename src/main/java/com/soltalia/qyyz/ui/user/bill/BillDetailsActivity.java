/*
 * Hosts a ViewPager of bill pages and a back button that closes the screen. The layout comes from
 * getLayoutResID, and bindListener does all the wiring. It sets the pager's offscreen limit and a
 * fade transformer, and installs a FragmentPagerAdapter whose getItem delegates to newFragment.
 * newFragment creates each page fragment on its first request and returns the cached instance
 * after that. The number of pages comes from FRAGMENT_SIZE.
 */
package com.soltalia.qyyz.ui.user.bill;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.FadeInOutPageTransformer;
import com.soltalia.qyyz.ui.base.BaseActivity;

public class BillDetailsActivity extends BaseActivity{

    /**
     * Pairs each page with its pager index; the values match the cases handled in newFragment.
     */
    enum Page {
        PayOrder(0),
        CollectGift(1);

        private int position;
        Page(int position) {
            this.position = position;
        }
        public int value(){
            return position;
        }
    }

    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.rlback)
    RelativeLayout rlback;


    /**
     * Serves both as the adapter's page count and as the offscreen page limit; with 1, getItem is
     * asked for position 0 only.
     */
    private final int FRAGMENT_SIZE = 1;
    private PayOrderDetailsFragment mPayOrderDetailsFragment;
    private CollectGiftFragment mCollectGiftFragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bills;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBindView() {

    }

    @Override
    public void bindListener() {
        mViewPager.setOffscreenPageLimit(FRAGMENT_SIZE);
        mViewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Goes through newFragment, so a position requested again by the adapter gets the
                // same fragment object.
                return newFragment(position);
            }

            @Override
            public int getCount() {
                return FRAGMENT_SIZE;
            }
        });
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity is the only action of the back area.
                BillDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Creates the fragment for position 0 or 1 on first request and caches it in a field, so later
     * calls return the same instance; any other position yields null.
     */
    private Fragment newFragment(int position) {
        switch (position) {
            case 0:
                if (mPayOrderDetailsFragment == null) {
                    mPayOrderDetailsFragment = new PayOrderDetailsFragment();
                }
                return mPayOrderDetailsFragment;
            case 1:
                if (mCollectGiftFragment == null) {
                    mCollectGiftFragment = new CollectGiftFragment();
                }
                return mCollectGiftFragment;


        }
        return null;
    }
}
