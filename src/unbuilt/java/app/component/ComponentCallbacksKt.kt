/*
 * Returns the receiver's own a() when it is an ip.a_2; otherwise it falls back to b_2.a.get().
 */
package app.component

import android.content.ComponentCallbacks
import jp.b_2

fun ComponentCallbacks.getKoin(): hp.a_2 =
    if (this is ip.a_2) this.a() else b_2.a.get()
