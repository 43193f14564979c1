/*
 * Builds one Settings object when the class loads and returns that same shared object on every
 * call.
 */
package app.settings2;

import kotlin.collections.L_2;

public abstract class SettingsDefaults {
    private static final Settings defaults = new DefaultSettings(L_2.i(),L_2.i(), L_2.i(), L_2.i(), L_2.i(), false);

    public static final Settings getDefaults(){
        return defaults;
    }
}
