/*
 * An immutable holder pairing an int index with a start and an end float value.
 */
package app.anim;

public class Step
{
    final public int index;
    final public float
            startValue,
            endValue;

    public Step(int index, float startValue, float endValue)
    {
        this.index = index;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
