/*
 * Hands the given SplashRepositoryImpl out, unchanged, as the SplashDataSource.
 */
package splashmodule

import com.evsario.splash.data.SplashDataSource
import com.evsario.splash.data.SplashRepositoryImpl

class SplashModule {

    fun provideSplashRepository(impl: SplashRepositoryImpl): SplashDataSource = impl
}
