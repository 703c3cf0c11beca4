/*
 * Fetches the syllabus subject list and sends the user's subject choice to the server, both
 * through Volley requests that carry volleyUtil's headers. Dependencies are field-injected by
 * injectDependencies, so userRepository and volleyUtil must be set before any request runs.
 * Replies go to handleSubjectsResponse or handleUpdateResponse, which call the view only when the
 * reply's "error" flag is false.
 */
package subjects

import api.ApiEndpoints
import app.certificate.Subject
import app.network4.NetworkClientFactory
import app.ui.VolleyUtil
import app.user.UserRepository
import app.util2.AppHelper
import app.util2.NetworkUtils
import presenter.BasePresenter
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.MainScope

class SubjectsPresenter(view: SubjectsView) : BasePresenter<SubjectsView>(view) {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var volleyUtil: VolleyUtil

    private val scope = MainScope()
    /**
     * The coroutine scope given to BasePresenter is a MainScope, so its work runs on the main
     * thread.
     */
    override val coroutineScope get() = scope

    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectRegisterSubjectsPresenter(this)
    }

    /**
     * Every start triggers a fresh subject fetch.
     */
    public override fun onStart() {
        loadSubjects()
    }

    fun loadSubjects() {
        val jsonObject = JSONObject()
        val queue = NetworkUtils.requestQueue(this.context)
        val url = ApiEndpoints.syllabusSubjectUrl
        // The empty JSONObject is passed as the request's JSON body, and the headers are read from
        // volleyUtil when the request is sent.
        queue.add<JSONObject>(object : JsonObjectRequest(
            Request.Method.GET,
            url,
            jsonObject,
            Response.Listener<JSONObject> { data ->
                handleSubjectsResponse(data)
            },
            NetworkUtils.errorListener(context)
        ) {
            override fun getHeaders(): Map<String, String> {
                return volleyUtil.headers
            }
        })
    }

    fun updateSubjects(subjectId: String, subjects: List<Subject>) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("subject_id", subjectId)
            // The "_method" field asks for PUT, while the request itself is sent as POST.
            jsonObject.put("_method", "PUT")
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        // The local settings are saved with the new list before the request is sent, so they
        // change even if the server call fails.
        val pis = this.userRepository!!.getAppSettings()
        pis.subjects = subjects
        userRepository!!.setAppSettings(pis)

        val queue = NetworkUtils.requestQueue(this.context)
        AppHelper.showToast(context, "Updating subjects...")
        val url = ApiEndpoints.updateUserSubjectUrl
        queue.add<JSONObject>(object : JsonObjectRequest(
            Request.Method.POST,
            url,
            jsonObject,
            Response.Listener<JSONObject> { data ->
                handleUpdateResponse(data)
            },
            NetworkUtils.errorListener(context)
        ) {
            override fun getHeaders(): Map<String, String> {
                return volleyUtil.headers
            }
        })
    }

    /**
     * A JSONException, such as one from a missing "error" or "data" key, is printed and the view
     * receives nothing.
     */
    private fun handleSubjectsResponse(data: JSONObject) {
        try {
            if (!data.getBoolean("error")) {
                val subjectArray = data.getJSONArray("data").toString()

                // Gson parses the "data" array into Subject[], using the class of an empty Subject
                // array as the target type.
                val subject = Gson().fromJson<Array<Subject>>(
                    subjectArray,
                    arrayOf<Subject>().javaClass
                )
                // Copied into an ArrayList, which the view filters in place.
                this.view.showSubjects(ArrayList<Subject>(subject.toList()))
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
    }

    private fun handleUpdateResponse(data: JSONObject) {
        try {
            if (!data.getBoolean("error")) {
                this.view.onSubjectsUpdated()
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
    }
}
