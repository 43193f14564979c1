/*
 * Wraps a CardItem with a selection flag and copies its title and description into display
 * strings.
 */
package com.evsario.letter_news

import com.evsario.data.ussdmenu.CardItem

class NewsItem constructor(base: CardItem, val selected: Boolean) {
  private val sortOrder = base.id
  val cardItem = base
  val price = "${base.title}"
  val description = base.description.toString()
}
