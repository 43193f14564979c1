package com.evsario.card_components.image;

/**
 * Implemented by the object generatedComponent() returns; HiltImageActivity.inject casts to it.
 */
public interface ImageActivityInjector {
    void injectImageActivity(ImageActivity activity);
}
