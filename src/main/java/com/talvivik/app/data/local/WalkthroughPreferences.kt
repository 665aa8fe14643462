/*
 * Keeps one boolean in the private talvivik_prefs file. Reads default to false until the flag is
 * written.
 */
package com.talvivik.app.data.local

import android.content.Context

/** Tracks whether the user has seen the walkthrough. */
object WalkthroughPreferences {
	private const val PREFS_NAME = "talvivik_prefs"
	private const val KEY_HAS_SEEN_WALKTHROUGH = "has_seen_walkthrough"

	fun hasSeenWalkthrough(context: Context): Boolean =
		context
			.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
			.getBoolean(KEY_HAS_SEEN_WALKTHROUGH, false)

	/**
	 * apply() saves asynchronously, but a later read in the same process already sees the new
	 * value.
	 */
	fun setHasSeenWalkthrough(context: Context, seen: Boolean) {
		context
			.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
			.edit()
			.putBoolean(KEY_HAS_SEEN_WALKTHROUGH, seen)
			.apply()
	}
}
