/*
 * Keeps a static list of Manager objects, filled once from k_2.g() when the class is first loaded.
 */
package ge.beeline.odp.utils;

import a4.d_2;

import bg.k_2;

import com.evsario.data.model.Manager;

import java.util.List;

public final class SharedPref extends d_2 {
    static {
        new SharedPref();
        managers = k_2.g();
    }

    private static List<? extends Manager> managers;

    private SharedPref() {
        super(null, null, 3, null);
    }
}
