/*
 * Exposes one HealthSourceProvider as a read-only property for whatever implements it.
 */
package app.injection

import com.evsario.gbs.data.source.HealthSourceProvider

interface DataSourceHolder {
    val dataSource: HealthSourceProvider
}
