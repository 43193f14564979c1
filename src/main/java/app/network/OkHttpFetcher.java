/*
 * Glide data fetcher that loads a URL asynchronously through OkHttp and hands the body stream back
 * to Glide. loadData copies the URL and its headers into a request, stores Glide's callback and
 * enqueues the call with this object as OkHttp's callback, after which onResponse or onFailure
 * reports to that stored callback. The response body and wrapped stream are kept in fields so
 * cleanup can close them once Glide is done, and cancel aborts the in-flight call.
 */
package app.network;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private DataFetcher.DataCallback<? super InputStream> callback;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile so that cancel, which reads it once into a local, sees the call written by loadData
     * even from another thread.
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory= callFactory;
        this.glideUrl= glideUrl;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder builder= (new Request.Builder()).url(this.glideUrl.toStringUrl());
        for (Map.Entry<String, String> entry : this.glideUrl.getHeaders().entrySet()) {
            String key= entry.getKey();
            String value= entry.getValue();
            builder.addHeader(key, value);
        }
        Request request= builder.build();
        // Stored before enqueue so the field is already set when OkHttp invokes onResponse or
        // onFailure.
        this.callback= callback;
        this.call= this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored.
        }

        // Closed separately because a failed response leaves stream null but still assigns
        // responseBody.
        if (responseBody != null) {
            responseBody.close();
        }
        callback= null;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        responseBody= response.body();
        if (response.isSuccessful()) {
            // checkNotNull throws if a successful response carries no body; the stream is wrapped
            // together with the declared content length.
            long contentLength= Preconditions.checkNotNull(responseBody).contentLength();
            stream= ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A status outside 200..299 is reported as an HttpException carrying the response
            // message and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cancel() {
        Call currentCall= call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
