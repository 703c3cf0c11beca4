package com.prirevel.app.splash

import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.splash.splash.SplashActivity
import com.prirevel.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The app starts (CoreApp, then the launcher) and routes a signed-out user to login. */
@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun signedOutUserIsSentToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, splash.awaitStartedActivity().component?.className)
    }
}
