/*
 * Gives callers access to an EventBroker through getSource.
 */
package app.client

import app.eventbus.EventBroker

interface ClientProvider {
    fun getSource(): EventBroker
}
