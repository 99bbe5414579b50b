/*
 * Returns words from a comma-separated string resource in round-robin order, keeping the index of
 * the next word in preferences and trimming spaces around each entry.
 */
package app.today

import android.content.Context
import app.vocab.lists.PreferenceUtil
import sharif.vocapower.R

object TodayWords {

    fun getTodayWord(context: Context): String {
        val pref = PreferenceUtil.getInstance(context)
        val todayWords = context.getString(R.string.today_word).split(",")
        val currentIndex = pref.getInt("key_today_word")
        // With three words and a stored index of 3, the else branch returns the first word and
        // stores 1, so the next call returns the second.
        val word = if (currentIndex < todayWords.size) {
            pref.getEditor().putInt("key_today_word", currentIndex + 1).commit()
            todayWords[currentIndex]
        } else {
            pref.getEditor().putInt("key_today_word", 1).commit()
            todayWords[0]
        }
        return word.trim()
    }

}
