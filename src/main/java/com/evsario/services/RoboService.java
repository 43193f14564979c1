/*
 * Subclass of c_2 whose only override makes h() return 2.
 */
package com.evsario.services;

import com.octo.android.robospice.c_2;

public class RoboService extends c_2 {

    @Override
    public int h() {
        return 2;
    }

}
