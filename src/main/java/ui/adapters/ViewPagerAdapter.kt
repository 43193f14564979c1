/*
 * Serves pagers whose page objects are the views themselves: a view matches its page by equality,
 * and destroying a page removes that view from the container.
 */
package ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class ViewPagerAdapter : PagerAdapter() {

    override fun isViewFromObject(
        view: View,
        `object`: Any,
    ): Boolean = view == `object`

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any,
    ) {
        container.removeView(`object` as View)
    }

}
