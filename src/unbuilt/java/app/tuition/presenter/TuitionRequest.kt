package app.tuition.presenter

import Y3.Response
import Z3.JsonArrayRequest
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
     * Every request takes its headers from the presenter's volleyUtil, so the presenter must be
     * injected before this request is sent.
     */
    override fun y(): MutableMap<String, String> {
        return presenter.volleyUtil.getHeaders()
    }
}
