/*
 * Builds the tabbed video area: a tab strip over a ViewPager whose pages are VideoListFragment
 * instances chosen by tab title. initTabs creates the pages once, and loadTabs orders them to
 * match tabTitles. reloadTabs later copies new titles from AppState, rebuilds the list in that
 * order and attaches a new adapter.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class VideoTabsFragment extends VideoListFragment {
    ImageView banner;

    PagerSlidingTabStrip tabStrip;
    /**
     * 当前所在tab的索引
     */
    int currentTab;

    private ViewPager viewPager;
    private VideoListFragment hotFragment;
    private VideoListFragment animeFragment;
    private VideoListFragment beanFragment;
    private VideoListFragment otherFragment;
    private VideoListFragment movieFragment;
    private VideoListFragment pictureFragment;
    TabsPagerAdapter pagerAdapter;

    String[] tabTitles = {"热门", "电影", "秀豆区", "其他", "图片"};



    private void initTabs() {
        // The six pages are made once here. loadTabs only arranges these same instances, so a
        // reload reuses the same fragment objects.
        hotFragment = VideoListFragment.newFragment(18);
        animeFragment = VideoListFragment.newFragment(2);
        beanFragment = VideoListFragment.newFragment(19);
        otherFragment = VideoListFragment.newFragment(5);
        movieFragment = VideoListFragment.newFragment(4);
        pictureFragment = VideoListFragment.newFragment(17);

        fragments = new ArrayList<VideoListFragment>();
        loadTabs();

    }

    List<VideoListFragment> fragments;

    /**
     * Only titles equal to one of the six known names add a page, so fragments can be shorter than
     * tabTitles, and a title listed twice adds the same fragment twice. Clearing first lets
     * reloadTabs rebuild the list in place. With the default titles the list holds five pages:
     * hot, movie, bean, other and picture.
     */
    private void loadTabs() {
        fragments.clear();

        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].equals("热门")) {
                fragments.add(hotFragment);
            }
            if (tabTitles[i].equals("动漫")) {
                fragments.add(animeFragment);
            }
            if (tabTitles[i].equals("电影")) {
                fragments.add(movieFragment);
            }
            if (tabTitles[i].equals("秀豆区")) {
                fragments.add(beanFragment);
            }
            if (tabTitles[i].equals("其他")) {
                fragments.add(otherFragment);
            }
            if (tabTitles[i].equals("图片")) {
                fragments.add(pictureFragment);
            }
        }

    }

    private void bindViews(View view) {

        banner = (ImageView) view.findViewById(R.id.ad_banner);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        // Tabs stretch to fill the strip width, with an indicator height of 4 in the blue button
        // color, and red text that turns blue when selected.
        tabStrip.setScrollOffset(0);
        tabStrip.setShouldExpand(true);
        tabStrip.setIndicatorHeight(4);
        tabStrip.setIndicatorColor(getResources().getColor(
                R.color.button_bg_color_blue));
        tabStrip.setTextColor(getResources().getColor(R.color.text_color_red));
        tabStrip.setSelectedTextColor(getResources().getColor(
                R.color.button_bg_color_blue));
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        pagerAdapter = new TabsPagerAdapter(this, getFragmentManager());
        // 标签页与首页共用一个FragmentManager，要等外层ViewPager的事务执行完再装入
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                tabStrip.setViewPager(viewPager);
            }
        });


        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
    }


    public void selectPictureTab() {
        // The picture tab's index follows tabTitles order.
        this.viewPager.setCurrentItem(fragments.indexOf(pictureFragment));

    }

    public void refreshCurrentPage() {
        // fragments follows tabTitles order, like the pager. Each cast requires a GridVideoFragment.
        ((GridVideoFragment) fragments.get(currentTab)).scrollToTop();
    }

    public void reloadTabs() {

        // A fresh array is built and filled element by element, so later changes to AppState's
        // array do not reach this fragment.
        tabTitles = new String[AppState.getInstance().tabTitles.length];
        for (int i = 0; i < AppState.getInstance().tabTitles.length; i++) {
            tabTitles[i] = AppState.getInstance().tabTitles[i];
        }
        this.loadTabs();
        pagerAdapter.notifyDataSetChanged();
        // 各页按新的标题顺序重新装入，标签栏随之重建
        viewPager.setAdapter(pagerAdapter = new TabsPagerAdapter(this, getFragmentManager()));
        tabStrip.setViewPager(viewPager);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_tabs, container, false);
        // initTabs runs before bindViews because the adapter made there reads fragments.
        initTabs();

        this.bindViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

}
