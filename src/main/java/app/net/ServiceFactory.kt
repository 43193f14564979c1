package app.net

import app.crypto.Crypto
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences
import app.response.converters.ResponseConverterFactory
import com.evsario.data.db.RoomDB
import com.evsario.net.ODPService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network module: builds the backend client. The base URL is read from prefs on every call,
 * so a host changed in settings applies to the next service built.
 */
open class ServiceFactory {

    fun createGson(): Gson = GsonBuilder().create()

    /** A 401 reply means the server has ended the session: the app is told (MainActivity signs out). */
    fun createClient(crypto: Crypto, eventBroker: EventBroker): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request()).also { if (it.code == 401) eventBroker.send(NavigationEvent.Retry) }
        }
        .build()

    /**
     * Base URL is KEY_URL_HOST + KEY_URL_PATH.
     */
    fun createOdpService(crypto: Crypto, interceptors: List<*>, prefs: Preferences, eventBroker: EventBroker): ODPService =
        create(prefs.getString("KEY_URL_HOST", DEFAULT_HOST) + prefs.getString("KEY_URL_PATH", DEFAULT_PATH),
            crypto, interceptors, prefs, eventBroker)

    /**
     * Base URL is KEY_URL_HOST alone, so relative paths go to the host root.
     */
    fun createOdpServiceNoPath(crypto: Crypto, interceptors: List<*>, prefs: Preferences, eventBroker: EventBroker): ODPService =
        create(prefs.getString("KEY_URL_HOST", DEFAULT_HOST), crypto, interceptors, prefs, eventBroker)

    private fun create(baseUrl: String, crypto: Crypto, interceptors: List<*>, prefs: Preferences, eventBroker: EventBroker): ODPService {
        // The graph hands in the converter factories of DataModule.provideConverters.
        val builder = Retrofit.Builder().addConverterFactory(QueryConverterFactory(crypto))
        interceptors.forEach { builder.addConverterFactory(it as Converter.Factory) }
        return builder
            .baseUrl(baseUrl)
            .client(createClient(crypto, eventBroker))
            .addConverterFactory(ResponseConverterFactory(crypto, prefs, RoomDB.getInstance()))
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
            .create(ODPService::class.java)
    }

    /**
     * The edata field and query carry the query encrypted.
     */
    private class QueryConverterFactory(private val crypto: Crypto) : Converter.Factory() {
        override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? =
            if (type == QueryBuilder::class.java) Converter<QueryBuilder, String> { crypto.encrypt(it.build()) } else null
    }

    companion object {
        const val DEFAULT_HOST = "https://api.operator.example/"
        const val DEFAULT_PATH = "Api/4.0/"
    }
}
