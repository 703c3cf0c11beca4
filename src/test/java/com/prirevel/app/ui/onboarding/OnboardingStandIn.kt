package com.prirevel.app.ui.onboarding

import android.app.Activity
import android.content.Intent
import com.prirevel.app.AppTestRunner
import org.robolectric.Robolectric

/** The stand-in's account [username]. */
fun standInUser(username: String) = AppTestRunner.backend.accounts.users().first { it.username == username }

/** Puts the stand-in's account at an onboarding step ("" = none), as the backend holds it when the user signs in. */
fun onboardingAt(username: String, status: String) = standInUser(username).also { AppTestRunner.backend.onboarding.moveTo(it, status) }

/** Starts the screen of [intent] as the system does. */
fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()
