package ge.beeline.odp.mvvm.main;

/**
 * HiltShowLogsFragmentBase casts the object from generatedComponent() to this type, so that object must implement
 * it.
 */
public interface ShowLogsFragmentInjector {
    void injectShowLogsFragment(ShowLogsFragment showLogsFragment);
}
