/*
 * A horizontally scrolling tab bar for a ViewPager. setViewPager builds one TextView per adapter
 * page inside tabsContainer and installs pageListener on the pager. Each tab gets a
 * TabClickListener with its index, and a TabGlobalLayoutListener is registered. The
 * package-private fields are there for those listener classes, which are constructed with this
 * strip. onDraw moves the indicator between currentPosition and the next tab by
 * currentPositionOffset. scrollToChild scrolls the strip, and updateTabStyles colours the tab at
 * selectedPosition.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标题，下方指示线随页面滑动，选中页的标题换色
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The only child of this scroll view. Child index i is the tab for page i.
     */
    LinearLayout tabsContainer;
    ViewPager pager;
    /**
     * setViewPager takes the pager's single listener slot, so outside code registers through
     * setOnPageChangeListener, which stores its listener here.
     */
    OnPageChangeListener delegatePageListener;
    int currentPosition = 0;
    /**
     * The fraction, from 0 up to 1, of the swipe from currentPosition toward currentPosition + 1.
     */
    float currentPositionOffset = 0f;
    int selectedPosition = 0;

    private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int textColor = 0xFF666666;
    /**
     * Defaults to the same colour as textColor, so the selected tab looks no different until
     * setSelectedTextColor is called.
     */
    private int selectedTextColor = 0xFF666666;
    private boolean shouldExpand = false;
    private int scrollOffset;
    /**
     * The last scrollTo target, kept so an unchanged position is not scrolled again.
     */
    private int lastScrollX = 0;
    private final int tabPadding;
    private final float textSize;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches tabsContainer to the strip's width, which the weighted tabs of
        // shouldExpand need.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF666666);
        indicatorHeight = DisplayUtil.dpToPx(context, 3);
        scrollOffset = DisplayUtil.dpToPx(context, 52);
        tabPadding = DisplayUtil.dpToPx(context, 12);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
    }

    /**
     * 按pager的适配器建立标签，并跟随pager的页面变化
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager must already have an adapter, because getAdapter() is used right away.
        pager.setOnPageChangeListener(pageListener);
        // Calling this again discards the old tabs and builds a new set.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            // With shouldExpand, width 0 and weight 1 share the width equally; otherwise each tab
            // is as wide as its text. Layout params are only chosen here, so setShouldExpand has
            // to be called before setViewPager to take effect.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selectedPosition = pager.getCurrentItem();
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabGlobalLayoutListener(this));
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // textSize was already converted from 15sp to pixels, so COMPLEX_UNIT_PX avoids
            // scaling it a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    /**
     * 滚动到第position个标签再偏移offset像素，标签左边留出scrollOffset
     */
    void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // position must be a valid tab index.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab with no offset scrolls fully to 0. Every other target leaves
        // scrollOffset pixels to its left; for example, tab left 300 with scrollOffset 143 scrolls
        // to 157.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    // 指示线从当前标签向下一个标签按滑动比例移动
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear interpolation between the two tabs: current 0..100, next 100..180 and offset
            // 0.25 give left 25 and right 120.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The indicator fills the bottom indicatorHeight pixels of the strip between left and
        // right.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Only new tabs read this value; tabs that already exist keep their layout params.
        requestLayout();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The colours are applied right away. Before setViewPager there are no tabs, so the colour
        // is only stored.
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }
}
