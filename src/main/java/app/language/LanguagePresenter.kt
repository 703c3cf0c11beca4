/*
 * Drives the language screen. On creation it loads the available languages from GeneralRepository
 * and passes them to the view. updateLanguage saves the chosen id in local app settings, then
 * POSTs it through a one-off Volley queue. A reply whose error flag is false leads to a reload of
 * other user data, then a confirmation to the view. Coroutine work runs in the presenter's own
 * MainScope.
 */
package app.language

import presenter.BasePresenter
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.ui.VolleyUtil
import app.user.UserRepository
import app.user.UserUseCaseImpl
import app.util2.AppHelper
import app.util2.NetworkUtils
import app.util2.launchSafely
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONException
import org.json.JSONObject
import api.ApiEndpoints
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LanguagePresenter(view: LanguageView) : BasePresenter<LanguageView>(view) {

    @Inject
    lateinit var volleyUtil: VolleyUtil

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    /**
     * MainScope runs launched coroutines on the main dispatcher, so view callbacks made from them
     * run on the UI thread.
     */
    private val scope = MainScope()
    override val coroutineScope get() = scope

    // Injects this presenter's dependencies.
    override fun injectDependencies() {
        // Every @Inject lateinit field above stays unset until this call fills it; reading one
        // earlier throws UninitializedPropertyAccessException.
        NetworkClientFactory.instance.createClient().injectLanguagePresenter(this)

    }

    override fun onCreate() {
        loadLanguages()
    }

    private fun loadLanguages() {
        scope.launchSafely {
            val response = providerRequest { generalRepository.getLanguage() }
            view.showLanguages(response)
        }
    }

    private fun handleUpdateResponse(languageId: Int, response: JSONObject) {
        try {
            // getBoolean throws JSONException when "error" is missing or not a boolean. The catch
            // below then swallows it, so the view gets no callback, the same as when error is
            // true.
            if (!response.getBoolean("error")) {
                onUpdateSuccess(languageId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun onUpdateSuccess(languageId: Int) {
        // The view is told about the new language only after onLoadOtherUserData returns, because
        // both run in order in one coroutine.
        scope.launch {
            userUseCase.onLoadOtherUserData()
            view.showLanguageUpdated(languageId)
        }
    }

    fun updateLanguage(languageId: Int) {
        val `object` = JSONObject()
        try {
            // Builds the request body; for languageId 3 it is {"language_id":3}.
            `object`.put("language_id", languageId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Store the choice locally before it is sent to the server
        val model = userRepository.getAppSettings()
        model.languageId = languageId
        userRepository.setAppSettings(model)
        // A new request queue is created on every update call and stopped once its request finishes.
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestFinishedListener<JSONObject> { requestQueue.stop() }
        AppHelper.showToast(context, "Updating language...")
        // The anonymous subclass only overrides getHeaders, so every update request carries
        // volleyUtil.headers. Success goes to handleUpdateResponse and failures to
        // NetworkUtils.errorListener.
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            ApiEndpoints.updateLanguageUrl,
            `object`,
            Response.Listener<JSONObject> { response ->
                handleUpdateResponse(
                    languageId,
                    response
                )
            },
            NetworkUtils.errorListener(context)
        ) {
            override fun getHeaders(): Map<String, String> {
                return volleyUtil.headers
            }
        }
        requestQueue.add(jsonRequest)

    }
}
