package ge.beeline.odp.mvvm.main;

/**
 * HiltMainFragmentBase casts the object from generatedComponent() to this type, so that object must implement it.
 */
public interface MainFragmentComponent {
    void injectMainFragment(MainFragment mainFragment);
}
