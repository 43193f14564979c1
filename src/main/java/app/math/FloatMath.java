/*
 * Static float helpers for comparing arrays, measuring point distances and interpolating;
 * maxCornerDistance measures the distance to each of a rectangle's four corners and keeps the
 * largest through max4.
 */
package app.math;

public final class FloatMath {
    private FloatMath() {}

    public static boolean allEqual(float[] values) {
        if (values.length <= 1) {
            return true;
        }
        float first = values[0];
        for (int i = 1; i < values.length; i++) {
            // Because != is used, any NaN in an array of two or more elements makes the result
            // false, while a single NaN element still returns true.
            if (values[i] != first) {
                return false;
            }
        }
        return true;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Distance from the touch point to the furthest corner of the given bounds. */
    public static float maxCornerDistance(float touchX, float touchY, float left, float top, float right, float bottom) {
        float d1 = distance(touchX, touchY, left, top);
        float d2 = distance(touchX, touchY, right, top);
        float d3 = distance(touchX, touchY, right, bottom);
        float d4 = distance(touchX, touchY, left, bottom);
        return max4(d1, d2, d3, d4);
    }

    public static boolean isWithinReach(float value, float maxDistance, float threshold) {
        // True when value falls at most threshold short of maxDistance, e.g. value 90, threshold
        // 10, maxDistance 100 gives 100 >= 100, so true.
        return value + threshold >= maxDistance;
    }

    public static float lerp(float start, float end, float t) {
        // A t of 0 yields start and 1 yields end; t outside 0..1 extrapolates, e.g. lerp(0, 10,
        // 1.5) = 15.
        return start * (1f - t) + end * t;
    }

    private static float max4(float a, float b, float c, float d) {
        if (a > b && a > c && a > d) return a;
        if (b > c && b > d) return b;
        if (c > d) return c;
        return d;
    }
}
