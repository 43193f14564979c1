/*
 * An activity that extends LinkAccountActivityBase and shows AccountLayouts.LinkAccountLayout as
 * its content view once created.
 */
package com.evsario.account.build

import android.os.Bundle
import com.evsario.account.AccountLayouts

class LinkAccountActivity : LinkAccountActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AccountLayouts.LinkAccountLayout)
    }
}
