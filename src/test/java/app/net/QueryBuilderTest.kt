/*
 * Checks how QueryBuilder encodes the parameters and the order it keeps them in.
 */
package app.net

import org.junit.Assert.assertEquals
import org.junit.Test

class QueryBuilderTest {

    @Test
    fun credentialsAndParametersAreEncodedInOrderAndNullsSkipped() {
        val query = QueryBuilder.create()
            .withLogin("995 555")
            .withPassword("a&b=c")
            .withRegion("1")
            .withCtn("555123")
            .putNumber("amount", 10)
            .putIfNotNull("promocode", null)
            .putBoolean("isFav", true)
            .withRegion("2")
            .build()

        // The space becomes +, and & and = are percent-encoded. The second region replaces 1 but
        // keeps reg in its first place, and the null promocode is left out.
        assertEquals("u=995+555&p=a%26b%3Dc&reg=2&ctn=555123&amount=10&isFav=true", query)
    }
}
