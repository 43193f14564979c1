/*
 * Factory methods that wire the data layer: the Room database serves as the DaoProvider, and each
 * DAO method asks that provider for one DAO. provideConverters builds the converter list from
 * crypto, Gson, preferences and the DaoProvider. When the list is added to Retrofit in this order,
 * ResponseConverterFactory comes before Gson, because Retrofit asks factories in the order they
 * were added. That gives it the first chance at each body, with Gson handling what it declines.
 */
package app.component

import app.crypto.Crypto
import app.prefs.Preferences
import app.response.converters.ResponseConverterFactory
import com.google.gson.Gson
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.RoomDB
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.db.dao.ItemsDao
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.data.db.dao.UssCategoriesDao
import com.evsario.data.db.dao.ViewedElementDao
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class DataModule {

    fun provideDaoProvider(): DaoProvider {
        return RoomDB.getInstance()
    }

    fun provideClientConfigStore(daoProvider: DaoProvider): ClientConfigStore {
        return daoProvider.clientConfigStore()
    }

    fun provideItemsDao(daoProvider: DaoProvider): ItemsDao {
        return daoProvider.itemsDao()
    }

    fun provideTreenodeDao(daoProvider: DaoProvider): TreenodeDao {
        return daoProvider.treenodeDao()
    }

    fun provideUssCategoriesDao(daoProvider: DaoProvider): UssCategoriesDao {
        return daoProvider.ussCategoriesDao()
    }

    fun provideViewedElementDao(daoProvider: DaoProvider): ViewedElementDao {
        return daoProvider.viewedElementDao()
    }

    // For Retrofit, Gson and its converters
    fun provideConverters(
        encoderProvider: Crypto,
        gson: Gson,
        prefs: Preferences,
        daoProvider: DaoProvider
    ) = listOf<Converter.Factory>(
        ResponseConverterFactory(encoderProvider, prefs, daoProvider),
        GsonConverterFactory.create(gson),
    )
}
