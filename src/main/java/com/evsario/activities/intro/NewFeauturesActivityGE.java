package com.evsario.activities.intro;

import android.os.Bundle;
import android.view.View;

import core.app.ui.ViewUtils;

import com.evsario.utils.AppUtils;

import ge.beeline.odp.R;

/**
 * Two-page what's-new for the GE variant: the greeting with the version name, then the design
 * page, and any other index gets a blank page. onCreate and start repeat the parent's behaviour,
 * so the ok button still moves to page 1 and the dots stay hidden on the greeting.
 */
public class NewFeauturesActivityGE extends NewFeauturesActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.show(new View[]{look, cancel});
        ViewUtils.hide(new View[]{dots, dots.getChildAt(0)});
    }

    @Override
    void start() {
        pager.setCurrentItem(1, true);
    }

    @Override
    protected IntroPage getPage(int index) {
        // Uses the shared pageCache, so each page is built once per activity.
        IntroPage page = pageCache.get(index);
        if (page == null) {
            switch (index) {
                case 0:
                    page = new IntroPage(getString(R.string.look_whats_new, AppUtils.getVersionName()), R.drawable.whats_new_greeting_bg, R.drawable.whats_new_greeting_circle);
                    break;
                case 1:
                    page = new IntroPage(R.string.new_design_is_better, R.drawable.whats_new_design_bg, R.drawable.whats_new_design_circle);
                    break;
                default:
                    page = IntroPage.empty();
                    break;
            }
            pageCache.put(index, page);
        }

        return page;
    }

    @Override
    protected int getPageCount() {
        return 2;
    }

}
