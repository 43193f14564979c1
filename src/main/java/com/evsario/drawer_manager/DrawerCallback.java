/*
 * Lets a caller bind a drawer to a toolbar, query its open state, and open or close it.
 */
package com.evsario.drawer_manager;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface DrawerCallback {

    void bindDrawerView(DrawerLayout drawerLayout, View toolbar);

    boolean isDrawerOpen();

    void openDrawer();

    void closeDrawer();

}
