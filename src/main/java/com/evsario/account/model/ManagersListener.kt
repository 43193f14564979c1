/*
 * Callback pair: one fills a CircleImageView and TextView from a Manager, the other receives a
 * Manager.
 */
package com.evsario.account.model

import android.widget.TextView

import com.evsario.data.model.Manager

import de.hdodenhof.circleimageview.CircleImageView

interface ManagersListener {
    fun bindManagerView(image: CircleImageView, name: TextView, number: Manager)
    fun onManagerClick(manager: Manager)
}
