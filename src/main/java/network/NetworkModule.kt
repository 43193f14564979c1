package network

import app.net.ServiceFactory

/**
 * The graph's name for the network module; the app/net providers build from the same module.
 */
class NetworkModule : ServiceFactory()
