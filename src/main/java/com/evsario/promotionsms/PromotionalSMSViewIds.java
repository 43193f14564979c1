/*
 * Holds integer view ids for the promotional SMS views as public static fields. They are not
 * final, so Java does not inline them as constants, and they cannot serve as switch case labels.
 * Any code can reassign them at run time.
 */
package com.evsario.promotionsms;

/**
 * Resource ids used by this module.
 */
public final class PromotionalSMSViewIds {
  public static int closeButtonId = 2131362014;

  public static int sendButtonId = 2131362015;

  public static int titleId = 2131362028;

  public static int messageId = 2131362092;

  public static int phoneInputId = 2131362167;

  public static int listId = 2131362174;

  public static int progressId = 2131362279;

  public static int emptyViewId = 2131362410;

  public static int toolbarId = 2131362535;

  public static int confirmButtonId = 2131362596;

  public static int cancelButtonId = 2131362597;

  public static int footerId = 2131362685;

  public static int dividerId = 2131362687;

  public static int iconId = 2131362905;

  public static int bannerId = 2131362907;

  public static int scrollId = 2131362979;

  public static int rootId = 2131362988;

  /**
   * The private constructor stops instances from being created from outside; the class only
   * carries static fields.
   */
  private PromotionalSMSViewIds() {
  }
}
