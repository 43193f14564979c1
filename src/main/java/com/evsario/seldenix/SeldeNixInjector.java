package com.evsario.seldenix;

/**
 * SeldeNixFragmentBase.injectOnce casts its generated component to this type, so that component must
 * implement it.
 */
public interface SeldeNixInjector {
  void injectSeldeNixFragment(SeldeNixFragment fragment);
}
