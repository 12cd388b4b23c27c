/*
 * SearchFragment filters the shared recipe list once by the category argument, then refilters
 * those names by the query each time the text changes. A nested show function builds a new adapter
 * per query, and the SearchView listener feeds every text change into it.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.SearchView

import androidx.fragment.app.Fragment

import com.dilstudio.dessertrecipes.HomeActivity
import com.dilstudio.dessertrecipes.R

// Lists the recipes of a category id, or all for "", whose names hold the typed text
class SearchFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_search, null)
        // requireArguments throws if no bundle was set, as openSearch always does; a bundle
        // without the key gives null, which matches no recipe.
        val category = requireArguments().getString("category")
        // The category id is compared as text, so "3" matches id 3, but "03" matches nothing.
        val names = HomeActivity.getRecipes()
            .filter { category == "" || it.category().toString() == category }.map { it.name }
        val resultList = rootView.findViewById<ListView>(R.id.resultList)
        // The match ignores case and takes any substring, and an empty text keeps every name.
        fun show(text: String): Boolean {
            resultList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                names.filter { it.contains(text, true) })
            return true
        }
        show("")
        rootView.findViewById<SearchView>(R.id.searchText).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView, since filtering already
            // follows each change.
            override fun onQueryTextSubmit(query: String) = false
            override fun onQueryTextChange(newText: String) = show(newText)
        })
        return rootView
    }
}
