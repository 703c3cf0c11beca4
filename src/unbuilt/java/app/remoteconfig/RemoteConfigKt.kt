/*
 * Firebase Remote Config helpers; remoteConfig ignores its receiver and returns
 * FirebaseRemoteConfig.getInstance().
 */
package app.remoteconfig

import D7.a_2
import S7.o_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

public fun a_2.remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

public fun remoteConfigSettings(init: o_2.b_2.() -> Unit): o_2 {
  return o_2.b_2().apply(init).c()
}
