/*
 * Volley GET request for a JSON array whose headers come from the presenter's injected VolleyUtil.
 */
package app.tuition.presenter

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import org.json.JSONArray

// ─── Volley request ──────────────────────────────────────────────────────────

class TuitionRequest(
    url: String,
    mJsonArray: JSONArray,
    private val presenter: TuitionPresenter,
    listener: Response.Listener<JSONArray>,
    errorListener: Response.ErrorListener
) : JsonArrayRequest(0 /* GET */, url, mJsonArray, listener, errorListener) {

    /**
     * Reads presenter.volleyUtil when Volley asks for headers, so injection must be done by then.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return presenter.volleyUtil.getHeaders().toMutableMap()
    }
}
