/*
 * Shows the first-start guide. It inflates one page per GUIDE_PAGES drawable into a ViewPager
 * through TrailerPagerAdapter. One LoginClickListener serves both the floating skip view and the
 * enter button on the last page. TrailerPageChangeListener gets the activity and works on the
 * drag-state fields and floatView declared here.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页, shown on the first start: three pages, the last one with the button to the login; the
 * floating skip button on the other pages leads there as well.
 */
public class LaunchActivity extends BaseActivity {

    /**
     * The page count comes from this array. Adding a drawable adds a page, and the enter button
     * moves to the new last page.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    /**
     * Drag state kept by TrailerPageChangeListener.
     */
    boolean isDragging;
    boolean isScrollLeft;
    boolean isScrollRight;
    int lastOffsetPixels;
    /**
     * The skip button over the first pages; the last page hides it.
     */
    View floatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ViewPager viewPager = findViewById(R.id.view_pager);
        floatView = findViewById(R.id.floatView);
        // One instance is shared, so skipping and entering lead to the same place.
        LoginClickListener loginClickListener = new LoginClickListener(this);
        floatView.setOnClickListener(loginClickListener);

        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < GUIDE_PAGES.length; i++) {
            // Inflated with the pager as parent but not attached, so the layout parameters fit the
            // pager while the adapter adds the page itself.
            View page = inflater.inflate(R.layout.item_guide_page, viewPager, false);
            page.findViewById(R.id.iv_guide).setBackgroundResource(GUIDE_PAGES[i]);
            View enter = page.findViewById(R.id.btn_enter);
            // Only the last index shows the button. The other pages hide it with GONE, so it takes
            // no room.
            if (i == GUIDE_PAGES.length - 1) {
                enter.setVisibility(View.VISIBLE);
                enter.setOnClickListener(loginClickListener);
            } else {
                enter.setVisibility(View.GONE);
            }
            pages.add(page);
        }
        TrailerPagerAdapter adapter = new TrailerPagerAdapter();
        adapter.setViews(pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TrailerPageChangeListener(this));
    }
}
