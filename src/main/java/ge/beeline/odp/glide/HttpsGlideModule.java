/*
 * Configures Glide for the app. It keeps Glide logging at error level and, when Glide registers
 * its components, wires an OkHttp client built from an injected builder into the loading of
 * GlideUrl models as input streams.
 */
package ge.beeline.odp.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import ge.beeline.odp.App;

import java.io.InputStream;

import javax.inject.Inject;

import loader.OkHttpStreamLoader;

import okhttp3.OkHttpClient;

public final class HttpsGlideModule extends AppGlideModule {

    /**
     * Stays null until registerComponents runs the injection, so the getter returns null before
     * then.
     */
    @Inject
    public OkHttpClient.Builder okHttpClientBuilder;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(Log.ERROR);
    }

    @Override
    public void registerComponents(
            Context context,
            Glide glide,
            Registry registry
    ) {
        // Injection has to come first, because the builder field is read on the next line.
        App.Companion.getComponent().inject(this);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // Passes registry.r the GlideUrl and InputStream classes with a stream-loader factory
        // bound to the client just built.
        registry.r(GlideUrl.class, InputStream.class, new OkHttpStreamLoader.Factory(okHttpClient)
        );
    }

    public final OkHttpClient.Builder getOkHttpClientBuilder() {
        return okHttpClientBuilder;
    }
}
