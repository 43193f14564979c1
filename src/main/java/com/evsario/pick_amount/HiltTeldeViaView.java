/*
 * Gives a FrameLayout subclass Hilt field injection: inject asks a lazily made
 * ViewComponentManager for the generated component, casts it to TeldeViaLayoutInjector and passes
 * this view, guarded by a flag so it runs once. The four constructors mirror FrameLayout's and
 * differ only in which superclass constructor they call.
 */
package com.evsario.pick_amount;


import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt support for TeldeViaLayout. Every constructor injects, except in the layout editor, where
 * fields stay unset.
 */
public abstract class HiltTeldeViaView extends FrameLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created on first use in getComponentManager, without the locking the activity and fragment
   * bases use.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltTeldeViaView(Context context) {
    super(context);
    if (!isInEditMode()) {
      // Injection follows super(context), so the view already holds its context when the component
      // is looked up.
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call does nothing.
      injected = true;
      ((TeldeViaLayoutInjector) generatedComponent()).injectTeldeViaLayout(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  HiltTeldeViaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  HiltTeldeViaView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * FrameLayout's four-argument constructor exists only from API 21, which this annotation
   * records.
   */
  @TargetApi(21)
  HiltTeldeViaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }
}
