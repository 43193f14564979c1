/*
 * Contract the activity component is cast to so it can inject a MainActivity's fields.
 */
package ge.beeline.odp.activities;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
