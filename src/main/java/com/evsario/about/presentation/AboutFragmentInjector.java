/*
 * AboutBaseFragment casts its generated component to this interface to inject AboutFragment.
 */
package com.evsario.about.presentation;

public interface AboutFragmentInjector {
    void injectAboutFragment(AboutFragment fragment);
}
