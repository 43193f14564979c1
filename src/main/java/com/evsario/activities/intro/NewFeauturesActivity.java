/*
 * What's-new walkthrough built on the intro screen, with three cached pages and a greeting at
 * index 0 that carries the version name. On the greeting the ok and cancel buttons show and the
 * dots are hidden; from page 1 on, the buttons hide and the dots show. The back button and the
 * close handlers all end in finish, which opens the home screen and, when the login or password is
 * empty, the authorization screen too.
 */
package com.evsario.activities.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import core.app.ui.ViewUtils;

import com.evsario.ODPApplication;
import com.evsario.activities.ODPMainScreen;
import com.evsario.utils.AppUtils;

import ge.beeline.odp.R;

public class NewFeauturesActivity extends IntroActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run the overridden showPage(0); this repeats that and also
        // hides the first dot view.
        ViewUtils.show(new View[]{look, cancel});
        ViewUtils.hide(new View[]{dots, dots.getChildAt(0)});
    }

    @Override
    void showPage(int index) {
        super.showPage(index);
        if (index == 0) {
            ViewUtils.show(new View[]{look, cancel});
            ViewUtils.hide(dots);
        } else {
            // Hiding start here keeps it off on every page, since super.showPage shows it only on
            // the last one.
            ViewUtils.hide(look, cancel, start);
            ViewUtils.show(dots);
        }
    }

    public static Intent createNewFeaturesIntent(Context context) {
        Intent intent = new Intent();
        if ("ge.beeline.odp".startsWith("ge")) {
            intent.setClass(context, NewFeauturesActivityGE.class);
        } else if ("ge.beeline.odp".startsWith("kz")) {
            intent.setClass(context, NewFeauturesActivityKZ.class);
        } else {
            intent.setClass(context, NewFeauturesActivity.class);
        }
        return intent;
    }

    /**
     * The ok button moves from the greeting to page 1 with animation.
     */
    @Override
    void start() {
        pager.setCurrentItem(1, true);
    }

    @Override
    protected IntroPage getPage(int index) {
        IntroPage page = pageCache.get(index);
        if (page == null) {
            switch (index) {
                case 0:
                    // Formats the version name into the text, so the String constructor is used.
                    page = new IntroPage(getString(R.string.look_whats_new, AppUtils.getVersionName()), R.drawable.whats_new_greeting_bg, R.drawable.whats_new_greeting_circle);
                    break;
                case 1:
                    page = new IntroPage(R.string.manage_accounts, R.drawable.manage_bg, R.drawable.manage_circle);
                    break;
                case 2:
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
        return 3;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // When the login or password is empty the same intent is started twice: home first, then
        // authorization on top with the changed action.
        super.finish();
        Intent i = new Intent(this, ODPMainScreen.class);
        i.setAction("com.evsario.odp.intent.SHOW_HOME");
        startActivity(i);
        if (TextUtils.isEmpty(ODPApplication.getLogin()) || TextUtils.isEmpty(ODPApplication.getPassword())) {
            i.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
            startActivity(i);
        }
        // Zero resource ids turn off the enter and exit animations.
        overridePendingTransition(0, 0);

    }
}
