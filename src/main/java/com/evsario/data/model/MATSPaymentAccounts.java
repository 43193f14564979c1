/*
 * A Serializable list of MATSPaymentAccount entries with no added behavior.
 */
package com.evsario.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MATSPaymentAccounts extends ArrayList<MATSPaymentAccount> implements Serializable {
}
