package com.evsario.snake;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import common.lib.util.Logger;

import ge.beeline.odp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Snake game on a tile grid with a one-tile wall ring. A separate thread drives frames, and input
 * only queues the next direction.
 */
public class SnakeSurfaceView extends TileSurfaceView {

	public interface OnScoreChangeListener {
		void onScoreChanged(final int score);
	}

	public interface EventListener {
		void onModeChanged(int mode);
	}

	private static final Random r = new Random();

	// mode/state
	public static final int PAUSE = 0;
	public static final int READY = 1;
	public static final int RUNNING = 2;
	public static final int LOST = 3;

	private GameThread gameThread;
	private int mode = READY;

	// current direction the snake is headed (1 up, 2 down, 3 right, 4 left)
	private final AtomicInteger direction = new AtomicInteger(1);
	/**
	 * Input writes nextDirection at any time. moveSnake copies it into direction once per step, so
	 * only the last press before a step counts. Reversal is checked against the applied direction.
	 */
	private final AtomicInteger nextDirection = new AtomicInteger(1);
	private int backgroundColor = 0;

	private LinkedBlockingDeque<Cell> snakeTrail = new LinkedBlockingDeque<Cell>();
	private ArrayList<Cell> apples = new ArrayList<Cell>();

	private OnScoreChangeListener scoreListener = null;
	private EventListener eventListener = null;

