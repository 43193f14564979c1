/*
 * Sets the Context on an Lte instance and keeps a Context provider field.
 */
package com.evsario.data.model;

import android.content.Context;

import bd.b_2;

import zf.a_2;

public final class Lte_MembersInjector implements b_2<Lte> {

    private a_2<Context> contextProvider;

    public static void injectContext(Lte instance, Context context) {
        // Writes the field directly, so the context is whatever the caller passes, null included.
        instance.context = context;
    }

}
