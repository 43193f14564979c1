/*
 * A callback with one method for a view being shown and one for a view being hidden.
 */
package app.anim;

import android.view.View;

public interface ViewVisibilityListener
{

    void onShow(View view);

    void onHide(View view);
}
