/*
 * Exposes one shared loading flag through a singleton.
 */
package ge.beeline.odp;

import androidx.lifecycle.MutableLiveData;

public final class LoadingStateHolder {
    public static final LoadingStateHolder instance = new LoadingStateHolder();

    /**
     * The field is static, so every access through instance reaches the same MutableLiveData,
     * which starts at false; the raw type lets any value be set.
     */
    private static final MutableLiveData loading = new MutableLiveData(false);

    private LoadingStateHolder() {

    }

    public final MutableLiveData getLoading() {
        return loading;
    }
}
