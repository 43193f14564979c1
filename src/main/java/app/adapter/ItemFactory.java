/*
 * Pairs an item class with a method that builds an adapter extension for a given FastAdapter.
 */
package app.adapter;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;

public interface ItemFactory {
  Class getItemClass();

  IAdapterExtension createItem(FastAdapter adapter);
}
