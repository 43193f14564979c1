/*
 * Displays a stored banner's title, description and image, looked up by the long "DATA" extra, and
 * records the time it was shown. BannerTable.findById delivers the row to bindBanner. A second
 * long extra, "DATA_2", names a separate image: when it is positive, that image is downloaded and
 * set as the background of the root view. Otherwise the banner's own image is shown in the
 * AsyncImageView if the banner has one. OK closes the screen and opens the intent from
 * AppUtils.bannerIntent, while cancel only closes it.
 */
package com.evsario.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsario.db.tables.Banner;
import com.evsario.db.tables.BannerTable;
import com.evsario.utils.AppUtils;
import com.evsario.views.AsyncImageView;

import commons.android.prefs.Preferences;
import commons.android.utils.Views;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

@BindLayout(R.layout.banner_layout)
public class BannerActivity extends BaseActivity3 {
    @BindView
    TextView description;

    @BindView
    AsyncImageView image;

    @BindView
    ViewGroup root;
    @BindView
    TextView title;

    private long bannerId = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerId = getIntent().getLongExtra("DATA", 0L);
        long imageId = getIntent().getLongExtra("DATA_2", 0L);
        // An id of zero or less means no banner was passed, so the activity finishes.
        if (bannerId <= 0L) {
            finish();
        }

        Spork.bind(this);

        loadBanner(imageId);
    }

    private void loadBanner(long imageId) {
        BannerTable.findById(bannerId).a(table -> bindBanner(imageId, table));
    }

    void bindBanner(long imageId, BannerTable bannerTable) {
        Banner banner = bannerTable.getBanner();
        banner.bindTitle(title);
        banner.bindDescription(description);

        // Example: DATA_2 of 0 with a banner image shows that image in the view; DATA_2 of 7 loads
        // image 7 as the background; DATA_2 of 0 without a banner image shows no image.
        if (imageId <= 0 && banner.hasImage()) {
            Views.show(image);
            image.displayImage(banner.imageId);
        } else if (imageId > 0) {
            // A separate image id is shown as the background of the whole banner
            com.b.a.b.d_2.a().a(AsyncImageView.buildImageUrl(imageId, 0, 0), new com.b.a.b.f.c_2() {
                @Override
                public void a(String imageUri, View view, Bitmap loadedImage) {
                    // setBackground exists from API 16, so older versions use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        root.setBackground(new BitmapDrawable(getResources(), loadedImage));
                    } else {
                        root.setBackgroundDrawable(new BitmapDrawable(getResources(), loadedImage));
                    }
                }
            });
        }

        // The time of this display, in milliseconds, is stored under "KEY_LAST_SHOWN_BANNER_TIME"
        // each time a banner is bound.
        Preferences.putLong("KEY_LAST_SHOWN_BANNER_TIME", System.currentTimeMillis());
    }

    @BindClick(R.id.ok_button)
    @Keep
    void okClick() {
        // The banner screen closes and the screen built for this banner id opens in its place.
        finish();
        startActivity(AppUtils.bannerIntent(this, bannerId));
    }

    @BindClick(R.id.cancel)
    @Keep
    void cancelClick() {
        finish();
    }
}
