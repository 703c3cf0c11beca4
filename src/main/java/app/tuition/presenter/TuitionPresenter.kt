/*
 * Loads year scores for a subject and shows them in two steps: first the copy cached in shared
 * preferences under the request URL, then fresh data. When the network is up, a GET request
 * carrying the injected headers is queued. Its response overwrites that cache entry and is shown
 * again. The lateinit fields must be injected before fetching.
 */
package app.tuition.presenter

import com.android.volley.Response
import android.content.SharedPreferences
import api.ApiEndpoints
import app.network4.NetworkClientFactory
import app.ui.VolleyUtil
import app.util2.NetworkUtils
import com.google.gson.Gson
import com.prirevel.app.model.YearScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import javax.inject.Inject
import org.json.JSONArray
import presenter.BasePresenter

// ─── Presenter ───────────────────────────────────────────────────────────────

class TuitionPresenter(view: TuitionView) : BasePresenter<TuitionView>(view) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var volleyUtil: VolleyUtil

    override val coroutineScope: CoroutineScope = MainScope()

    override fun inject() { NetworkClientFactory.instance.createClient().injectScoreGraphPresenter(this) }

    fun fetchYearScores(subject: String, year: String) {
        var url = ApiEndpoints.dashboardTabsUrl + "?subject_id=" + subject
        // An empty year leaves the parameter off, so subject 5 gives only ?subject_id=5.
        if (year != "") url = "$url&year=$year"
        // Show the cached scores first, then refresh them when online
        val saved = sharedPreferences.getString(url, "[]")
        // With nothing cached, the default "[]" yields an empty list.
        view.showScores(listOf(*Gson().fromJson(saved, Array<YearScore>::class.java)))
        // Offline, only the cached scores are shown.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        val params = JSONArray()
        val finalUrl = url
        // One request queue is shared across calls.
        NetworkUtils.requestQueue(context).add(
            TuitionRequest(url, params, this,
                Response.Listener<JSONArray> { response ->
                    sharedPreferences.edit().putString(finalUrl, response.toString()).apply()
                    // The response was stored under the URL key read above, so the next call shows
                    // it before refreshing.
                    val scores = Gson().fromJson(response.toString(), Array<YearScore>::class.java)
                    view.showScores(listOf(*scores))
                },
                NetworkUtils.errorListener(context)
            )
        )
    }
}
