/*
 * Builds NavOptions that give a navigation the app's four transition animations: enter and exit
 * for forward moves, and popEnter and popExit for back moves. createNavOptions is the only public
 * entry point, and the two private helpers fill in the navOptions and anim DSL builders in turn.
 */
package app.navigation3

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object NavAnimOptions {

    /**
     * Each call builds a new NavOptions instance.
     */
    fun createNavOptions(): NavOptions {
        return navOptions {
            configureNavOptions(this)
        }
    }

    private fun configureNavOptions(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.anim {
            configureAnim(this)
        }
    }

    private fun configureAnim(animBuilder: AnimBuilder) {
        animBuilder.apply {
            // app.navigation2.AttrIds holds these at 0x7f01..., where anim stood in the original table; aapt puts attr there.
            enter = ge.beeline.odp.R.anim.nav_enter
            exit = ge.beeline.odp.R.anim.nav_exit
            popEnter = ge.beeline.odp.R.anim.nav_pop_enter
            popExit = ge.beeline.odp.R.anim.nav_pop_exit
        }
    }
}
