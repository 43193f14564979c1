/*
 * Two-page what's-new for the KZ variant: the greeting with the version name, then the
 * multi-number page, each cached after its first build, while other indices get a blank page.
 * Buttons, dots and finishing come from the parent unchanged.
 */
package com.evsario.activities.intro;

import com.evsario.utils.AppUtils;

import ge.beeline.odp.R;

public class NewFeauturesActivityKZ extends NewFeauturesActivity {
    @Override
    protected IntroPage getPage(int index) {
        IntroPage page = pageCache.get(index);
        if (page == null) {
            switch (index) {
                case 0:
                    page = new IntroPage(getString(R.string.look_whats_new, AppUtils.getVersionName()), R.drawable.whats_new_greeting_bg, R.drawable.whats_new_greeting_circle);
                    break;
                case 1:
                    page = new IntroPage(R.string.change_numbers_intro_text, R.drawable.multisim_bg, R.drawable.multisim_circle);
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
