/*
 * Shows the photos in SelectedPhotos.items full screen in a pager, one zoomable PhotoView per
 * item, starting at the page given by the "ID" extra. The pager, its adapter, the page list and
 * currentIndex are package-visible and shared with the delete and send listeners, which change
 * them or close this screen. The activity registers itself in ActivityStack, and onDestroy empties
 * the shared selection, so leaving the gallery in any way drops the chosen photos.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.pelnolix.callphonevideoshow.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {
    private Button backButton, sendButton, deleteButton;
    ViewPagerFixed viewPager;
    GalleryPagerAdapter pagerAdapter;
    Intent intent;
    private Context context;
    /**
     * Index of the page the delete listener acts on; starts at 0.
     */
    int currentIndex = 0;
    /**
     * Stays null if no photo is selected, in which case the adapter reports zero pages.
     */
    ArrayList<View> pageViews = null;
    /**
     * These three lists are never filled within the code shown here.
     */
    public List<Bitmap> bitmaps = new ArrayList();
    public List<String> selectedPaths = new ArrayList();
    public List<String> selectedNames = new ArrayList();

    /**
     * Created with the instance itself, so the listener holds this activity from construction.
     */
    private ViewPager.OnPageChangeListener pageListener = new GalleryPageListener(this);

    /**
     * Each bitmap gets a black, full-size PhotoView, appended in order so page index matches item
     * index.
     */
    private void addPageView(Bitmap pBitmap) {
        if (this.pageViews == null) {
            this.pageViews = new ArrayList();
        }
        PhotoView pageView = new PhotoView(this);
        pageView.setBackgroundColor(Color.BLACK);
        pageView.setImageBitmap(pBitmap);
        pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.pageViews.add(pageView);
    }

    private void initViews() {
        this.backButton = ((Button) findViewById(ResourceIds.getId("gallery_back")));
        this.sendButton = ((Button) findViewById(ResourceIds.getId("send_button")));
        this.deleteButton = ((Button) findViewById(ResourceIds.getId("gallery_del")));
        this.backButton.setOnClickListener(new OpenImageFileListener(this));
        this.sendButton.setOnClickListener(new SendPhotoListener(this));
        this.deleteButton.setOnClickListener(new DeletePhotoListener(this));
    }

    public void updateSendButton() {
        // Send is enabled only while at least one photo is selected.
        if (SelectedPhotos.items.size() > 0) {
            this.sendButton.setPressed(true);
            this.sendButton.setClickable(true);
            this.sendButton.setTextColor(Color.WHITE);
        } else {
            this.sendButton.setPressed(false);
            this.sendButton.setClickable(false);
            this.sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery_new);
        ActivityStack.activities.add(this);
        this.context = this;

        initViews();
        // Runs after initViews because it needs sendButton; with an empty selection the button
        // starts unclickable.
        updateSendButton();
        this.intent = getIntent();
        this.intent.getExtras();
        this.viewPager = ((ViewPagerFixed) findViewById(ResourceIds.getId("gallery01")));
        this.viewPager.setOnPageChangeListener(this.pageListener);

        for (int i = 0; i < SelectedPhotos.items.size(); ++i) {
            // getBitmap decodes on first use, on the UI thread, so many large photos slow the
            // opening of this screen.
            addPageView(SelectedPhotos.items.get(i).getBitmap());
        }
        this.pagerAdapter = new GalleryPagerAdapter(this, this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.page_margin_width));
        // Defaults to the first page when the extra is missing.
        int startPage = this.intent.getIntExtra("ID", 0);

        this.viewPager.setCurrentItem(startPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection shared with the album screens and resets its count.
        SelectedPhotos.items.clear();
        SelectedPhotos.count = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event still goes on to super after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
