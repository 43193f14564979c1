package com.evsario.messaging_service;

import coroutines.Continuation;

/**
 * Takes the caller's continuation and returns an untyped Object that the caller must cast.
 */
public interface RequestHandler {
    Object handle(Continuation continuation);
}
