package com.prirevel.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts each test's application as a device does: the manifest's content providers (androidx.startup, which
 * starts WorkManager) are created before CoreApp.onCreate. Robolectric leaves that step off unless asked, and
 * WorkManager and androidx.startup keep the previous test's instances in statics, which are cleared first.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        val statics = mapOf(
            "androidx.work.impl.WorkManagerImpl" to listOf("sDefaultInstance", "sDelegatedInstance"),
            "androidx.startup.AppInitializer" to listOf("sInstance"),
        )
        for ((className, fields) in statics) {
            val type = sandbox.bootstrappedClass<Any>(Class.forName(className))
            for (field in fields) type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
