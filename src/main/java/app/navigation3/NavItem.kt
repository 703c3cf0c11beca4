/*
 * Holds one navigation entry: public id, label, icon and url strings, plus a private type.
 */
package app.navigation3

class NavItem(
    val id: String,
    val label: String,
    val icon: String,
    val url: String,
    private val type: String,
)
