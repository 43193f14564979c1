/*
 * Announces a new snake record, reading it from the "KEY_SNAKE_RECORD" preference rather than from
 * the intent, so the record must already be saved when this screen opens. Sharing puts that record
 * into the share text; replay and exit return result code 100 with the action "CONTINUE" or
 * "EXIT", the same contract as the other snake dialogs.
 */
package com.evsario.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsario.util.UiUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import lib.core.prefs.Preferences;

@BindLayout(R.layout.snake_new_record_layout)
public class SnakeNewRecordActivity extends BaseActivity3 {
    @BindView(R.id.content) RelativeLayout content;
    @BindView(R.id.score) TextView scoreView;
    /**
     * Holds the record read in onCreate so that share can reuse it.
     */
    private int score = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);

        score = Preferences.getInt("KEY_SNAKE_RECORD");
        scoreView.setText(getString(R.string.score, score));
    }

    @BindClick(R.id.share) @Keep void share() {
        UiUtils.share(this, getString(R.string.share_snake_new_record, score));
    }

    @BindClick(R.id.replay) @Keep void restart() {
        Intent intent = new Intent();
        intent.setAction("CONTINUE");
        setResult(100, intent);
        finish();
    }

    @BindClick(R.id.exit) @Keep void exit() {
        Intent intent = new Intent();
        intent.setAction("EXIT");
        setResult(100, intent);
        finish();
    }
}
