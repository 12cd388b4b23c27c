package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dilstudio.dessertrecipes.HomeActivity
import com.dilstudio.dessertrecipes.R

/**
 * Every click handler casts the host to HomeActivity, so this fragment must be attached to that
 * activity or a click throws ClassCastException.
 */
class SearchCategoryFragment : Fragment() {
    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_search_category, null)

        // This allows user to search by texts
        rootView.findViewById<CardView>(R.id.searchButton).setOnClickListener {
            (activity as HomeActivity).openSearch("")
        }

        // Opens the breakfast items (category ID 100)
        rootView.findViewById<CardView>(R.id.breakfastButton).setOnClickListener {
            (activity as HomeActivity).openSearch("100")
        }

        // Opens the lunch items (category ID 102)
        rootView.findViewById<CardView>(R.id.lunchButton).setOnClickListener {
            (activity as HomeActivity).openSearch("102")
        }

        // Opens the dinner items (category ID 103)
        rootView.findViewById<CardView>(R.id.dinnerButton).setOnClickListener {
            (activity as HomeActivity).openSearch("103")
        }

        // Opens the supper items (category ID 101)
        rootView.findViewById<CardView>(R.id.supperButton).setOnClickListener {
            (activity as HomeActivity).openSearch("101")
        }

        // Hide the meal buttons when the first item's category is shorter than three characters
        // Only the first recipe is checked, so the recipe list must hold at least one item or this
        // index throws. A category such as "0" or "12" has fewer than three characters and hides
        // all four meal cards, while "100" keeps them.
        if (HomeActivity.getRecipes()[0].category().toString().length < 3) {
            rootView.findViewById<CardView>(R.id.breakfastButton).visibility = View.GONE
            rootView.findViewById<CardView>(R.id.lunchButton).visibility = View.GONE
            rootView.findViewById<CardView>(R.id.dinnerButton).visibility = View.GONE
            rootView.findViewById<CardView>(R.id.supperButton).visibility = View.GONE
        }

        val categoryLayout = rootView.findViewById<LinearLayout>(R.id.categoryLayout)
        // The range is inclusive, so this builds five rows with indices 0 through 4, each opening
        // the search with its own index as a string.
        for (i in 0..4) {
            // Each row is inflated without a parent and attached to categoryLayout only after its
            // text, listener and background are set.
            val childLayout = View.inflate(requireContext(), R.layout.item_search_category, null)
            val textviewName = childLayout.findViewById<TextView>(R.id.categoryName)
            when (i) {
                0 -> {
                    textviewName.text = getString(R.string.textCategory1)
                    textviewName.setOnClickListener { openCategory1(this, it) }
                }
                1 -> {
                    textviewName.text = getString(R.string.textCategory2)
                    textviewName.setOnClickListener { openCategory2(this, it) }
                }
                2 -> {
                    textviewName.text = getString(R.string.textCategory3)
                    textviewName.setOnClickListener { openCategory3(this, it) }
                }
                3 -> {
                    textviewName.text = getString(R.string.textCategory4)
                    textviewName.setOnClickListener { openCategory4(this, it) }
                }
                4 -> {
                    textviewName.text = getString(R.string.textCategory5)
                    textviewName.setOnClickListener { openCategory5(this, it) }
                }
            }

            // Shade every other row
            if (i % 2 == 0) {
                childLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.greyBack
                    )
                )
            }

            categoryLayout.addView(childLayout)

        }

        return rootView


    }

    // These functions open the search with the given category id
    private fun openCategory1(fragment: SearchCategoryFragment, v: View) {
        (fragment.activity as HomeActivity).openSearch("0")
    }

    /**
     * These text ids "0" to "4" are separate from the three-digit meal ids used by the cards.
     */
    private fun openCategory2(fragment: SearchCategoryFragment, v: View) {
        (fragment.activity as HomeActivity).openSearch("1")
    }

    private fun openCategory3(fragment: SearchCategoryFragment, v: View) {
        (fragment.activity as HomeActivity).openSearch("2")
    }

    private fun openCategory4(fragment: SearchCategoryFragment, v: View) {
        (fragment.activity as HomeActivity).openSearch("3")
    }

    private fun openCategory5(fragment: SearchCategoryFragment, v: View) {
        (fragment.activity as HomeActivity).openSearch("4")
    }

}
