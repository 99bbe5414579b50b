/*
 * Builds one detail page per word string, trimming surrounding whitespace before handing the word
 * to WordDetailFragment. Only the current page is resumed, and off-screen pages are destroyed with
 * only their saved state kept.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.detail.WordDetailFragment

/**
 * The page count and content follow this list as passed in at construction.
 */
class WordPagerAdapter(fm: FragmentManager, private val words: List<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return words.size
    }

    override fun getItem(position: Int): Fragment {
        return WordDetailFragment.newInstance(words[position].trim())
    }
}
