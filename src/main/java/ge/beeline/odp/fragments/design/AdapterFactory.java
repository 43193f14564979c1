/*
 * A shared supplier whose c() returns a new, empty a_2. DesignFragment passes it to ag.j_2.a to
 * create its adapter delegate.
 */
package ge.beeline.odp.fragments.design;

import androidx.recyclerview.widget.RecyclerView;

import kb.m_2;

import lb.a_2;

import lg.n_2;

final class AdapterFactory extends n_2<a_2<m_2<? extends RecyclerView.c0_2>>>
        implements kg.a_2<a_2<m_2<? extends RecyclerView.c0_2>>> {
    public static final AdapterFactory instance = new AdapterFactory();

    AdapterFactory() {
        super(0);
    }

    @Override
    public final a_2<m_2<? extends RecyclerView.c0_2>> c() {
        return new a_2<>();
    }
}
