/*
 * Builds a collapsible group of commands. bind stores the group item, sets up the title row, picks
 * one menu item for the group and starts inflating the command block into the inner container in
 * the background. When inflation finishes, onInflateFinished adds and binds that block, styles the
 * title and sets the starting collapsed state from item.collapsed. Two click paths then toggle
 * visibility: the title click listener hides or shows the title's sibling views through
 * setCollapsed, keeping the expanded flag in the view's tag, while CollapseClickListener flips the
 * container through toggleCollapse. bind must run before inflation, since item and inflater are
 * lateinit.
 */
package com.evsario.command_group

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evsario.command_group.DrawableClickListener.Companion.DRAWABLE_BOTTOM
import com.evsario.command_group.DrawableClickListener.Companion.DRAWABLE_LEFT
import com.evsario.command_group.DrawableClickListener.Companion.DRAWABLE_RIGHT
import com.evsario.command_group.DrawableClickListener.Companion.DRAWABLE_TOP
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.CommandGroupItem
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.data.ussdmenu.MenuItem
import com.evsario.data.ussdmenu.Phone
import com.evsario.data.ussdmenu.SMSItem
import com.evsario.data.ussdmenu.USSDItem
import app.ui.extensions.clearDrawables
import app.ui.extensions.disable
import app.ui.extensions.hide
import java.lang.ref.WeakReference

class CommandGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), AsyncLayoutInflater.OnInflateFinishedListener {

    /**
     * Set only in bind, so reading it before bind has run throws.
     */
    private lateinit var item: CommandGroupItem
    private var treeNode: Treenodes? = null
    private lateinit var inflater: AsyncLayoutInflater
    /**
     * Cache for findMenuItem; once set, it decides which item every later lookup and
     * onInflateFinished use.
     */
    private var selectedMenuItem: MenuItem? = null

    /**
     * Built once, so bind and commandGroupTitleClickListener hand out the same instance.
     */
    private val titleClickListener: OnClickListener =
        OnClickListener { view -> onTitleClick(this@CommandGroupLayout, view) }

    val commandGroupTitleClickListener: OnClickListener
        get() = titleClickListener

    /**
     * Passes this layout as the finish listener, so onInflateFinished later runs with parent set
     * to the given container.
     */
    private fun inflateInto(parent: ViewGroup) {
        inflater.inflate(CommandFieldLayoutIds.commandFieldLayoutThirdId, parent,
            this@CommandGroupLayout
        )
    }

    private fun onTitleClick(layout: CommandGroupLayout, v: View) {
        // The tag holds true when the group is expanded (see setCollapsed), so a click on an
        // expanded title collapses it, and any other tag, including null, expands it.
        val visibility = if (v.tag as? Boolean == true) GONE else VISIBLE
        setCollapsed(v, visibility == GONE)
    }

    /**
     * The returned item is cached in selectedMenuItem, and every later call returns it whatever
     * className is asked for.
     */
    private fun findMenuItem(className: String): MenuItem? {
        if (selectedMenuItem != null) return selectedMenuItem

        var commandItem: MenuItem? = null

        // Keeps the last non-null item seen, so if no class name ever matches, the chain ends at
        // Phone and caches and returns the last non-null item in the group. Example: asked for
        // HttpApiItem in a group holding only an SMSItem, the search retries USSDItem, then
        // SMSItem, and returns and caches the SMSItem.
        for (i in 0..item.itemCount) {
            val item = item.getItem(i)
            if (item != null) commandItem = item
            if (commandItem != null) {
                // Matches on the runtime class's simple name, ignoring case.
                if (commandItem.javaClass.simpleName.equals(className, true)) {
                    selectedMenuItem = commandItem
                    return commandItem
                }
            }
        }

        // Fall back along HttpApiItem -> USSDItem -> SMSItem -> Phone
        if (HttpApiItem::class.java.simpleName.equals(className, true)) {
            return findMenuItem(USSDItem::class.java.simpleName)
        }

        if (USSDItem::class.java.simpleName.equals(className, true)) {
            return findMenuItem(SMSItem::class.java.simpleName)
        }

        if (SMSItem::class.java.simpleName.equals(className, true)) {
            return findMenuItem(Phone::class.java.simpleName)
        }

        selectedMenuItem = commandItem
        return commandItem
    }

