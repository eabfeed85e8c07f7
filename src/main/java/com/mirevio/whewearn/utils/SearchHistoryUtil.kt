/*
 * Keeps the search words as a JSON array text under one MKUtils key.
 */
package com.mirevio.whewearn.utils

import org.json.JSONArray

/** The searched words, newest first, kept in MKUtils. */
object SearchHistoryUtil {
    private const val KEY = "search_history"

    fun savaSearchWord(word: String) {
        val words = getSearchHistory()
        // Removing the word first moves a repeated search to the front instead of storing it
        // twice.
        words.remove(word)
        words.add(0, word)
        MKUtils.encode(KEY, JSONArray(words).toString())
    }

    fun getSearchHistory(): MutableList<String> {
        // A missing key reads as "", which is treated as an empty array.
        val array = JSONArray(MKUtils.decodeString(KEY).ifEmpty { "[]" })
        return MutableList(array.length()) { array.getString(it) }
    }
}
