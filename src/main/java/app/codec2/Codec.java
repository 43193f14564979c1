package app.codec2;

import async.Continuation;

/**
 * Each operation takes a continuation and returns an untyped result.
 */
public interface Codec {
    Object encode(Continuation continuation);

    Object decode(Continuation continuation);

    Object transcode(Continuation continuation);
}
