/*
 * Drives the grade-selection screen. onStart fetches the available grades with a Volley GET and
 * passes them to the view. updateGrades saves the chosen year id in the local app settings, posts
 * it to the server, and on success refreshes the Firebase registration, topics and other user data
 * in a coroutine before telling the view it is done. Both requests take their headers from
 * volleyUtil and use the shared error listener from NetworkUtils. The injected fields are lateinit
 * and are filled by inject(), so they must be set before either request runs.
 */
package app.ui.register_grade

import api.ApiEndpoints
import app.certificate.GradeResponse
import app.firebase.FirebaseUserSync
import app.network4.NetworkClientFactory
import app.ui.VolleyUtil
import app.user.UserRepository
import app.user.UserUseCaseImpl
import app.util2.AppHelper
import app.util2.NetworkUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import app.preference.UserSharedPreference
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import presenter.BasePresenter

class RegisterGradePresenter(view: RegisterGradeView) :
    BasePresenter<RegisterGradeView>(view) {

    @Inject
    lateinit var volleyUtil: VolleyUtil
    @Inject
    lateinit var tracker: FirebaseUserSync

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var dataLoader: UserSharedPreference

    @Inject
    lateinit var userUseCase : UserUseCaseImpl

    /**
     * MainScope runs launched coroutines on the main dispatcher, and this presenter owns it.
     */
    private val scope = MainScope()
    override val coroutineScope get() = scope

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectRegisterGradePresenter(this)
    }

    override fun onStart() {
        fetchGrades()
    }

    fun fetchGrades(){
        val params = JSONObject()

        val queue = NetworkUtils.requestQueue(context)
        val url = ApiEndpoints.syllabusYearUrl

        // Request a JSONObject response from the provided URL.
        val jsonObjectRequest = object : JsonObjectRequest(
            Request.Method.GET, url, params,
            Response.Listener { response ->
                try {
                    // A missing "error" field throws a JSONException, which is only printed, so
                    // the view receives nothing. When "error" is true, nothing happens at all.
                    val error = response.getBoolean("error")
                    if (!error) {

                        val jsonData = response.getJSONArray("data")
                        val gradeList =
                            listOf(*Gson().fromJson(jsonData.toString(), Array<GradeResponse>::class.java))

                        view.showGrades(gradeList)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            },
            NetworkUtils.errorListener(context)
        ) {
            override fun getHeaders(): Map<String, String> {
                return volleyUtil.getHeaders()
            }
        }

        // Add the request to the RequestQueue.

        queue.add(jsonObjectRequest)
    }

    fun updateGrades(yearId: Int){
        val params = JSONObject()

        params.put("year_id",yearId)
        // The request itself is a POST, and the PUT intent is carried only by this body field.
        params.put("_method","PUT")

        // The local year id is saved before the request is sent, so it stays changed even if the
        // server call fails.
        val appSession1 = userRepository.getAppSettings()
        appSession1.yearId = yearId
        userRepository.setAppSettings(appSession1)

        // All calls share one request queue.
        val queue = NetworkUtils.requestQueue(context)
        AppHelper.showToast(context, "Updating grades...")
        val url = ApiEndpoints.addGradeUrl

        // Request a JSONObject response from the provided URL.
        val jsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                try {
                    val error = response.getBoolean("error")
                    if (!error) {

                        updateUserData()

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }


            },
            NetworkUtils.errorListener(context)
        ) {
            override fun getHeaders(): Map<String, String> {
                return volleyUtil.getHeaders()
            }
        }

        // Add the request to the RequestQueue.

        queue.add(jsonObjectRequest)
    }

    private fun updateUserData() {
        coroutineScope.launch {

            // The view is told only after all three calls return, and an exception from any of
            // them skips onGradesUpdated.
            userUseCase.registerFirebaseUser()
            userUseCase.loadFirebaseTopics()
            userUseCase.onLoadOtherUserData()

            view.onGradesUpdated()
        }
    }

}
