package com.evsario.services;

import com.evsario.data.db.dao.UssCategoriesDao;

import I6.d_2;

import app.navigation2.ContentUriProvider;

import app.prefs.Preferences;

import app.eventbus.EventBroker;

import icons.IconLoader;

public final class ServicesFragment_MembersInjector {
  private final d_2 providerA;

  private final d_2 providerB;

  private final d_2 providerC;

  private final d_2 providerD;

  private final d_2 providerE;

  /**
   * Arguments arrive in reverse letter order: providerA holds the F argument and providerE the B
   * argument.
   */
  private ServicesFragment_MembersInjector(d_2 servicesModuleProvisionF,
      d_2 servicesModuleProvisionE, d_2 servicesModuleProvisionD,
      d_2 servicesModuleProvisionC, d_2 servicesModuleProvisionB) {
    this.providerA = servicesModuleProvisionF;
    this.providerB = servicesModuleProvisionE;
    this.providerC = servicesModuleProvisionD;
    this.providerD = servicesModuleProvisionC;
    this.providerE = servicesModuleProvisionB;
  }

  /**
   * Each setter is a plain field store with no null check; a repeat call overwrites the earlier
   * value.
   */
  public static void injectSourceA(ServicesFragment instance,
      ContentUriProvider servicesModuleProvisionF) {
    instance.deeplinks = servicesModuleProvisionF;
  }

  public static void injectSourceB(ServicesFragment instance,
      EventBroker servicesModuleProvisionE) {
    instance.eventBroker = servicesModuleProvisionE;
  }

  public static void injectSourceC(ServicesFragment instance,
      IconLoader servicesModuleProvisionD) {
    instance.iconLoader = servicesModuleProvisionD;
  }

  public static void injectEmailSource(ServicesFragment instance,
      Preferences servicesModuleProvisionC) {
    instance.prefs = servicesModuleProvisionC;
  }

  /**
   * Every setter writes a distinct field, so their call order does not matter.
   */
  public static void injectAccountDao(ServicesFragment instance,
      UssCategoriesDao servicesModuleProvisionB) {
    instance.ussCategoriesDao = servicesModuleProvisionB;
  }
}
