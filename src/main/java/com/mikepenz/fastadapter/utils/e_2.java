package com.mikepenz.fastadapter.utils;

import com.mikepenz.fastadapter.i_2;

public abstract class e_2 implements i_2 {
    private com.mikepenz.fastadapter.b_2 a;
    private boolean b = true;

    public boolean h() {
        return this.b;
    }

    /**
     * Returns a only while h() is true. b starts true and is never changed here.
     */
    public final com.mikepenz.fastadapter.b_2 i() {
        if (h()) {
            return this.a;
        }
        return null;
    }

    public final void j(com.mikepenz.fastadapter.b_2 a) {
        this.a = a;
    }
}
