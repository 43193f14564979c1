/*
 * Opens the existing beeline.ge.db at version 21 with empty create, upgrade and downgrade hooks,
 * so its tables are read without any schema change.
 */
package com.evsario.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** SQLiteOpenHelper старой базы beeline.ge.db, из которой данные копируются в Room. */
class BeelineOpenHelper(context: Context) : SQLiteOpenHelper(context, "beeline.ge.db", null, 21) {
    override fun onCreate(db: SQLiteDatabase) = Unit
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
