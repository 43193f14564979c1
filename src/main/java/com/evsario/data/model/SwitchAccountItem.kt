/*
 * Declares a sealed base class with no members of its own, so its subclasses form a closed set.
 */
package com.evsario.data.model

sealed class SwitchAccountItem
