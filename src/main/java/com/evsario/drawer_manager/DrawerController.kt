/*
 * Drives a drawer on the end side of a DrawerLayout handed over through bindDrawerView, which must
 * run before the open, close or state calls because the layout is lateinit. Binding also turns off
 * the scrim color and attaches a listener that pushes aside and shrinks the bound content as the
 * drawer moves.
 */
package com.evsario.drawer_manager

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent

class DrawerController(
    private val analytics: AnalyticsTracker2
) : DrawerCallback {

    private lateinit var drawerLayout: DrawerLayout
    private var contentView: View? = null

    override fun openDrawer() {
        drawerLayout.openDrawer(Gravity.END)
    }


    override fun isDrawerOpen(): Boolean {
        return drawerLayout.isDrawerOpen(Gravity.END)
    }

    override fun closeDrawer() {
        analytics.trackEvent(GeneralEvent.OpenDrawer)
        drawerLayout.closeDrawer(Gravity.END)
    }


    override fun bindDrawerView(drawerLayout: DrawerLayout, contentView: View) {
        this.drawerLayout = drawerLayout
        this.contentView = contentView


        drawerLayout.setScrimColor(Color.TRANSPARENT)
        drawerLayout.addDrawerListener(
            ContentSlideListener(
                contentView
            )
        )
    }


    // Moves the content aside and shrinks it while the drawer slides in
    class ContentSlideListener(private val contentView: View) : DrawerLayout.SimpleDrawerListener() {

        private val slideFactor = 9.0f

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            val slideX = drawerView.width * slideOffset
            // Negative because the drawer comes from the end, so the content moves toward the
            // start by the drawer's revealed width.
            contentView.translationX = -slideX

            // With slideFactor 9, a fully open drawer (offset 1) scales the content to about 0.89,
            // and half open (0.5) to about 0.94.
            contentView.scaleX = 1 - (slideOffset / slideFactor)
            contentView.scaleY = 1 - (slideOffset / slideFactor)
        }

    }
}
