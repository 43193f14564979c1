/*
 * Adds Hilt member injection to a LinearLayout. Each of the four constructors calls injectView
 * once the superclass is built, except in an editor preview, where isInEditMode is true.
 * injectView gets the generated component from a lazily created ViewComponentManager and has it
 * inject the concrete CommandBlockLayout, at most once per view. Unlike the fragment bases, the
 * manager is created here without locking.
 */
package com.evsario.command_group;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseCommandBlockLayout
        extends LinearLayout
        implements GeneratedComponentManager<Object> {

    private ViewComponentManager componentManagerInstance;

    BaseCommandBlockLayout(Context context) {
        super(context);
        // Edit-mode previews skip injection, so injected fields stay null in a preview.
        if (!isInEditMode()) {
            injectView();
        }
    }

    BaseCommandBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            injectView();
        }
    }

    BaseCommandBlockLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            injectView();
        }
    }

    @TargetApi(21)
    BaseCommandBlockLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            injectView();
        }
    }

    public final ViewComponentManager componentManager() {
        // Created on first call. The first call usually comes from injectView in the constructor.
        if (componentManagerInstance == null) {
            componentManagerInstance = createComponentManager();
        }

        return componentManagerInstance;
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected ViewComponentManager createComponentManager() {
        // Subclasses can override this to build the manager differently.
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Set before inject runs, so a repeat call does not inject again, even if the first attempt
     * threw.
     */
    private boolean viewInjected;
    protected void injectView() {
        if (!viewInjected) {
            // Both casts require the concrete class to be CommandBlockLayout and the component to
            // implement CommandBlockInjector.
            viewInjected = true;
            ((CommandBlockInjector) generatedComponent()).injectCommandBlockLayout((CommandBlockLayout) UnsafeCasts.unsafeCast(this));
        }
    }
}
