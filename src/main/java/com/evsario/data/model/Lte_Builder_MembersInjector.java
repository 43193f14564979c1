/*
 * Declares only a Context provider field, for Lte.Builder; no methods appear.
 */
package com.evsario.data.model;

import android.content.Context;

import bd.b_2;

import zf.a_2;

public final class Lte_Builder_MembersInjector implements b_2<Lte.Builder> {
    private a_2<Context> contextProvider;

}
