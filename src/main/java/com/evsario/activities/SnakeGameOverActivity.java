/*
 * Game-over screen for the snake game: shows the score passed in the "SCORE" extra next to the
 * stored record, and offers share, replay and exit. Replay and exit both return result code 100
 * and differ only in the intent action, "CONTINUE" or "EXIT", which the calling activity has to
 * check.
 */
package com.evsario.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.widget.TextView;

import com.evsario.util.UiUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import lib.core.prefs.Preferences;

@BindLayout(R.layout.snake_game_over_layout)
public class SnakeGameOverActivity extends BaseActivity3 {
    @BindView(R.id.score) TextView score;
    @BindView(R.id.snake_record) TextView snakeRecord;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);

        // A missing extra shows a score of 0.
        int scoreValue = getIntent().getIntExtra("SCORE", 0);
        score.setText(getString(R.string.score, scoreValue));
        // The record shows 0 when nothing has been saved under "KEY_SNAKE_RECORD".
        int snakeRecordValue = Preferences.get("KEY_SNAKE_RECORD", 0);
        snakeRecord.setText(getString(R.string.snake_record, snakeRecordValue));
    }

    @BindClick(R.id.share) @Keep void share() {
        UiUtils.share(this, getString(R.string.snake_share_text));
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
