/*
 * Defines how a JSONObject becomes a JsonModel, plus a helper for string arrays.
 */
package parser

import model.JsonModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface JsonModelParser<out ModelType : JsonModel> {

    @Throws(JSONException::class)
    fun parse(json: JSONObject): ModelType

    companion object {

        /**
         * A null array gives an empty list; otherwise each element is read by index, in order.
         */
        fun toStringList(jsonArray: JSONArray?): List<String> {
            return jsonArray?.let { array: JSONArray -> (0 until array.length()).map { array.getString(it) } } ?: emptyList()
        }
    }

}
