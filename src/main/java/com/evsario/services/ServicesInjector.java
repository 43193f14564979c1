package com.evsario.services;

/**
 * f() must return an implementation of this, or inject() throws on the cast.
 */
public interface ServicesInjector {
  void injectServicesFragment(ServicesFragment servicesFragment);
}
