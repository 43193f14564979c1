package com.evsario.network_manager;

import kotlinx.coroutines.flow.H_2;

public interface NetworkStatusProvider {
    /**
     * Status is read through this flow, while start and stop are called separately from collecting
     * it.
     */
    H_2 getStatusFlow();
    void start();
    void stop();
}
