/*
 * Shows a swipeable full-screen gallery of the images in an ImageList passed as the "DATA" extra,
 * opening at the index in "DATA_2" (0 when absent). Each page is an AsyncImageView loaded by the
 * image key at its position. Tapping any page finishes the activity, and the share view is hidden.
 */
package com.evsario.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsario.ussdmenu.data.ImageList;
import com.evsario.views.AsyncImageView;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

@BindLayout(R.layout.gallery_activity_layout)
public class GalleryActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.share)
    View share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
        // The extra must hold an ImageList, otherwise the cast throws.
        ImageList images = (ImageList) getIntent().getSerializableExtra("DATA");
        int initialSelectedImage = getIntent().getIntExtra("DATA_2", 0);
        pager.setAdapter(new ImagePagerAdapter(images));
        pager.setCurrentItem(initialSelectedImage);
        share.setVisibility(View.GONE);
    }

    @BindClick(R.id.share)
    void onShareClick() {

    }

    /**
     * Builds one view per page on demand and uses that view itself as the page key, which is why
     * isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * One listener shared by every page; it finishes the enclosing activity.
         */
        final View.OnClickListener clickListener = this::onCloseClick;

        private final ImageList images;

        public ImagePagerAdapter(ImageList images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String bannerId = images.getImageKey(position);
            AsyncImageView img = new AsyncImageView(container.getContext());
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.loadImageByKey(bannerId, 0, 0);
            img.setOnClickListener(clickListener);
            // The view must be added to the container here, because destroyItem later removes that
            // same object when the pager drops the page.
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        void onCloseClick(View view) {
            finish();
        }
    }

}
