/*
 * Groups a drawing-callback interface and a static wrapper around Canvas.saveLayerAlpha.
 */
package app.canvas;

import android.graphics.Canvas;

public class CanvasHelper {
	private CanvasHelper() {
	}

	public interface CanvasRenderer {
		void draw(Canvas canvas);
	}

	/**
	 * Returns the save count to hand to Canvas.restoreToCount.
	 */
	public static int saveLayerAlpha(
		Canvas canvas,
		float left,
		float top,
		float right,
		float bottom,
		int alpha
	) {
		return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
	}
}