	private int score = 0;
	private int foodEaten = 0;
	/**
	 * Must stay sorted ascending for Arrays.binarySearch.
	 */
	private int[] bonusThresholds = {10, 20, 30, 40};

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(backgroundColor);
		updateFrame();
		super.onDraw(canvas);
	}

	public SnakeSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUpSurface();
		loadDrawables();
	}

	public SnakeSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpSurface();
		loadDrawables();
	}

	public void setOnScoreChangeListener(OnScoreChangeListener scoreListener) {
		this.scoreListener = scoreListener;
	}

	public void setEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setUpSurface() {
		backgroundColor = getResources().getColor(R.color.action_bar_background);
		gameThread = new GameThread(this);

		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Turn off the game when the user leaves this activity
				boolean retry = true;
				// Stop the loop, then join until the thread has ended. An interrupt only retries
				// the join, so this callback returns after the thread is gone.
				gameThread.setRunning(false);
				while (retry) {
					try {
						gameThread.join();
						retry = false;
						gameThread = null;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// A new thread each time, because a finished Thread cannot be started again.
				gameThread = new GameThread(SnakeSurfaceView.this);
                gameThread.setRunning(true);
                gameThread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}
		});
	}

    public int getSpeed() {
        return gameThread != null ? gameThread.getSpeed() : 1;
    }

    private int getScoreIncrement() {
        // 5 points per apple times the level, e.g. 15 at level 3. It is 5 when no thread exists.
        return gameThread != null ? 5 * gameThread.getLevel() : 5;
    }

	/**
	 * Loads the tile images used to draw the snake and the apples.
	 */
	private void loadDrawables() {
		setFocusable(true);
		Resources resources = getContext().getResources();

		// Tile 2 is the apple and tile 3 the snake body.
		resetTiles(4);
		loadTile(1, resources.getDrawable(R.drawable.snake_chunk));
		loadScaledTile(2, resources.getDrawable(R.drawable.snake_food));
		loadTile(3, resources.getDrawable(R.drawable.snake_chunk));
	}

	/**
	 * Initializes snake data and apple list
	 *
	 */
	private void reset() {
		snakeTrail.clear();
		apples.clear();

		// Start with a short snake of 6 cells heading up
		snakeTrail.add(new Cell(7, 7));
		snakeTrail.add(new Cell(6, 7));
		snakeTrail.add(new Cell(5, 7));
		snakeTrail.add(new Cell(4, 7));
		snakeTrail.add(new Cell(3, 7));
		snakeTrail.add(new Cell(2, 7));
		nextDirection.set(1);

		score = 0;
		foodEaten = 0;

		if (scoreListener != null) {
			scoreListener.onScoreChanged(score);
		}

		spawnApple();

	}

	/**
	 * Retrieves the current game mode.
	 *
	 * @return current mode
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Handles key events in the game. Update the direction our snake is
	 * traveling based on the DPAD. Ignore events that would cause the snake to
	 * immediately turn back on itself.
	 *
	 * @see android.view.View#onKeyDown(int, android.os.KeyEvent)
	 * @param keyCode the key code that was pressed
	 * @param msg the original event object
	 * @return true if the key was handled and consumed, or else false
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			return moveUp();
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return moveDown();
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			return moveLeft();
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return moveRight();
		}

		return super.onKeyDown(keyCode, msg);
	}

	public boolean moveRight() {
		if (direction.get() != 4) {
			Logger.debug("right");
			// Always returns true, so the key counts as handled even when a reversal is refused.
			nextDirection.set(3);
		}
		return true;
	}

	public boolean moveLeft() {
		if (direction.get() != 3) {
			Logger.debug("left");
			nextDirection.set(4);
		}

		return true;
	}

	public boolean moveDown() {
		if (direction.get() != 1) {
			Logger.debug("down");
			nextDirection.set(2);
		}

		return true;
	}

	public boolean moveUp() {
		// The up key starts a new game in READY or LOST and resumes in PAUSE. Only while RUNNING
		// is it a turn.
		if ((mode == READY) | (mode == LOST)) {
			/*
			 * At the beginning of the game, or the end of a previous one, we
			 * should start a new game.
			 */
			reset();
			setMode(RUNNING);
		} else if (mode == PAUSE) {
			/*
			 * If the game is paused, we should start it.
			 */
			setMode(RUNNING);
		} else if (direction.get() != 2) {
			Logger.debug("up");
			nextDirection.set(1);
		}

		return true;
	}

	/**
	 * Sets the current game mode and notifies the event listener. When the
	 * mode changes to RUNNING, a frame is updated right away.
	 *
	 * @param mode new mode
	 */
	public void setMode(int mode) {
		int previousMode = this.mode;
		this.mode = mode;
		if (eventListener != null) {
			eventListener.onModeChanged(mode);
		}
		// The listener is told before the extra frame is drawn.
		if ((previousMode != RUNNING) & (mode == RUNNING)) {
			updateFrame();
		}
	}

	private void spawnApple() {
		boolean generatingApple = true;
		Cell applePosition = null;

		while (generatingApple) {

			// Coordinates stay within 1..count-2, off the wall ring; e.g. 20 tiles give 1..18.
			// Needs more than 2 tiles per axis, or nextInt throws. The loop ends only once a cell
			// off the snake is found.
			int x = r.nextInt(xTileCount - 2) + 1;
			int y = r.nextInt(yTileCount - 2) + 1;

			applePosition = new Cell(x, y);

			boolean occupied = false;

			for (Cell c : snakeTrail) {
				if (c.matches(applePosition)) {
					occupied = true;
					break;
				}
			}

			generatingApple = occupied;
		}

		apples.add(applePosition);
	}

	public void updateFrame() {

		if (mode == RUNNING) {
			clearTiles();
			moveSnake();
			drawApples();
		}

	}

	private void drawApples() {
		for (Cell c : apples) {
			setTile(2, c.x, c.y);
		}
	}

	public void moveSnake() {
		boolean growSnake = false;

		// grab the snakehead
		Cell head = snakeTrail.peek();

		// add a new head, depending on the direction we're traveling
		Cell newHead = new Cell(head.x, head.y);

		// Direction travel according to motion in view
		direction.set(nextDirection.get());
		switch (direction.get()) {
			case 1:
				newHead.y--;
				break;
			case 2:
				newHead.y++;
				break;
			case 3:
				newHead.x++;
				break;
			case 4:
				newHead.x--;
				break;
		}

		// collision detection
		// For now we have a 1-square wall around the entire arena
		if ((newHead.x < 1) || (newHead.y < 1) || (newHead.x > xTileCount - 2)
				|| (newHead.y > yTileCount - 2)) {
			setMode(LOST);
			return;

		}

		// Look for collisions with itself
		for (Cell c : snakeTrail) {
			if (c.matches(newHead)) {
				setMode(LOST);
				return;
			}
		}

		// Eating removes one apple and spawns one, so the list size stays equal to this count.
		final int appleCount = apples.size();

		// Look for apples
		for (int i = 0; i < appleCount; i++) {
			Cell apple = apples.get(i);
			if (apple.matches(newHead)) {
				apples.remove(apple);
				spawnApple();
                score += getScoreIncrement();
                foodEaten++;
                if (Arrays.binarySearch(bonusThresholds, foodEaten) >= 0) {
                    getSpeed();
                }
				if (scoreListener != null) {
					scoreListener.onScoreChanged(score);
				}

				growSnake = true;
			}
		}

		// push a new head onto the ArrayList and pull off the tail
		snakeTrail.addFirst(newHead);
		// except if we want the snake to grow
		if (!growSnake) {
			snakeTrail.removeLast();
		}

		// Draw snake
		for (Cell c : snakeTrail) {
			setTile(3, c.x, c.y);
		}
	}

	private int[] applesToIntArray(ArrayList<Cell> list) {
		// Flattened as x,y pairs: apples (3,4) and (5,6) become [3,4,5,6].
		int[] array = new int[list.size() * 2];
		for (int i = 0; i < list.size(); i++) {
			Cell c = list.get(i);
			array[i * 2] = c.x;
			array[i * 2 + 1] = c.y;
		}
		return array;
	}

	private int[] trailToIntArray(LinkedBlockingDeque<Cell> list) {
		// The copy keeps the deque order, head first, so a restore rebuilds the same head.
		ArrayList<Cell> cells = new ArrayList<Cell>(list);
		int[] array = new int[cells.size() * 2];
		for (int i = 0; i < cells.size(); i++) {
			Cell c = cells.get(i);
			array[i * 2] = c.x;
			array[i * 2 + 1] = c.y;
		}
		return array;
	}

	private ArrayList<Cell> toCellList(int[] array) {
		ArrayList<Cell> list = new ArrayList<Cell>();
		// Expects an even length, read as x,y pairs.
		for (int i = 0; i < array.length; i = i + 2) {
			Cell c = new Cell(array[i], array[i + 1]);
			list.add(c);
		}
		return list;
	}

	private LinkedBlockingDeque<Cell> toCellDeque(int[] array) {
		LinkedBlockingDeque<Cell> coords = new LinkedBlockingDeque<Cell>();
		for (int i = 0; i < array.length; i = i + 2) {
			Cell c = new Cell(array[i], array[i + 1]);
			coords.add(c);
		}
		return coords;
	}

	public Bundle saveState() {
		Bundle map = new Bundle();

		map.putIntArray("mAppleList", applesToIntArray(apples));
		map.putInt("mDirection", direction.get());
		map.putInt("mNextDirection", nextDirection.get());
		map.putInt("mScore", score);
		map.putIntArray("mSnakeTrail", trailToIntArray(snakeTrail));

		return map;
	}

	public void restoreState(Bundle savedState) {
		// A restored game always starts paused. The listener sees PAUSE before the fields below
		// are replaced, and no frame is drawn.
		setMode(PAUSE);

		apples = toCellList(savedState.getIntArray("mAppleList"));
		direction.set(savedState.getInt("mDirection"));
		nextDirection.set(savedState.getInt("mNextDirection"));
		score = savedState.getInt("mScore");
		snakeTrail = toCellDeque(savedState.getIntArray("mSnakeTrail"));
	}
}