    /**
     * Called once the background inflation started by inflateInto is done; parent is the container
     * passed there.
     */
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // Looked up on this layout, while titleView below is looked up inside the newly inflated
        // view.
        val titleContainer =
            findViewById<TextView>(CommandGroupViewIds.commandGroupViewFourthId)
        val titleView = view.findViewById<Button>(
            CommandGroupViewIds.commandGroupViewSecondId
        )
        val account = AccountData.getStored()

        // The title background depends on whether the stored account has the segment flag set.
        if (account != null && account.isSegmentFlagSet) {
            titleContainer.setBackgroundResource(
                CommandGroupDrawableIds.commandGroupDrawableSecondId
            )
        } else {
            titleContainer.setBackgroundResource(
                CommandGroupDrawableIds.commandGroupDrawableFirstId
            )
        }

        if (parent != null) {
            val commandItem = selectedMenuItem
            // With no menu item, nothing is added, but the collapse setup below still runs.
            if (commandItem != null) {
                // The inflated root must be a CommandBlockLayout, or the cast throws.
                val commandBlock = view as CommandBlockLayout
                parent.addView(commandBlock)
                commandBlock.bind(treeNode, commandItem)
                titleView.setTextColor(ColorStateList.valueOf(Color.BLACK))

                // Clears only the underline bit, so the other paint flags stay as they are.
                if (titleView.paint.isUnderlineText) {
                    titleView.paintFlags =
                        titleView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
            }

            val collapseIcon = CommandGroupDrawableIds.commandGroupDrawableSixthId
            val expandIcon = CommandGroupDrawableIds.commandGroupDrawableFifthId
            val listener = CollapseClickListener(parent, collapseIcon, expandIcon)
            // Flips the container once: a visible container becomes GONE and a hidden one VISIBLE,
            // and the icon and selected state follow.
            toggleCollapse(titleContainer, parent, collapseIcon, expandIcon)

            // Modes 0 and 2 start expanded; mode 2 also drops the toggle icon
            val collapsed = item.collapsed != 2 && item.collapsed != 0

            // Example: item.collapsed 1 gives collapsed true, so every sibling after the title is
            // set GONE and the closed icon is shown.
            setCollapsed(titleContainer, collapsed)
            // This is the same view that bind gave titleClickListener, so later clicks go through
            // CollapseClickListener instead.
            titleContainer.setOnClickListener(listener)

            if (item.collapsed == 2) {
                titleContainer.clearDrawables()
            }
        }
    }

    /**
     * Treats the first child of v's parent as the title and sets every later child GONE when close
     * is true, VISIBLE otherwise.
     */
    fun setCollapsed(v: View, close: Boolean) {
        val parent = v.parent as ViewGroup
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            child.visibility = if (close) GONE else VISIBLE
        }

