package entrypoint

import app.client.ClientProvider
import app.component.DataGraph
import holders.StorageHolder

/**
 * What the accumulators view takes from the application component (it is not injected itself):
 * icons and preferences, the client configuration, and the event broker.
 */
interface AccumulatorsEntryPoint : DataGraph, StorageHolder, ClientProvider
