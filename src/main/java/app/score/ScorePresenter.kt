package app.score

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import api.ApiEndpoints
import com.github.mikephil.charting.data.BarEntry as ChartEntry
import gson.GsonProvider
import json.JsonProvider
import app.menu.data.MenuCache
import app.navigation3.NavItem
import app.network4.NetworkClientFactory
import app.quiz.intent.QuizIntentFactory
import app.serialization.SerializationConfigFactory
import app.ui.VolleyUtil
import app.util2.AppHelper
import app.util2.NetworkUtils
import web.WebPageUrl
import app.webview.WebViewRepository
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.model.Dashboard
import com.prirevel.app.model.ScoreModel
import com.prirevel.app.model.TabModel
import com.prirevel.app.model.badge.BadgeModel
import com.prirevel.app.ui.badges.BadgesActivity
import com.prirevel.app.ui.leaderboard.LeaderboardActivity
import com.prirevel.app.ui.web.MainWebActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter responsible for managing score and dashboard data.
 *
 * This layer acts as a bridge between multiple data sources (network, cache, repository)
 * and the UI layer by processing and forwarding data into the ViewModel.
 *
 * It also handles user interactions such as navigating to other screens or loading data.
 */
class ScorePresenter(private val dashboardView: DashboardView) :
    CorePresenter<DashboardViewModel>(dashboardView) {


    /* Dependencies injected through the app component */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var dataRepository: WebViewRepository
    @Inject
    lateinit var volleyUtil: VolleyUtil
    @Inject
    lateinit var menuSharedPreferenceRepository: MenuCache
    @Inject
    lateinit var userNavigationService: QuizIntentFactory

    /**
     * Opens the history page by publishing its URL to the view model.
     */
    private fun openHistoryPage() {
        viewModel.selectedTab.value = "https://quiz.example/app/dashboard/history"
    }


    /**
     * Processes a list of [ScoreModel] into a calendar representation.
     *
     * Converts score dates into a set of [Date].
     *
     * @param data List of score data.
     * @return Set of score dates.
     */
    private suspend fun processCalendarData(data: List<ScoreModel>): HashSet<Date> = withContext(Dispatchers.Default) {
        // Scores sharing a date collapse into one entry in the set.
        data.map { AppHelper.parseDate(it.date) }.toHashSet()
    }

    /**
     * Processes a list of [ScoreModel] into chart-compatible data.
     *
     * Filters records from the last 7 days and maps them into [ChartEntry] pairs.
     *
     * @param data List of score data.
     * @return List of label-value pairs used by the chart UI.
     */
    private suspend fun processChartData(data: List<ScoreModel>): List<Pair<String, ChartEntry>> = withContext(Dispatchers.Default) {
        // Indices come from mapIndexed after filtering, so each entry's x value is its 0-based
        // position among the kept records, not a day offset.
        data.filter {
            val scoreDate = AppHelper.parseDate(it.date)
            val today = Date()

            val diffInMillis = today.time - scoreDate.time
            val diffDays = TimeUnit.MILLISECONDS.toDays(diffInMillis)

            // toDays truncates, so a score 7 days and 23 hours old still passes while one 8 full
            // days old is dropped. A date later than now gives a negative difference and also
            // passes.
            diffDays <= 7
        }.mapIndexed { index, item ->
            Pair(
                item.toString(),
                ChartEntry(index.toFloat(), item.score.toFloat())
            )
        }
    }

    /**
     * Central method to process raw score data and update the UI.
     *
     * Converts the data for:
     * - calendar view
     * - chart view
     *
     * @param scores List of score data.
     */
    private fun processScoreData(scores: List<ScoreModel>) {
        coroutineScope.launch {
            // The chart is computed and shown before the calendar; both computations run one after
            // the other on Dispatchers.Default.
            dashboardView.showScores(processChartData(scores))
            dashboardView.showEvents(processCalendarData(scores))
        }
    }

    /**
     * Caches badge data locally and updates UI.
     *
     * Steps:
     * 1. Save raw JSON to SharedPreferences
     * 2. Convert JSON to model objects
     * 3. Notify view to display badges
     *
     * @param response JSON array containing badge data.
     */
    private fun cacheAndShowBadges(response: JSONArray) {
        // Cache raw response
        sharedPreferences.edit()
            .putString(ApiEndpoints.badgesUrl, response.toString())
            .apply()

        // Convert to model objects
        val badgeList = Gson().fromJson(
            response.toString(),
            Array<BadgeModel>::class.java
        ).toList()

        // Update UI
        dashboardView.showBadges(badgeList)
    }

    /**
     * Handles successful score API response.
     *
     * Steps:
     * 1. Checks error flag
     * 2. Caches data
     * 3. Deserializes based on feature flag
     * 4. Processes data
     *
     * @param dataKey Cache key for local storage.
     * @param response API response object.
     */
    private fun handleScoreResponse(
        dataKey: String,
        response: JSONObject
    ) {
        try {
            // A true error flag replaces the cached scores with "[]" and shows an empty chart and
            // calendar.
            val isError = response.getBoolean("error")

            if (!isError) {
                val data = response.getJSONArray("data")

                // Cache raw response
                sharedPreferences
                    .edit()
                    .putString(dataKey, data.toString())
                    .apply()

                // Feature flag: decide parsing strategy
                val config = SerializationConfigFactory.create(
                    isUseSerialization = true
                )

                val scoreList = if (config.isUseSerialization()) {
                    JsonProvider.json()
                        .decodeFromString<List<ScoreModel>>(data.toString())
                } else {
                    val type = object : TypeToken<List<ScoreModel>>() {}.type
                    GsonProvider.gson()
                        .fromJson<List<ScoreModel>>(data.toString(), type)
                }

                // Process data
                coroutineScope.launch {
                    // processScoreData launches its own coroutine, so the parsing work runs inside
                    // that nested launch.
                    processScoreData(scoreList)
                }

            } else {
                // On error, cache and show an empty list
                sharedPreferences
                    .edit()
                    .putString(dataKey, "[]")
                    .apply()

                coroutineScope.launch {
                    processScoreData(arrayListOf())
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Handles score API error.
     *
     * Falls back to cached data when network request fails.
     *
     * @param dataKey Cache key.
     * @param error Error object from Volley.
     */
    private fun onScoreRequestError(dataKey: String, error: VolleyError) {
        loadCachedScores(dataKey)
    }

    /**
     * Loads score data from local cache when network is unavailable.
     *
     * @param dataKey Cache key.
     */
    private fun loadCachedScores(dataKey: String) {
        // With nothing stored under this key, the "[]" default yields an empty list rather than
        // null.
        val cachedData = sharedPreferences.getString(dataKey, "[]")

        val scores = Gson().fromJson(
            cachedData,
            Array<ScoreModel>::class.java
        ).toList()

        processScoreData(scores)
    }

    /**
     * Loads menu items from local repository.
     *
     * Maps learn menu entries into a [NavItem] list and updates UI state.
     */
    private fun loadLearnMenu() {
        val gridItems = viewModel.gridItems

        // A null result from getScore yields an empty grid, and null url or type become "".
        gridItems.value = menuSharedPreferenceRepository
            .getScore()
            ?.map { menuItem ->
                NavItem(
                    id = menuItem.id,
                    label = menuItem.label,
                    icon = menuItem.icon,
                    url = menuItem.url ?: "",
                    type = menuItem.type ?: ""
                )
            }
            ?: emptyList()
    }

    /**
     * Handles successful response for dashboard tabs.
     *
     * Uses cached data if response contains error flag.
     *
     * @param tabListKey Cache key.
     * @param default Default tab list (fallback).
     * @param response API response.
     */
    private fun handleTabsResponse(
        tabListKey: String,
        default: List<TabModel>,
        response: JSONObject
    ) {
        // getBoolean throws JSONException when "error" is missing or is not a boolean, and this
        // method does not catch it.
        val isError = response.getBoolean("error")

        if (!isError) {
            val data = response.getJSONArray("data")

            // Cache response
            sharedPreferences.edit()
                .putString(tabListKey, data.toString())
                .apply()

            // Convert JSON to model
            val tabs = Gson().fromJson(
                data.toString(),
                Array<TabModel>::class.java
            ).toList()

            dashboardView.showTabs(tabs)

        } else {
            // On error, clear the cache and show the fallback tabs
            sharedPreferences.edit()
                .putString(tabListKey, "[]")
                .apply()

            // The default list was read from the cache before this response arrived, so it still
            // shows the old tabs even though the cache was just set to "[]". The next loadTabs
            // call then starts from an empty fallback.
            dashboardView.showTabs(default)
        }
    }

    /**
     * Handles successful dashboard response.
     *
     * Caches response and updates UI.
     *
     * @param cacheKey Cache key.
     * @param response JSON response.
     */
    private fun handleDashboardResponse(
        cacheKey: String,
        response: JSONObject
    ) {
        // Cache full response
        sharedPreferences.edit()
            .putString(cacheKey, response.toString())
            .apply()

        // Convert JSON to model
        val dashboard = Gson().fromJson(
            response.toString(),
            Dashboard::class.java
        )

        dashboardView.showDashboard(dashboard)
    }


    /*────────────────────────────────────────────────
     * Lifecycle
     *────────────────────────────────────────────────*/

    override fun onCreate() {
        super.onCreate()
        loadLearnMenu()
    }

    override fun inject() {
        // The @Inject fields are lateinit and throw on access until this has run.
        NetworkClientFactory.createClient().injectScorePresenter(this)
    }

    /**
     * Handles navigation actions from menu items.
     *
     * Chooses the target screen by the item's ID.
     *
     * @param it Selected navigation item.
     */
    fun onMenuItemClick(it: NavItem) {
        // IDs must match exactly. Any other ID opens a web page with the item's url, which may be
        // "" after the mapping in loadLearnMenu.
        val intent = when (it.id) {
            "leaderboard" -> LeaderboardActivity.newIntent(context())
            "badges" -> BadgesActivity.newIntent(context())
            "certificates" -> userNavigationService.createHomeIntent(context())
            else -> MainWebActivity.createIntent(
                context(),
                WebPageUrl(it.url)
            )
        }
        context().startActivity(intent)
    }

    /**
     * Called when view is attached.
     *
     * Triggers initial data loading.
     */
    override fun onViewAttached() {
        loadTabs()
        loadBadges()
        // Both loaders only enqueue requests, so the history URL is published before any network
        // response arrives.
        openHistoryPage()
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): DashboardViewModel {
        // The id is the ViewModel key, so callers passing the same id to the same owner get the
        // same instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, DashboardViewModel::class.java)
    }

    /*────────────────────────────────────────────────
     * API Loaders
     *────────────────────────────────────────────────*/

    /**
     * Loads badges with caching strategy.
     *
     * Steps:
     * 1. Load from cache (if available)
     * 2. Update UI immediately
     * 3. Fetch fresh data from network
     * 4. Update cache and UI
     */
    fun loadBadges() {

        // Load cached data first
        if (sharedPreferences.getString(ApiEndpoints.badgesUrl, "") != "") {
            val badges = Gson().fromJson(
                sharedPreferences.getString(ApiEndpoints.badgesUrl, ""),
                Array<BadgeModel>::class.java
            ).toList()

            dashboardView.showBadges(badges)
        }

        // Check network
        if (!NetworkUtils.isNetworkAvailable(context())) return

        // With a null error listener, a failed request produces no callback and any cached badges
        // stay on screen.
        val request = object : JsonArrayRequest(
            Request.Method.GET,
            ApiEndpoints.badgesUrl,
            JSONArray(),
            Response.Listener { response ->
                cacheAndShowBadges(response)
            },
            null
        ) {
            override fun getHeaders(): Map<String, String>? = volleyUtil.headers()
        }

        // All calls share one request queue.
        NetworkUtils.requestQueue(context()).add(request)
    }

    /**
     * Loads score data based on subject, year, and month.
     *
     * @param subject Subject ID.
     * @param year Selected year.
     * @param month Selected month.
     */
    fun loadScores(subject: String, year: String, month: String) {
        // This string is both the request URL and the cache key. Year and month are added only
        // when both are non-empty, so subject "5" with year "" and month "3" gives just
        // "?subject=5".
        val dataKey = buildString {
            append(ApiEndpoints.recentScoreUrl)
            append("?subject=$subject")
            if (year != "" && month != "") {
                append("&year=$year")
                append("&month=$month")
            }
        }

        // Start check network
        if (!NetworkUtils.isNetworkAvailable(context())) {
            loadCachedScores(dataKey)
            return
        }

        // Year and month are put into the body even when they are empty strings.
        val param = JSONObject()
        param.put("year", year)
        param.put("month", month)

        val request = object : JsonObjectRequest(
            Request.Method.GET,
            dataKey,
            param,
            Response.Listener { response ->
                handleScoreResponse(dataKey, response)
            },
            Response.ErrorListener { error ->
                onScoreRequestError(dataKey, error)
            }
        ) {
            override fun getHeaders(): Map<String, String>? = volleyUtil.headers()
        }

        NetworkUtils.requestQueue(context()).add(request)
    }

    /**
     * Loads dashboard data.
     *
     * Uses cache-first approach:
     * 1. Show cached data
     * 2. Fetch latest data from API
     *
     * @param subject Subject name or ID.
     * @param year Selected year.
     * @param month Selected month.
     */
    fun loadDashboard(subject: String, year: String, month: String) {

        // The month must be non-empty for the year to be appended, but the month itself never
        // enters the key. All months of one year therefore share a single cache entry, which is
        // also the request URL.
        val cacheKey = buildString {
            append(ApiEndpoints.dashboardUrl)
            append("?subject=$subject")

            if (year.isNotEmpty() && month.isNotEmpty()) {
                append("&year=$year")
            }
        }

        // ✅ Step 1: Load cached data first
        val cachedData = sharedPreferences
            .getString(cacheKey, "{}")

        val cachedDashboard = Gson().fromJson(
            cachedData,
            Dashboard::class.java
        )
        dashboardView.showDashboard(cachedDashboard)

        // ✅ Step 2: Check network availability
        if (!NetworkUtils.isNetworkAvailable(context())) return

        // ✅ Step 3: Fetch fresh data from API
        val requestBody = JSONObject()

        val request = object : JsonObjectRequest(
            Request.Method.GET,
            cacheKey,
            requestBody,
            Response.Listener { response ->
                handleDashboardResponse(cacheKey, response)
            },
            NetworkUtils.errorListener(context())
        ) {
            override fun getHeaders(): Map<String, String>? {
                return volleyUtil.headers()
            }
        }

        NetworkUtils.requestQueue(context()).add(request)
    }

    /**
     * Loads dashboard tabs (tab menu) when the network is available.
     *
     * Cached tabs serve as fallback when the response reports an error.
     */
    fun loadTabs() {

        // Offline, this returns before touching the cache, so no tabs are shown at all. Badges and
        // the dashboard, by contrast, still show their cached data.
        if (!NetworkUtils.isNetworkAvailable(context())) return

        val cacheKey = ApiEndpoints.dashboardTabMenuUrl

        // Cached tabs used as fallback
        val cachedTabs = Gson().fromJson(
            sharedPreferences.getString(cacheKey, "[]"),
            Array<TabModel>::class.java
        ).toList()

        val requestBody = JSONObject()

        val request = object : JsonObjectRequest(
            Request.Method.GET,
            cacheKey,
            requestBody,
            Response.Listener { response ->
                handleTabsResponse(cacheKey, cachedTabs, response)
            },
            NetworkUtils.errorListener(context())
        ) {
            override fun getHeaders(): Map<String, String>? {
                return volleyUtil.headers()
            }
        }
        NetworkUtils.requestQueue(context()).add(request)
    }

    companion object
}
