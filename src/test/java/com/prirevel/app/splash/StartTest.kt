package com.prirevel.app.splash

import android.os.Looper
import backend.Backend
import com.prirevel.app.splash.splash.SplashActivity
import com.prirevel.app.ui.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.prirevel.app.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the app starts (CoreApp, then the launcher) and routes a signed-out user to login. */
@RunWith(AppTestRunner::class)
class StartTest {
    companion object {
        private var backend: Backend? = null

        @BeforeClass @JvmStatic fun startBackend() {
            backend = Backend.start().also { System.setProperty("prirevel.baseUrl", it.baseUrl()) }
        }

        @AfterClass @JvmStatic fun stopBackend() { backend?.stop() }
    }

    @Test
    fun signedOutUserIsSentToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }
}
