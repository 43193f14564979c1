/*
 * Hosts the account list: it inflates a fragment container layout after the base-class setup.
 */
package com.evsario.account.list

import android.os.Bundle
import com.evsario.account.R

class AccountsListActivity : AccountsListActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.c_fragment_container)
    }
}
