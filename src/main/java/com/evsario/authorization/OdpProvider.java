package com.evsario.authorization;

import com.evsario.data.ussdmenu.ODP;

/**
 * Supplies the ODP object that is used as USSD menu data.
 */
public interface OdpProvider {
  ODP getUssdMenu();
}
