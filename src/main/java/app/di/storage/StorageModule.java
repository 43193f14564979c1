package app.di.storage;

import android.content.Context;

import app.navigation2.ContentUriProvider;
import app.navigation2.Deeplinks;

/**
 * Hands the app its deep-link builder.
 */
public class StorageModule {

    public ContentUriProvider createStorage(Context context) {
        return new Deeplinks();
    }
}
