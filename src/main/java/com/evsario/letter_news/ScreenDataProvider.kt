/*
 * Contract for any class that can return an EventBroker on request.
 */
package com.evsario.letter_news

import app.eventbus.EventBroker

interface ScreenDataProvider {
  fun getSource(): EventBroker
}
