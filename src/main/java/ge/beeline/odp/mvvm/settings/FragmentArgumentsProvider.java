/*
 * Supplies a fragment's arguments Bundle on demand, as the source for NavArgsLazy. Each invoke
 * reads getArguments afresh and throws IllegalStateException, naming the fragment, when no
 * arguments have been set.
 */
package ge.beeline.odp.mvvm.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
        }
        return bundle;
    }
}
