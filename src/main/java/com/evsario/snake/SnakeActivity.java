/*
 * Hosts the snake game: a SnakeSurfaceView runs the board while this activity turns swipes and the
 * start button into moves and mode changes and shows the score. Vertical swipes act while the
 * finger is still scrolling; horizontal ones act only on a fling. Mode changes come back through
 * onModeChanged, where a LOST game is compared with the saved record to open a game-over or
 * new-record screen. The pause, game-over and new-record screens reply through onActivityResult
 * with CONTINUE or EXIT, and each gets the latest score kept here.
 */
package com.evsario.snake;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import common.lib.prefs.Preferences;

import com.evsario.ODPApplication;
import com.evsario.activities.BaseActivity3;
import com.evsario.activities.SnakeGameOverActivity;
import com.evsario.activities.SnakeNewRecordActivity;
import com.evsario.activities.SnakePauseActivity;

import ge.beeline.odp.R;

public class SnakeActivity extends BaseActivity3 implements View.OnClickListener,
        SnakeSurfaceView.EventListener, SnakeSurfaceView.OnScoreChangeListener {

	private static final float SWIPE_THRESHOLD = 50.0F;
	private static final float SWIPE_VELOCITY_THRESHOLD = 50.0F;

	/**
	 * Request codes that tell onActivityResult which screen replied.
	 */
	private static final int REQUEST_PAUSE = 100;
	private static final int REQUEST_GAME_OVER = 101;
	private static final int REQUEST_NEW_RECORD = 102;

	private SnakeSurfaceView snakeView;
	private View startButton;
	private TextView scoreView;
	private GestureDetector gestureDetector;
	/**
	 * Last score the view reported, written on the UI thread and handed to the pause, game-over
	 * and new-record screens.
	 */
	private int score = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.snake_layout);

		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				boolean result = false;

				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				// Vertical movement must dominate; onScroll fires repeatedly during a drag, so the
				// turn can happen before the finger lifts. Example: y from 400 to 320 with x
				// moving 10 gives diffY -80, past 50, and e1 is lower, so moveUp.
				if(Math.abs(diffY) > Math.abs(diffX)) {
					// A swipe turns once it has moved more than 50 px from where it began. Up means
					// the touch ended higher, at a smaller y.
					if (Math.abs(diffY) > SWIPE_THRESHOLD) {
						if (e1.getY() > e2.getY()) {
							snakeView.moveUp();
						} else {
							snakeView.moveDown();
						}
					}
					result = true;
				}

				return result;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean result = false;

				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				// Example: diffX 120 at velocityX 800 turns right since e1 is left of e2; a slow
				// drag that ends without a fling never turns sideways.
				if(Math.abs(diffX) > Math.abs(diffY)) {
					// Here velocityX is in pixels per second, so 50 is a low bar.
					if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						if (e1.getX() < e2.getX()) {
							snakeView.moveRight();
						} else {
							snakeView.moveLeft();
						}
					}
					result = true;
				}

				return result;
			}
		});

		startButton = findViewById(R.id.start);
		startButton.setOnClickListener(this);

		scoreView = (TextView) findViewById(R.id.score);
		scoreView.setTypeface(ODPApplication.mediumTypeface);
		scoreView.setText(getString(R.string.score, 0));

		snakeView = (SnakeSurfaceView) findViewById(R.id.snake);
		snakeView.setOnScoreChangeListener(this);
		snakeView.setEventListener(this);

		if (savedInstanceState == null) {
			// We were just launched -- set up a new game
			snakeView.setMode(SnakeSurfaceView.READY);
		} else {
			// We are being restored
			Bundle map = savedInstanceState.getBundle("DATA");
			// restoreState leaves the view in PAUSE for the layout callback below to resume;
			// without DATA the mode goes straight to RUNNING.
			if (map != null) {
				snakeView.restoreState(map);
			} else {
				snakeView.setMode(SnakeSurfaceView.RUNNING);
			}
		}

		// Waits for the first layout so the view is measured before moveUp can reset the board and
		// place an apple; the listener removes itself so this runs once.
		snakeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startGame();
                snakeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the activity, including when another screen covers it, pauses the view; moveUp
		// from the start button or a result resumes it.
		snakeView.setMode(SnakeSurfaceView.PAUSE);
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                // Start or resume the game, or pause a running one
                boolean ready = (snakeView.getMode() == SnakeSurfaceView.READY)
                        | (snakeView.getMode() == SnakeSurfaceView.LOST);
                // moveUp through startGame starts a new game from READY or LOST and resumes from
                // PAUSE; in RUNNING the press opens the pause screen, and the view turns PAUSE via
                // onPause once that screen covers this one.
                if (ready || snakeView.getMode() == SnakeSurfaceView.PAUSE) {
					startGame();
                } else if (snakeView.getMode() == SnakeSurfaceView.RUNNING) {
					showPauseButtonState();
                }
		}
	}

	private void showPauseButtonState() {
		startButton.setBackgroundResource(R.drawable.ic_rbt_play);
		openPauseScreen();
	}

	private void openPauseScreen() {
		Intent intent = new Intent(this, SnakePauseActivity.class);
		intent.putExtra("SCORE", score);
		startActivityForResult(intent, REQUEST_PAUSE);
	}

	private void openGameOverScreen() {
		Intent intent = new Intent(this, SnakeGameOverActivity.class);
		intent.putExtra("SCORE", score);
		startActivityForResult(intent, REQUEST_GAME_OVER);
	}

	private void openNewRecordScreen() {
		Intent intent = new Intent(this, SnakeNewRecordActivity.class);
		intent.putExtra("SCORE", score);
		startActivityForResult(intent, REQUEST_NEW_RECORD);
	}

	private void startGame() {
		// moveUp doubles as start: it resets or resumes depending on the view's mode, and in
		// RUNNING it only turns the snake up unless heading down.
		snakeView.moveUp();

		startButton.setBackgroundResource(R.drawable.ic_rbt_pause);

	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A screen closed without a result intent, as with Back, changes nothing here.
		if (data != null) {
			String action = data.getAction();
			switch (requestCode) {
				case REQUEST_PAUSE:
					if ("CONTINUE".equals(action)) {
						// Entering RUNNING makes the view draw one frame at once.
						snakeView.setMode(SnakeSurfaceView.RUNNING);
						startButton.setBackgroundResource(R.drawable.ic_rbt_pause);
					} else if ("EXIT".equals(action)) {
						finish();
					}
					break;
				case REQUEST_GAME_OVER:
				case REQUEST_NEW_RECORD:
					if ("CONTINUE".equals(action)) {
						// READY followed by moveUp resets the board and score, so CONTINUE after
						// game over or a new record always starts a fresh game.
						snakeView.setMode(SnakeSurfaceView.READY);
						snakeView.moveUp();
					} else if ("EXIT".equals(action)) {
						finish();
					}
					break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes reach here and feed the swipe detector.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onScoreChanged(final int score) {
		// The view can report from its game thread, so the update is posted to the UI thread.
		runOnUiThread(() -> updateScore(score));
	}

	void updateScore(int score) {
		this.score = score;
		scoreView.setText(getString(R.string.score, score));
	}

	@Override
	public void onModeChanged(int mode) {
		if (mode == SnakeSurfaceView.LOST) {
			int currentRecord = Preferences.getInt("KEY_SNAKE_RECORD");
			// Example: record 40 and score 40 opens game over; score 45 first saves 45 as the
			// record, then opens the new-record screen.
			if (currentRecord >= score) {
				openGameOverScreen();
			} else {
				Preferences.putInt("KEY_SNAKE_RECORD", score);
				openNewRecordScreen();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the view's snake, apples, directions and score under DATA for onCreate to pass
		// back to restoreState; the mode is not included.
		outState.putBundle("DATA", snakeView.saveState());
	}
}
