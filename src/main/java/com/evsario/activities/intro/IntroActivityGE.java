/*
 * Six-page intro that skips base page 4: indices 0–3 pass through, while 4 and 5 map to base 5 and
 * 6.
 */
package com.evsario.activities.intro;

public class IntroActivityGE extends IntroActivity {
    @Override
    protected int getPageCount() {
        return 6;
    }

    @Override
    protected IntroPage getPage(int index) {
        if (index < 4) {
            return super.getPage(index);
        }

        return super.getPage(index + 1);
    }
}
