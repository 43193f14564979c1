/*
 * Category DAO contract, with static helpers that work out a tree node's display title and load a
 * category by id.
 */
package com.evsario.data.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsario.data.db.RoomDB;
import com.evsario.data.db.tables.Items;
import com.evsario.data.db.tables.Treenodes;
import com.evsario.data.db.tables.UssCategories;

public interface UssCategoriesDao {

	abstract class UssCategoriesHelper {

		/**
		 * A null node or null item gives null. A positive category id whose category exists gives
		 * its localized title from the database singleton. Otherwise, a node with a parent, a
		 * non-zero parent key and a parent item gives that item's title, and anything else gives
		 * an empty string. Example: with category id 0 and a parent item titled Tariffs, the
		 * result is Tariffs.
		 */
		public static String getTreenodeTitle(@NonNull UssCategoriesDao dao, @Nullable Treenodes treenode) {
			if (treenode == null)
				return null;

			Items item = treenode.getItem();
			if (item == null)
				return null;

			if (item.getCategoryId() > 0) {
				UssCategories category = dao.findUssCategory(item.getCategoryId());
				if (category != null) {
					return RoomDB.Companion.getInstance().locStringsSource().getTitle(category.getTitleKey());
				}
			}

			Treenodes parent = treenode.getParent();
			if (parent != null && treenode.getFkParentId() != 0 && parent.getItem() != null) {
				Items parentItem = parent.getItem();
				return parentItem != null ? parentItem.getTitle() : null;
			}

			return "";
		}

		@Nullable
		public static UssCategories loadCategory(@NonNull UssCategoriesDao dao, long id) {
			return dao.getUssCategoryById(id);
		}
	}

	@Nullable
	UssCategories findUssCategory(long id);

	String getNodeTitle(@Nullable Treenodes node);

	@Nullable
	UssCategories getUssCategoryById(long id);
}
