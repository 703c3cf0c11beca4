/*
 * Opens a private SharedPreferences file named after the current user's id and wraps it in
 * DelegatingSharedPreferences, so each id gets its own file.
 */
package app.student

import javax.inject.Inject

import app.preference.UserSharedPreference
import android.content.Context
import android.content.SharedPreferences
import preferences.DelegatingSharedPreferences

/**
 * A per (linked) active student shared preferences. Every linked active student has
 * a different preferences.
 */

class ActiveStudentPreferences @Inject constructor(context : Context,
                                        userSharedPreference: UserSharedPreference) :
        DelegatingSharedPreferences(context.getSharedPreferences(
                preferencesName(userSharedPreference.user.id),
                Context.MODE_PRIVATE
        )) {
    companion object {
        /**
         * A null id maps to -1, so every user without an id shares one file; id 7 gives
         * active_student.preferences7.
         */
        fun preferencesName(id : Int?) = "active_student.preferences${id ?: -1}"

        /**
         * Returns one preferences object per id, and an empty set gives an empty list.
         */
        fun preferencesForIds(context: Context, ids : Set<Int>) : List<SharedPreferences> =
                ids.map {
                    context.getSharedPreferences(preferencesName(it), Context.MODE_PRIVATE)
                }
    }
}
