/*
 * Entry screen for the snake game: start opens SnakeActivity and then finishes, so back from the
 * game does not return here, and the close button only finishes.
 */
package com.evsario.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.evsario.snake.SnakeActivity;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;

@BindLayout(R.layout.snake_welcome_layout)
public class SnakeWelcomeActivity extends BaseActivity3 {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
    }

    @BindClick(R.id.close_button) @Keep void close() { finish(); }
    @BindClick(R.id.start) @Keep void start() {
        startActivity(new Intent(this, SnakeActivity.class));
        finish();
    }
}
