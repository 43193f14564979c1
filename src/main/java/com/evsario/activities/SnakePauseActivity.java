/*
 * Pause dialog for the snake game, showing the current score from the "SCORE" extra, or 0 when it
 * is absent. Continue and exit both finish with result code 100 and the action "CONTINUE" or
 * "EXIT", so the caller tells the two buttons apart by the action, not by the result code.
 */
package com.evsario.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.ViewGroup;
import android.widget.TextView;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

@BindLayout(R.layout.snake_pause_layout)
public class SnakePauseActivity extends BaseActivity3 {
    @BindView(R.id.content) ViewGroup content;
    @BindView(R.id.score) TextView score;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);

        int scoreValue = getIntent().getIntExtra("SCORE", 0);
        score.setText(getString(R.string.score, scoreValue));
    }

    @BindClick(R.id.continuee) @Keep void continuee() {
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
