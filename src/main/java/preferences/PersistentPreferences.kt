/*
 * SharedPreferences backed by the private "persistent.preferences" file.
 */
package preferences

import javax.inject.Inject

import android.content.Context

class PersistentPreferences @Inject constructor(context: Context) :
    DelegatingSharedPreferences(
        context.getSharedPreferences("persistent.preferences", Context.MODE_PRIVATE)
    ) {
    companion object
}
