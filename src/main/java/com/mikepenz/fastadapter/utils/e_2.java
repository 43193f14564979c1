/*
 * Abstract item list that stores a FastAdapter through j() and returns it from i() only while h()
 * is true. Because h() is public and not final, a subclass can override it so that i() returns
 * null.
 */
package com.mikepenz.fastadapter.utils;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItemList;

public abstract class e_2 implements IItemList {
    private FastAdapter a;
    private boolean b = true;

    public boolean h() {
        return this.b;
    }

    public final FastAdapter i() {
        if (h()) {
            return this.a;
        }
        return null;
    }

    public final void j(FastAdapter a) {
        this.a = a;
    }
}
