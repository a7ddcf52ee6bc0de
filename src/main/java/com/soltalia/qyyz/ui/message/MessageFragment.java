package com.soltalia.qyyz.ui.message;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.FadeInOutPageTransformer;
import com.soltalia.qyyz.ui.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    //我的好友
    @BindView(R.id.tv_msg_my_friends)
    TextView mFriendsTabView;
    //我的关注
    @BindView(R.id.tv_msg_my_concern)
    TextView mMyFocusTabView;
    //关注我的
    @BindView(R.id.tv_msg_concern_me)
    TextView mFocusMeTabView;

    /**
     * Cached so the pager adapter gets the same instance each time it asks for a position.
     */
    private MyFriendsFragment mMyFriendsFragment;
    private FocusMeFragment mFocusMeFragment;
    private MyFocusFragment mMyFocusFragment;

    /**
     * Page count used by both the adapter and the offscreen page limit.
     */
    private final int FRAGMENT_SIZE = 3;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initBindView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        // With a limit of 3 and only 3 pages, every page stays attached once created, so switching
        // tabs does not tear down a list.
        mViewPager.setOffscreenPageLimit(FRAGMENT_SIZE);
        mViewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                switch (position) {
                    case 0:
                        switchTab(R.id.tv_msg_my_friends);
                        break;
                    case 1:
                        switchTab(R.id.tv_msg_my_concern);
                        break;
                    case 2:
                        switchTab(R.id.tv_msg_concern_me);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class IMPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return false;
        }
    }

    @OnClick({R.id.tv_msg_my_friends, R.id.tv_msg_my_concern, R.id.tv_msg_concern_me})
    public void messageTab(View v) {
        // The tab views' IDs are the cases switchTab handles, so the clicked view's ID is passed
        // straight through.
        switchTab(v.getId());
    }

    private void switchTab(@IdRes int id) {
        // All three tabs are first reset to their unselected drawables, so at most one is
        // highlighted afterwards. An unknown id leaves all three unselected and the page
        // unchanged.
        mFriendsTabView.setBackgroundResource(R.drawable.shape_profile_my);
        mMyFocusTabView.setBackgroundResource(R.drawable.shape_my_focus);
        mFocusMeTabView.setBackgroundResource(R.drawable.shape_profile_spouse_condition);

        switch (id) {
            case R.id.tv_msg_my_friends:
                mFriendsTabView.setBackgroundResource(R.drawable.shape_profile_my_selected);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_msg_my_concern:
                mMyFocusTabView.setBackgroundResource(R.drawable.shape_my_focus_selected);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_msg_concern_me:
                mFocusMeTabView.setBackgroundResource(R.drawable.shape_profile_spouse_condition_selected);
                mViewPager.setCurrentItem(2);
                break;
        }

    }

    private Fragment newFragment(int position) {
        // Positions outside 0 to 2 return null. getCount keeps the pager within that range.
        Fragment result = null;
        switch (position) {
            case 0:
                if (mMyFriendsFragment == null) {
                    mMyFriendsFragment = new MyFriendsFragment();
                }
                result = mMyFriendsFragment;
                break;
            case 1:
                if (mMyFocusFragment == null) {
                    mMyFocusFragment = new MyFocusFragment();
                }
                result = mMyFocusFragment;
                break;
            case 2:
                if (mFocusMeFragment == null) {
                    mFocusMeFragment = new FocusMeFragment();
                }
                result = mFocusMeFragment;
                break;
        }
        return result;
    }
}
