/*
 * Handles the app broadcasts that ODPMainScreen registers for in onResume, turning each action
 * into a call on the activity. The actions cover database update progress, navigation refresh,
 * session-expired authorization, the session alarm, the upgrade dialog and the refresh spinner.
 */
package com.evsario.activities;

import android.content.Context;
import android.content.Intent;

import com.evsario.utils.LoadingIndicator;

import ge.beeline.odp.R;

class UpdateReceiver extends BaseActivity2.BaseReceiver {
    final ODPMainScreen mainScreen;

    UpdateReceiver(ODPMainScreen mainScreen) {
        // BaseReceiver is an inner class of BaseActivity2, so the qualified super call takes
        // mainScreen as its enclosing instance.
        mainScreen.super();
        this.mainScreen = mainScreen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("ge.beeline.odp.ACTION_START_UPDATE_DB".equalsIgnoreCase(intent.getAction())) {
            mainScreen.showProgress();
        } else if ("ge.beeline.odp.ACTION_FINISH_UPDATE_DB".equalsIgnoreCase(intent.getAction())) {
            if (mainScreen.isProgressShown()) {
                mainScreen.hideProgress();
            }
        } else if ("ge.beeline.odp.ACTION_UPDATE_NAVIGATION".equalsIgnoreCase(intent.getAction())) {
            if (mainScreen.menuFragment != null)
                mainScreen.menuFragment.refresh();
        } else if ("ge.beeline.odp.SHOW_AUTHORIZATION".equalsIgnoreCase(intent.getAction())) {
            LoadingIndicator.show(mainScreen.toolbar, R.string.session_expired);
            mainScreen.showAuthorization();
        } else if ("ge.beeline.odp.CREATE_SESSION_ALARM".equals(intent.getAction())) {
            mainScreen.scheduleSessionAlarm();
        } else if ("ge.beeline.odp.DB_UPGRADE".equalsIgnoreCase(intent.getAction())) {
            mainScreen.showUpgradeDialog();
        } else if ("ge.beeline.odp.START_LOADING".equalsIgnoreCase(intent.getAction())) {
            // Posts only when the spinner is not already showing. bringToFront keeps it drawn
            // above sibling views.
            if (!mainScreen.refreshLayout.isRefreshing()) {
                mainScreen.refreshLayout.post(() -> showRefreshing());
            }
        } else if ("ge.beeline.odp.END_LOADING".equalsIgnoreCase(intent.getAction())) {
            // Posts the hide only when the spinner is currently showing.
            if (mainScreen.refreshLayout.isRefreshing()) {
                mainScreen.refreshLayout.post(() -> hideRefreshing());
            }
        }
    }

    void showRefreshing() {
        mainScreen.refreshLayout.setRefreshing(true);
        mainScreen.refreshLayout.bringToFront();
        mainScreen.refreshLayout.invalidate();
    }

    void hideRefreshing() {
        mainScreen.refreshLayout.setRefreshing(false);
        mainScreen.refreshLayout.invalidate();
    }
}
