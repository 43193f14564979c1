/*
 * Builds a CardItemsLayout inside a Robolectric activity from card XML and waits for its
 * asynchronously inflated children. It then checks each child's visibility and how clicks toggle
 * it. Each test starts from StandIn's data and closes the Room database afterwards.
 */
package app.menu.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.evsario.card_components.tableitem.TableItemLayout
import com.evsario.card_components.textitem.TextItemLayout
import com.evsario.data.db.RoomDB
import com.evsario.data.ussdmenu.CardItem
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.R
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserFactory

/**
 * A card's content as the card screen shows it: CardItemsLayout inflates one view per item of the
 * card, in the card's order, and a text item starts open or collapsed as its "collapsed" says; its
 * title opens and closes it. A table does the same, but one without a title (its toggle) starts shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class CardItemsLayoutTest {

    @Before
    fun setUp() {
        StandIn.data()
    }

    @After
    fun tearDown() {
        // Closes the database the setup filled, after every test.
        RoomDB.getInstance().close()
    }

    /** The card's items laid out in an activity, as the card screen lays them out. */
    private fun shown(xml: String): CardItemsLayout {
        // setup() drives the activity through create, start and resume, so the layout is attached
        // to a live window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = CardItemsLayout(activity)
        // The card is parsed from the XML string through a pull parser, in the way CardItem reads
        // card XML.
        layout.card = CardItem().loadFromParser(
            XmlPullParserFactory.newInstance().newPullParser().apply { setInput(xml.reader()) }
        )
        layout.asyncLayoutInflater = AsyncLayoutInflater(activity)
        activity.setContentView(layout)
        return layout
    }

    @Test
    fun eachItemGetsItsViewInTheCardsOrder() {
        val layout = shown(
            "<card><text title=\"About\" description=\"Five gigabytes for a month\" collapsed=\"0\"/>" +
                "<text title=\"Terms\" description=\"Valid in the home network\" collapsed=\"1\"/></card>"
        )

        // Item views come from an AsyncLayoutInflater and are added later, so the test waits until
        // two are present before reading them.
        Start.await("item views") { layout.childCount >= 2 }

        // Exactly two children: one per text element, with none extra.
        assertEquals(2, layout.childCount)
        val about = layout.getChildAt(0) as TextItemLayout
        val terms = layout.getChildAt(1) as TextItemLayout
        assertEquals("About", about.findViewById<TextView>(R.id.title).text.toString())
        // With collapsed="0", About's text is shown, while Terms, with collapsed="1", starts with
        // its text GONE.
        assertEquals(View.VISIBLE, about.findViewById<TextView>(R.id.text).visibility)
        val termsText = terms.findViewById<TextView>(R.id.text)
        assertEquals("Valid in the home network", termsText.text.toString())
        assertEquals(View.GONE, termsText.visibility)

        // A click on the Terms title opens its text.
        terms.findViewById<TextView>(R.id.title).performClick()
        assertEquals(View.VISIBLE, termsText.visibility)
    }

    @Test
    fun aCollapsedTableStartsHiddenUnlessItHasNoTitleToOpenIt() {
        val layout = shown(
            "<card><table title=\"Rates\" collapsed=\"0\"><row column1=\"Calls\" column2=\"0.50 GEL\"/></table>" +
                "<table collapsed=\"0\"><row column1=\"SMS\" column2=\"0.10 GEL\"/></table></card>"
        )

        Start.await("table views") { layout.childCount >= 2 }

        val rates = layout.getChildAt(0) as TableItemLayout
        // The titled Rates table, with collapsed="0" here, starts with table_view GONE until its
        // title is clicked.
        assertEquals(View.GONE, rates.findViewById<View>(R.id.table_view).visibility)
        rates.findViewById<TextView>(R.id.table_title).performClick()
        assertEquals(View.VISIBLE, rates.findViewById<View>(R.id.table_view).visibility)
        val untitled = layout.getChildAt(1) as TableItemLayout
        // The table with no title hides table_title and shows its rows at once, since nothing
        // could open it.
        assertEquals(View.GONE, untitled.findViewById<View>(R.id.table_title).visibility)
        assertEquals(View.VISIBLE, untitled.findViewById<View>(R.id.table_view).visibility)
    }
}
