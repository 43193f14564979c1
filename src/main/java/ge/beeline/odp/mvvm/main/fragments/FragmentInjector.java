/*
 * Injection hook that BaseHiltBottomSheetFragment calls once with a SwitchAccountFragment.
 */
package ge.beeline.odp.mvvm.main.fragments;

public interface FragmentInjector {

    void injectSwitchAccountFragment(SwitchAccountFragment switchAccountFragment);

}
