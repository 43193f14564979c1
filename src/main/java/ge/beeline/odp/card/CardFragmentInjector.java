/*
 * Contract the fragment component is cast to so HiltBaseFragment can inject a CardFragment.
 */
package ge.beeline.odp.card;

public interface CardFragmentInjector {
    void injectCardFragment(CardFragment fragment);
}
