package ge.beeline.odp.mvvm.main

import app.analytics.events.AppEvent

/** The home list was shown. */
object MainScreenOpened : AppEvent.NamedEvent("rd5_Main")

/** The home list was pulled to refresh. */
object MainScreenRefreshed : AppEvent.NamedEvent("rd5_Main_Refresh")
