package app.ui.hooks

import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * The click hook of the item lists: the view it binds gets the item's click.
 */
typealias ItemClickHook<Item> = ClickEventHook<Item>
