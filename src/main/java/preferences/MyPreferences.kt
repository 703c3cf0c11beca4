/*
 * SharedPreferences backed by the private "my_preferences" file.
 */
package preferences

import javax.inject.Inject

import android.content.Context

class MyPreferences @Inject constructor(private val context: Context) :
    DelegatingSharedPreferences(context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)) {
}
