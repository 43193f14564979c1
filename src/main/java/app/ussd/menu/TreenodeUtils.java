/*
 * Walks a menu tree node through its item and card item to the card's children, and returns the
 * first child that is a TextItem.
 */
package app.ussd.menu;

import com.evsario.data.db.tables.Items;
import com.evsario.data.db.tables.Treenodes;
import com.evsario.data.ussdmenu.ParentItem;
import com.evsario.data.ussdmenu.TextItem;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class TreenodeUtils {
    // Picks a text item out of the card item's children, or null when the chain is incomplete.
    public static final TextItem findFirstTextItem(Treenodes treenodes) {
        // Each link in the chain is checked in turn; null at any level returns null rather than
        // throwing.
        if (treenodes != null) {
            Items item = treenodes.getItem();
            if (item != null) {
                ParentItem cardItem = item.getCardItem();
                if (cardItem != null) {
                    Iterable<?> itemList = cardItem.getItems();
                    if (itemList != null) {
                        // Every TextItem child is gathered in iteration order, and firstOrNull
                        // takes the head, or null when none match. Example: children [a non-text
                        // item, TextItem A, TextItem B] give A.
                        ArrayList<TextItem> textItems = new ArrayList<>();
                        for (Object child : itemList) {
                            if (child instanceof TextItem) {
                                textItems.add((TextItem) child);
                            }
                        }
                        return (TextItem) CollectionsKt.firstOrNull(textItems);
                    }
                }
            }
        }
        return null;
    }
}
