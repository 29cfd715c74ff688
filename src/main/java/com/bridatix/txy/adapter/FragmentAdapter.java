package com.bridatix.txy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

//ViewPager 页面适配器
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    /**
     * Only the page on screen is resumed, so each fragment's lazyLoad runs when its page is first
     * shown.
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
