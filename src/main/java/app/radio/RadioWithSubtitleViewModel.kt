/*
 * Holds one radio option with a subtitle; selected can be changed in place.
 */
package app.radio

data class RadioWithSubtitleViewModel(
    val id: String,
    val title: String,
    val subtitle: String,
    var selected: Boolean
)
