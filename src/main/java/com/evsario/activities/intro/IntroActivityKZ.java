/*
 * Six-page intro that puts a multi-number page, built fresh on each call, at index 4, shows base
 * page 6 at index 5, and passes the rest through.
 */
package com.evsario.activities.intro;

import ge.beeline.odp.R;

public class IntroActivityKZ extends IntroActivity {
    @Override
    protected IntroPage getPage(int index) {
        if (index == 4) {
            return new IntroPage(R.string.change_numbers_intro_text, R.drawable.multisim_bg, R.drawable.multisim_circle);
        }
        if (index == 5) {
            return super.getPage(6);
        }
        return super.getPage(index);
    }

    @Override
    protected int getPageCount() {
        return 6;
    }
}
