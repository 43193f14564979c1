package icons

import ge.beeline.odp.R

/** The arrows on the title of a collapsible block: [collapsedIcon] while it is closed, [expandedIcon] while open. */
object ArrowIcons {
    val collapsedIcon = R.drawable.ic_expand
    val expandedIcon = R.drawable.ic_collapse
}
