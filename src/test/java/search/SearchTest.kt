/*
 * Robolectric tests drive HomeActivity through the category page and search page and read the
 * visible list back. Each test builds a fresh activity, taps views through a helper that flushes
 * the main looper, and compares the shown recipe names or card visibilities with expected values.
 */
package search

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView

import com.dilstudio.dessertrecipes.HomeActivity
import com.dilstudio.dessertrecipes.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Setup runs onCreate, which reloads recipeList from resources and so undoes any earlier
     * test's change to the shared list.
     */
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    // The five cards, then the five rows
    private fun page(i: Int) = activity.findViewById<ViewGroup>(R.id.categoryLayout).getChildAt(i)

    private fun cards() = (0..4).map { page(it).visibility }

    /**
     * The click commits a fragment transaction that runs later; idling the main looper applies it
     * before the list is read.
     */
    private fun tap(view: View): List<String> {
        view.performClick()
        idleMainLooper()
        val list = activity.findViewById<ListView>(R.id.resultList)
        return (0 until list.count).map { list.getItemAtPosition(it) as String }
    }

    @Test
    fun pageShowsCardsAndShadedRows() {
        assertEquals(List(5) { View.VISIBLE }, cards())
        val rows = (5..9).map { page(it) as TextView }
        assertEquals(listOf("Cakes", "Cookies", "Pies", "Ice cream", "Candies"), rows.map { it.text })
        val grey = activity.getColor(R.color.greyBack)
        // Rows 0, 2 and 4 carry the grey ColorDrawable; the others have none, which the safe cast
        // turns into null.
        assertEquals(listOf(grey, null, grey, null, grey), rows.map { (it.background as? ColorDrawable)?.color })
    }

    @Test
    fun shortFirstCategoryHidesMealCards() {
        HomeActivity.recipeList = HomeActivity.recipeList.drop(4) // "Chocolate cake", category 0
        // commitNow rebuilds the category page at once from the shortened list.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, SearchCategoryFragment()).commitNow()
        assertEquals(listOf(View.VISIBLE) + List(4) { View.GONE }, cards())
    }

    @Test
    fun searchCardListsTypedText() {
        tap(page(0))
        val search = activity.findViewById<SearchView>(R.id.searchText)
        search.setQuery("CAKE", false)
        // The upper-case query still matches, and results keep the order of recipeList.
        assertEquals(listOf("Pancakes", "Chocolate cake"), tap(search))
        search.setQuery("xyz", false)
        assertEquals(0, tap(search).size)
    }

    @Test
    fun cardAndRowListTheirCategoryAndBackReturns() {
        assertEquals(listOf("Pancakes"), tap(page(1)))
        // Back pops the search page off the back stack, so the category rows exist again for the
        // next tap.
        activity.onBackPressed()
        assertEquals(listOf("Fudge"), tap(page(9)))
    }
}
