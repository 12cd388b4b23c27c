/*
 * HomeActivity loads the recipe list from a string resource into a shared companion list on each
 * creation and shows the category page first. openSearch then swaps in a search page for one
 * category on the back stack, and that page reads the same shared list.
 */
package com.dilstudio.dessertrecipes

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import search.SearchCategoryFragment
import search.SearchFragment

class HomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An entry like "Tart:2" becomes Recipe("Tart", 2); an entry without a colon fails to
        // destructure, and a non-numeric category throws when parsed.
        recipeList = getString(R.string.recipes).split(',').map {
            val (name, category) = it.split(':')
            Recipe(name, category.toInt())
        }
        // After recreation, the fragment manager restores the current fragment itself, so
        // replacing it again would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SearchCategoryFragment()).commit()
        }
    }

    fun openSearch(category: String) {
        val fragment = SearchFragment().apply { arguments = Bundle().apply { putString("category", category) } }
        // Putting the search page on the back stack lets Back return to the category page.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    companion object {
        var recipeList = listOf<Recipe>()

        fun getRecipes() = recipeList
    }
}

class Recipe(val name: String, private val category: Int) { fun category() = category }
