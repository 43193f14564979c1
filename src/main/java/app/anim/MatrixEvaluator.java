/*
 * A TypeEvaluator that blends two matrices element by element, reusing its arrays and result
 * matrix on every call.
 */
package app.anim;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Object>
{
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final Matrix result = new Matrix();

    public Matrix evaluateMatrix(float pFraction, Matrix startValue, Matrix endValue)
    {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++)
        {
            // endValues is overwritten in place, and each slot is read before it is written. A
            // scale of 1 to 3 at fraction 0.5 gives 1 + 0.5 * 2 = 2.
            endValues[i] = startValues[i] + pFraction * (endValues[i] - startValues[i]);
        }
        result.setValues(endValues);
        // The same result object comes back on each call, so copy it before keeping it.
        return result;
    }

    @Override
    public Object evaluate(float pFraction, Object startValue, Object endValue)
    {
        return evaluateMatrix(pFraction, (Matrix) startValue, (Matrix) endValue);
    }
}