        // Stores true when expanded, which onTitleClick reads to pick the next state.
        v.tag = !close
        val titleView = v as TextView
        val drawables = titleView.compoundDrawables
        val icon = ContextCompat.getDrawable(
            titleView.context, if (close) CommandGroupDrawableIds.commandGroupDrawableSeventhId
            else CommandGroupDrawableIds.commandGroupDrawableEighthId
        )
        // Slot 2 is the right-hand drawable; the other three slots are kept.
        drawables[2] = icon
        // drawables[2] already holds icon here, so the height is the icon's own intrinsic height.
        icon?.setBounds(0, 0, icon.intrinsicWidth, drawables[2]?.intrinsicHeight ?: 0)
        titleView.setCompoundDrawables(
            drawables[DRAWABLE_LEFT], drawables[DRAWABLE_TOP],
            drawables[DRAWABLE_RIGHT], drawables[DRAWABLE_BOTTOM]
        )
    }

    /**
     * Returns before storing anything when inflater is null, leaving the lateinit fields unset and
     * nothing inflated.
     */
    fun bind(item: CommandGroupItem, treenode: Treenodes?, inflater: AsyncLayoutInflater?) {
        if (inflater == null) return

        this.item = item
        this.treeNode = treenode
        this.inflater = inflater

        val titleView =
            findViewById<TextView>(CommandGroupViewIds.commandGroupViewFourthId)
        titleView.text = item.title
        titleView.typeface = ResourcesCompat.getFont(
            context,
            CommandGroupIdIds.commandGroupIdFirstId
        )

        val container =
            findViewById<LinearLayout>(CommandGroupViewIds.commandGroupViewFirstId)

        // Only a non-empty title is clickable; otherwise the title view is hidden.
        if (!item.title.isNullOrEmpty()) {
            titleView.setOnClickListener(titleClickListener)
        } else {
            titleView.hide()
        }

        if (item.collapsed == 2) {
            titleView.disable()
        }

        // Starts the fallback search at HttpApiItem, and the result stays cached for
        // onInflateFinished.
        val menuItem = findMenuItem(HttpApiItem::class.java.simpleName)

        val account = AccountData.getStored()
        if (menuItem is HttpApiItem && account != null) {
            val soc = menuItem.soc
            // The group is hidden and never inflated when the stored account lacks the service for
            // this code but that code is its current price plan.
            if (!account.hasAvailableService(soc) && account.isCurrentPricePlan(soc)) {
                hide()
                return
            }
        }

        // The block appears only later, when onInflateFinished runs.
        inflateInto(container)
    }

    /**
     * A null collapsableView leaves every visibility unchanged and only sets expandIcon.
     */
    fun toggleCollapse(
        title: TextView,
        collapsableView: View?,
        collapseIcon: Int,
        expandIcon: Int
    ) {
        // Expands when the view is GONE or INVISIBLE and collapses when it is VISIBLE.
        val shouldExpand = collapsableView != null && collapsableView.visibility != VISIBLE
        if (collapsableView != null) {
            collapsableView.visibility = if (shouldExpand) VISIBLE else GONE
            title.isSelected = shouldExpand
        }

        val drawables = title.compoundDrawables
        val icon = ContextCompat.getDrawable(
            title.context,
            if (shouldExpand) collapseIcon else expandIcon
        )
        drawables[2] = icon
        icon?.setBounds(0, 0, icon.intrinsicWidth, drawables[2]?.intrinsicHeight ?: 0)
        title.setCompoundDrawables(
            drawables[DRAWABLE_LEFT], drawables[DRAWABLE_TOP],
            drawables[DRAWABLE_RIGHT], drawables[DRAWABLE_BOTTOM]
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val titleContainer =
            findViewById<View>(CommandGroupViewIds.commandGroupViewFourthId) as TextView
        // Clears whichever of the two title handlers was set last.
        titleContainer.setOnClickListener(null)
    }

    inner class CollapseClickListener(description: View, collapseIcon: Int, expandIcon: Int) :
        OnClickListener {
        /**
         * Held weakly, so the listener does not keep the container alive; once it is collected,
         * clicks do nothing.
         */
        private val collapsableViewRef: WeakReference<View> = WeakReference(description)
        private val collapseIcon: Int = collapseIcon
        private val expandIcon: Int = expandIcon

        override fun onClick(view: View) {
            val collapsableView = collapsableViewRef.get() ?: return

            toggleCollapse(
                view as TextView,
                collapsableView,
                collapseIcon,
                expandIcon
            )
        }

    }
}
