/*
 * XmlMapper.populateObject is expected to fill a model from parsed XML. Fields marked XmlField
 * read attributes, under the field's own name or the key given. Plain fields read child tags. The
 * offers list is built from the repeated offer elements. Values that don't parse must not fail the
 * mapping; they come out as zero or false.
 */
package app.serialization

import app.annotations.XmlField
import app.xml.XmlReadable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.w3c.dom.Element

class XmlMapperTest {

    class Offer : XmlReadable<Offer> {
        @JvmField @field:XmlField var code: Int = -1
        @JvmField @field:XmlField(key = "active") var enabled: Boolean = false
        @JvmField var name: String = ""
        @JvmField var price: Double = 0.0

        /**
         * Hands each offer element back to populateObject, so a nested offer follows the same
         * attribute and tag rules as the root.
         */
        override fun fromXml(element: Element): Offer = apply { XmlMapper.populateObject(element, this) }
    }

    class Offers {
        @JvmField var offers: List<Offer>? = null
    }

    @Test
    fun attributesAndTagsFillTheModelLeniently() {
        val root = XmlMapper.parseXml(
            "<r><offers><offer code='12' active='1'><name>Net</name><price>4.5</price></offer>" +
                "<offer code='x' active='no'><name>Voice</name><price/></offer></offers></r>"
        )
        val result = Offers().also { XmlMapper.populateObject(root, it) }

        val (first, second) = result.offers!!
        assertEquals(listOf(12, true, "Net", 4.5), listOf(first.code, first.enabled, first.name, first.price))
        // The second offer shows the leniency: 'x' gives 0 for code rather than the default -1,
        // 'no' gives false, and the empty price tag gives 0.0.
        assertEquals(listOf(0, false, "Voice", 0.0), listOf(second.code, second.enabled, second.name, second.price))
    }
}
