/*
 * Hosts a system page and a wallet page in a ViewPager, with a two-tab header above it. The header
 * and the pager are kept in step in both directions. A tab click goes through switchTab, which
 * recolors the tabs and moves the pager, and a swipe calls switchTab for the selected page. The
 * base class supplies the layout through getLayoutResID and calls the setup methods. bindListener
 * needs the bound views to be in place.
 */
package com.soltalia.qyyz.ui.message;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.FadeInOutPageTransformer;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.ui.user.SystemPageFragment;
import com.soltalia.qyyz.ui.user.WalletPageFragment;

public class SystemActivity extends BaseActivity {
    @BindView(R.id.tvwallet)
    TextView tvwallet;
    @BindView(R.id.vwallet)
    View vwallet;
    @BindView(R.id.tvsystem)
    TextView tvsystem;
    @BindView(R.id.vsystem)
    View vsystem;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    /**
     * Page count, also used as the offscreen limit, so both pages stay alive once created.
     */
    private final int FRAGMENT_SIZE = 2;
    private WalletPageFragment walletPageFragment;
    private SystemPageFragment systemPageFragment;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_system;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void bindListener() {
        // Highlights the system tab so the header matches page 0, which is the page the pager
        // shows first.
        switchTab(R.id.llSystem);
        mViewPager.setOffscreenPageLimit(FRAGMENT_SIZE);
        mViewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newFragment(position);
            }

            @Override
            public int getCount() {
                return FRAGMENT_SIZE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to llSystem and position 1 to llwater, matching the order in
                // newFragment.
                switch (position) {
                    case 0:
                        switchTab(R.id.llSystem);
                        break;
                    case 1:
                        switchTab(R.id.llwater);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.llSystem, R.id.llwater})
    public void messageTab(View view) {
        // The tab's own id goes straight to switchTab, so llSystem shows page 0 and llwater shows
        // page 1.
        switchTab(view.getId());
    }

    private void switchTab(@IdRes int tabId) {
        // Both tabs are first reset to the default color with their underlines hidden, then only
        // the chosen tab is highlighted. An unknown id leaves both tabs reset and does not move
        // the pager.
        tvwallet.setTextColor(0xFF333333);
        vwallet.setBackgroundColor(0xFF333333);
        tvsystem.setTextColor(0xFF333333);
        vsystem.setBackgroundColor(0xFF333333);
        vwallet.setVisibility(View.INVISIBLE);
        vsystem.setVisibility(View.INVISIBLE);
        switch (tabId) {
            case R.id.llSystem:
                tvsystem.setTextColor(0xFFE95E7D);
                vsystem.setBackgroundColor(0xFFE95E7D);
                vsystem.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.llwater:
                tvwallet.setTextColor(0xFFE95E7D);
                vwallet.setBackgroundColor(0xFFE95E7D);
                mViewPager.setCurrentItem(1);
                vwallet.setVisibility(View.VISIBLE);
                break;

        }
    }
    @OnClick(R.id.rlback)
    public void close() {
        finish();
    }
    /**
     * Fragments are created on first request and reused afterwards, so getItem returns the same
     * instance for a position. Any position other than 0 or 1 returns null.
     */
    private Fragment newFragment(int position) {
        switch (position) {
            case 0:
                if (systemPageFragment == null) {
                    systemPageFragment = new SystemPageFragment();
                }
                return systemPageFragment;
            case 1:
                if (walletPageFragment == null) {
                    walletPageFragment = new WalletPageFragment();
                }
                return walletPageFragment;
            default:
                return null;
        }
    }

}
