/*
 * Exposes the default Remote Config instance as a Firebase property named app.
 */
package appkit

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.app: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
