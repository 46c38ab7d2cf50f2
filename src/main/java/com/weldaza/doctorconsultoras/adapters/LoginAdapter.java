/*
 * ViewPager adapter that reports no pages. Its only logic is a page width fraction worked out from
 * two dimension resources and the pager's width.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.weldaza.doctorconsultoras.R;

public class LoginAdapter extends FragmentStatePagerAdapter {
    private float factor;

    public LoginAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        // The width fraction is 1 - (folded_size + folded_label_padding) / pager width; for
        // example, 100 + 20 px on a 600 px pager gives 1 - 0.2 = 0.8.
        factor=1.0f-((pager.getResources().getDimension(R.dimen.folded_size)+
                pager.getResources().getDimension(R.dimen.folded_label_padding))
                /pager.getWidth());
    }

    @Override
    public int getCount() {
        // With zero pages, the pager has no position for which to request getItem.
        return(0);
    }

    @Override
    public Fragment getItem(int position) {
        return(null);
    }

    @Override
    public float getPageWidth(int position){
        return(factor);
    }
}
