// Stand-in for InfiniteCycleViewPager's horizontal pager, which no registry serves: a plain
// support ViewPager (it pages, without the infinite cycling or scaling effects).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
