package ge.beeline.odp.mvvm.main;

/**
 * HiltFragmentBase casts the object from generatedComponent() to this type, so that object must implement it.
 */
public interface MainScreenComponent {
    void inject(MainScreen mainScreen);
}
