package app.ui.adapter

/** One premium consultant in the consultants list: a name and the phone number to contact. */
data class ConsultantItem(
    val phone: String,
    val name: String,
)
