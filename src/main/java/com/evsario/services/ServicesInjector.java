package com.evsario.services;

/**
 * generatedComponent() must return an implementation of this, or inject() throws on the cast.
 */
public interface ServicesInjector {
  void injectServicesFragment(ServicesFragment servicesFragment);
}
