package com.prirevel.app

import backend.Backend
import com.stripe.android.core.networking.ConnectionFactory
import com.stripe.android.core.networking.StripeRequest
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts each test's application as a device does: the manifest's content providers (androidx.startup, which
 * starts WorkManager) are created before CoreApp.onCreate. Robolectric leaves that step off unless asked, and
 * WorkManager, androidx.startup and Koin keep the previous test's instances in statics, which are cleared first.
 * The backend stand-in runs on loopback, one per test JVM (the app keeps its base URL in statics; surefire
 * gives each test class its own JVM), and the app reads it from prirevel.baseUrl.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        val backend: Backend by lazy { Backend.start() }
    }

    /** The tests read the stand-in that the app talks to: the runner's, not a copy in the sandbox's class loader. */
    override fun createClassLoaderConfig(method: FrameworkMethod): org.robolectric.internal.bytecode.InstrumentationConfiguration =
        org.robolectric.internal.bytecode.InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("backend").doNotAcquireClass(AppTestRunner::class.java)
            .doNotAcquireClass(Companion::class.java).build()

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
        val koin = sandbox.bootstrappedClass<Any>(Class.forName("org.koin.core.context.GlobalContext"))
        koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
        System.setProperty("prirevel.baseUrl", backend.baseUrl())
        // The live classes' meeting client: the stand-in's meeting server (REST; it hands out its room node's socket).
        System.setProperty("prirevel.meetingUrl", backend.meetings.meetingUrl())
        sandbox.bootstrappedClass<Any>(StripeHosts::class.java).getMethod("openAt", String::class.java).invoke(null, backend.baseUrl())
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Frames come every 15 ms of the looper's clock, as on a device: unpaused, Robolectric runs each frame at once,
        // and the home's endless Lottie animation would keep the looper from ever going idle.
        sandbox.bootstrappedClass<Any>(Class.forName("org.robolectric.shadows.ShadowChoreographer"))
            .getMethod("setPaused", Boolean::class.javaPrimitiveType).invoke(null, true)
        // Compose's main dispatcher lives on in statics from the last test: a frame it had asked for went with the
        // last test's Choreographer, and it would wait for it for ever (the next test's screens would never recompose).
        val dispatcher = sandbox.bootstrappedClass<Any>(Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher"))
        val main = dispatcher.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            val instance = (main.value as kotlin.coroutines.CoroutineContext)[kotlin.coroutines.ContinuationInterceptor]
            for (flag in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch"))
                dispatcher.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(instance, false)
        }
    }
}

/**
 * Stripe's hosts, as this device reaches them: the Stripe SDK's requests to https://<host>.stripe.com/... go to the
 * stand-in's stripe/<host>/... (stubs/backend/StripeApi.java) over plain HTTP on loopback.
 */
object StripeHosts {
    /** The requests that the SDK sent, "METHOD url" each. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun openAt(base: String) {
        ConnectionFactory.Default.connectionOpener = object : ConnectionFactory.ConnectionOpener {
            override fun open(request: StripeRequest, callback: (HttpURLConnection, StripeRequest) -> Unit): HttpsURLConnection {
                val url = URL(request.url.replace(Regex("^https://([a-z0-9-]+)\\.stripe\\.com/?"), "${base}stripe/$1/"))
                requests.add("${request.method.code} ${request.url}")
                val plain = url.openConnection() as HttpURLConnection
                callback(plain, request)
                return object : HttpsURLConnection(url) {
                    override fun getResponseCode() = plain.responseCode
                    override fun getInputStream() = plain.inputStream
                    override fun getErrorStream() = plain.errorStream
                    override fun getHeaderFields() = plain.headerFields
                    override fun connect() = plain.connect()
                    override fun disconnect() = plain.disconnect()
                    override fun usingProxy() = false
                    override fun getCipherSuite() = ""
                    override fun getLocalCertificates() = null
                    override fun getServerCertificates() = emptyArray<java.security.cert.Certificate>()
                }
            }
        }
    }
}
