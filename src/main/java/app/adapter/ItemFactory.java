package app.adapter;

import com.mikepenz.fastadapter.b_2;
import com.mikepenz.fastadapter.d_2;

/**
 * Pairs an item class with a way to build items for the given adapter.
 */
public interface ItemFactory {
  Class getItemClass();

  d_2 createItem(b_2 adapter);
}
