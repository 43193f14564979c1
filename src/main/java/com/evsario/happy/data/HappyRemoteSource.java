package com.evsario.happy.data;

import d7.f_2;

import java.io.IOException;

public interface HappyRemoteSource {

    /**
     * Declares IOException, so callers must catch or rethrow it besides handling the returned
     * Object.
     */
    Object fetch(String username, String password, f_2 continuation) throws IOException;

}
