/*
 * Exposes a Treenodes record through a single getter for any implementing holder.
 */
package ge.beeline.odp.mvvm.main.adapter_items;

import com.evsario.data.db.tables.Treenodes;

public interface TreenodeProvider {

    Treenodes getTreenodes();

}
