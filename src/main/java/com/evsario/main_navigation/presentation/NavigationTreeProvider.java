/*
 * Single-method contract: implementers return a Treenodes instance when asked.
 */
package com.evsario.main_navigation.presentation;

import com.evsario.data.db.tables.Treenodes;

public interface NavigationTreeProvider {
  Treenodes getTreenodes();
}
