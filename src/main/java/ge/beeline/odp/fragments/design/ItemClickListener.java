/*
 * Handles clicks in the design list. For any item other than the add item, it passes the clicked
 * position to a_2.u after calling k(), saves a DesignConfig built from the item's file or drawable
 * resource, and posts a DesignChangedEvent with it. For the add item, it starts a request through
 * g5.a_2, passing the fragment's screen ratio and 1.0F to g, 2048 to e, and the fragment's request
 * code to j. onItemClick returns TRUE in both branches.
 */
package ge.beeline.odp.fragments.design;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kb.b_2;
import kb.c_2;
import kb.m_2;

import kg.r_2;

import qb.a_2;

import td.DesignChangedEvent;

public final class ItemClickListener implements r_2 {
    final b_2<m_2<? extends RecyclerView.c0_2>> itemAdapter;
    final DesignFragment fragment;

    ItemClickListener(b_2<m_2<? extends RecyclerView.c0_2>> itemAdapter,
                      DesignFragment fragment) {
        this.itemAdapter = itemAdapter;
        this.fragment = fragment;
    }

    public Boolean onItemClick(View view, c_2<m_2<? extends RecyclerView.c0_2>> adapter,
                               m_2<? extends RecyclerView.c0_2> item, int position) {
        // A clicked item that is neither a file nor a drawable item changes the selection but
        // saves nothing.
        if (!(item instanceof zd.AddDesignItem)) {
            qb.c_2.a(itemAdapter).k();
            a_2.u(qb.c_2.a(itemAdapter), position, false, false, 6, null);

            if (item instanceof zd.FileDesignItem) {
                yd.DesignConfig cfg = new yd.DesignConfig(((zd.FileDesignItem) item).getFile());
                cfg.save();
                new DesignChangedEvent(cfg).post();
            } else if (item instanceof zd.DrawableDesignItem) {
                yd.DesignConfig cfg = new yd.DesignConfig(((zd.DrawableDesignItem) item).getDrawableRes());
                cfg.save();
                new DesignChangedEvent(cfg).post();
            }
        } else {
            // The result of this request arrives in DesignFragment.onActivityResult
            float screenRatio = DesignFragment.getScreenRatio(fragment);
            g5.a_2.a.a(fragment).g(screenRatio, 1.0F).e(2048).j(DesignFragment.getRequestCode(fragment));
        }

        return Boolean.TRUE;
    }

    @Override
    public Object y(Object view, Object adapter, Object item, Object position) {
        return onItemClick((View) view, (c_2) adapter, (m_2) item, ((Number) position).intValue());
    }
}
