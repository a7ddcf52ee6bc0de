/*
 * Hosts the five main pages in a ViewPager and keeps it in step with a bottom RadioGroup. Checking
 * a tab moves the pager, and swiping the pager checks the matching tab. TAB_IDS ties each tab to
 * its page index, so its order must match the switch in getItem.
 */
package com.soltalia.qyyz.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.ui.home.HomeFragment;
import com.soltalia.qyyz.ui.message.MessageFragment;
import com.soltalia.qyyz.ui.shaishai.ShaiShaiFragment;
import com.soltalia.qyyz.ui.user.MineFragment;
import com.soltalia.qyyz.ui.vip.VipFragment;

/**
 * 主界面：首页、晒晒、VIP、消息、我的 五个页面，底部标签切换
 */
public class MainActivity extends BaseActivity {

    /**
     * The bottom tabs, in page order.
     */
    private static final int[] TAB_IDS = {R.id.rb_tab_home, R.id.rb_tab_shaishai, R.id.rb_tab_vip,
            R.id.rb_tab_message, R.id.rb_tab_mine};

    private ViewPager mViewPager;

    private RadioGroup mTabGroup;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initBindView() {
        mViewPager = findViewById(R.id.vp_main);
        mTabGroup = findViewById(R.id.rg_main_tab);
        // All five pages stay created: a tab loads when it is first shown (BaseFragment's
        // setUserVisibleHint) and its views must exist by then.
        mViewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        // FragmentPagerAdapter calls getItem only when a page has no fragment yet; positions 0 to
        // 3 map to the first four tabs, and 4 maps to the last.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new ShaiShaiFragment();
                    case 2:
                        return new VipFragment();
                    case 3:
                        return new MessageFragment();
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        // Checks the first tab to match the pager's start page, 0.
        mTabGroup.check(TAB_IDS[0]);
    }

    @Override
    public void bindListener() {
        mTabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Finds the page index of the checked tab; setCurrentItem without smooth scrolling
            // jumps straight there.
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    mViewPager.setCurrentItem(i, false);
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking a tab that is already checked fires no change, so the two listeners
                // stop after one round.
                mTabGroup.check(TAB_IDS[position]);
            }
        });
    }
}
