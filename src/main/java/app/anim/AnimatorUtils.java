/*
 * Plays a list of animators together in an AnimatorSet. It first inserts at the front a no-op
 * ValueAnimator whose duration equals the latest end time among them. Because the list gets this
 * extra entry, it must be mutable.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorUtils
{
    public static void playAllTogether(AnimatorSet set, List<Animator> animators)
    {
        long duration = 0;
        for (int i = 0, count = animators.size(); i < count; i++)
        {
            Animator animator = animators.get(i);
            // Each end time is the start delay plus the duration. For example, 100+300 and 0+350
            // give 400.
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }

        // Animating from 0 to 0 changes no value; it only fills the set's timeline.
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(duration);
        animators.add(0, dummy);

        set.playTogether(animators);
    }
}
