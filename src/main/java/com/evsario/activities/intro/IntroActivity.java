/*
 * First-run walkthrough: a ViewPager shows circle images while the hint text, the progress dots,
 * the start button and a cross-faded pager background follow the selected page. onCreate binds
 * views, seeds the pager tag with the first background id, builds the dots and shows page 0, and
 * each later page change goes through showPage. getPageCount and getPage are the hooks that
 * regional and what's-new subclasses override, and both the adapter and showPage read pages only
 * through them. Pages are built lazily and kept in pageCache by index.
 */
package com.evsario.activities.intro;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsario.ODPApplication;
import com.evsario.activities.BaseActivity;
import com.evsario.utils.AppUtils;

import core.app.storage.Preferences;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.LinkedList;
import java.util.Queue;

@BindLayout(R.layout.activity_intro)
public class IntroActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.dots)
    ViewGroup dots;
    @BindView(R.id.ok_button)
    View look;
    @BindView(R.id.cancel)
    View cancel;
    @BindView(R.id.start)
    View start;

    /**
     * Subclass getPage overrides share this cache; seven is only an initial capacity, so other
     * page counts still work.
     */
    final SparseArray<IntroPage> pageCache = new SparseArray<>(7);

    /**
     * Picks the launch class by the prefix of the literal id: "ge" gives the GE variant, "kz" the
     * KZ variant, and anything else this base class.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        if ("ge.beeline.odp".startsWith("ge")) {
            intent.setClass(context, IntroActivityGE.class);
        } else if ("ge.beeline.odp".startsWith("kz")) {
            intent.setClass(context, IntroActivityKZ.class);
        } else {
            intent.setClass(context, IntroActivity.class);
        }
        return intent;
    }

    /**
     * Matches cases 0–6 of getPage; the dot count, the adapter count and the last-page check all
     * come from this value.
     */
    protected int getPageCount() {
        return 7;
    }
    //<editor-fold desc="lifecycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, subclasses included since they call super.onCreate, and stores
        // the current version name under this key.
        Preferences.put("KEY_NEW_FEAUTURES_LAST_VERSION", AppUtils.getVersionName());
        // Binding must come before any use of the annotated view fields below.
        Spork.bind(this);


        pager.setAdapter(new IntroPagerAdapter());
        pager.setBackgroundResource(R.drawable.all_balance_bg);
        // Seeds the tag with the first background's id so the first showPage has a drawable to
        // fade from; showPage casts the tag to int.
        pager.setTag(R.drawable.all_balance_bg);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The dots must exist before updateDots runs, because it fetches one child per page by
        // index.
        addDots();
        updateDots(0);
        showPage(0);
    }

    //</editor-fold>

    void showPage(int position) {
        updateDots(position);
        IntroPage page = getPage(position);
        hint.setText(page.getText());
        // Start shows only on the last page, for example index 6 when there are seven pages.
        if (position == getPageCount() - 1) {
            start.setVisibility(View.VISIBLE);
        } else {
            start.setVisibility(View.GONE);
        }
        // the tag holds the resource id of the currently shown background
        int end = (int) pager.getTag();
        // end is the previous background and begin is the page's own; the two cross-fade over 400
        // ms, then the tag stores begin so the next change fades from it.
        int begin = page.getBackgroundRes();
        Drawable d0 = getResources().getDrawable(end);
        Drawable d1 = getResources().getDrawable(begin);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{d0, d1});
        td.setCrossFadeEnabled(true);
        pager.setBackgroundDrawable(td);
        pager.setTag(begin);
        td.startTransition(400);
    }

    /**
     * Fills the dots up to the current page: at position 2, dots 0 to 2 are on and the rest are
     * off.
     */
    private void updateDots(int position) {
        for (int i = 0; i < getPageCount(); i++) {
            View v = dots.getChildAt(i);
            if (i <= position) {
                v.setBackgroundResource(R.drawable.slider_dot_on);
            } else {
                v.setBackgroundResource(R.drawable.slider_dot_off);
            }
        }
    }

    /**
     * Builds a page on first request and caches it by index; any index outside 0–6 gets the blank
     * page, which is cached too.
     */
    protected IntroPage getPage(int index) {
        IntroPage page = pageCache.get(index);
        if (page == null) {
            switch (index) {
                case 0:
                    page = new IntroPage(R.string.all_balances_at_view, R.drawable.all_balance_bg, R.drawable.all_balance_circle);
                    break;
                case 1:
                    page = new IntroPage(R.string.check_detalization_in_app, R.drawable.details_bg, R.drawable.details_circle);
                    break;
                case 2:
                    page = new IntroPage(R.string.manage_your_services, R.drawable.manage_bg, R.drawable.manage_circle);
                    break;
                case 3:
                    page = new IntroPage(R.string.fillup_your_balance, R.drawable.online_refill_bg, R.drawable.online_refill_circle);
                    break;
                case 4:
                    page = new IntroPage(R.string.manage_your_accounts, R.drawable.whats_new_link_number_bg, R.drawable.whats_new_link_number_circle);
                    break;
                case 5:
                    page = new IntroPage(R.string.new_design_is_better, R.drawable.whats_new_design_bg, R.drawable.whats_new_design_circle);
                    break;
                case 6:
                    page = new IntroPage(R.string.empty, R.drawable.you_can_bg, R.drawable.you_can_circle);
                    break;
                default:
                    page = IntroPage.empty();
                    break;
            }
            pageCache.put(index, page);
        }

        return page;
    }

    private void addDots() {
        // Uses the container's height for both sides, which gives square dots sized to the row.
        int width = dots.getLayoutParams().height;
        for (int i = 0; i < getPageCount(); i++) {
            View v = new View(this);
            v.setBackgroundResource(R.drawable.slider_dot_off);
            dots.addView(v, new ViewGroup.LayoutParams(width, width));
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @BindClick
    @Keep
    void close() {
        finish();
    }

    @BindClick
    @Keep
    void cancel() {
        close();
    }

    @BindClick(R.id.start)
    @Keep
    void startClick() {
        close();
    }

    /**
     * Does nothing here; the what's-new activities override it to swipe to page 1.
     */
    @BindClick(R.id.ok_button)
    @Keep
    void start() {

    }

    /**
     * Holds a page's resolved hint text plus its background and circle drawable ids, all fixed at
     * construction.
     */
    public static class IntroPage {
        private String text;
        private int backgroundRes;
        private int circleRes;

        public String getText() {
            return text;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getCircleRes() {
            return circleRes;
        }

        public IntroPage(String text, int backgroundRes, int circleRes) {
            this.text = text;
            this.backgroundRes = backgroundRes;
            this.circleRes = circleRes;
        }

        /**
         * Resolves the string id at construction through the application instance, which must
         * already exist.
         */
        public IntroPage(int string, int backgroundRes, int circleRes) {
            text = ODPApplication.getInstance().getString(string);
            this.backgroundRes = backgroundRes;
            this.circleRes = circleRes;
        }

        /**
         * Blank text and transparent drawables, used for indices that a getPage switch does not
         * cover.
         */
        public static IntroPage empty() {
            return new IntroPage("", R.drawable.transparent, R.drawable.transparent);
        }
    }


    /**
     * Serves one ImageView per page that shows its circle image; destroyItem puts removed views
     * into a FIFO queue, and the next instantiateItem reuses them.
     */
    private class IntroPagerAdapter extends PagerAdapter {
        private final Queue<View> recycledViews = new LinkedList<>();


        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            IntroPage page = getPage(position);
            ImageView iv = (ImageView) recycledViews.poll();
            if (iv == null) {
                iv = new ImageView(IntroActivity.this);
            }

            // Scale type and layout params are set on every use, so a recycled view needs nothing
            // reset except its image.
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setImageResource(page.getCircleRes());

            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            container.removeView(v);
            recycledViews.add(v);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        protected void finalize() throws Throwable {
            recycledViews.clear();
            super.finalize();
        }
    }
}
