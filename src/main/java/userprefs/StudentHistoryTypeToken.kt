/*
 * Gson type token keeping the Int element type when decoding student history.
 */
package userprefs

import com.google.gson.reflect.TypeToken

class StudentHistoryTypeToken : TypeToken<Set<Int>>()
