/*
 * Menu item type with no fields or behavior of its own beyond MenuItem.
 */
package com.evsario.data.ussdmenu

class PromoUse : MenuItem() {

    companion object
}
