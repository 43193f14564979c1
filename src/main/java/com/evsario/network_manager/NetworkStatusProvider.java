package com.evsario.network_manager;

import kotlinx.coroutines.flow.StateFlow;

public interface NetworkStatusProvider {
    /**
     * Status is read through this flow, while start and stop are called separately from collecting
     * it.
     */
    StateFlow<Boolean> getStatusFlow();
    void start();
    void stop();
}
