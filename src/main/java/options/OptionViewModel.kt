package options

/**
 * One choice in a single-choice list: the radio row shows title and subtitle, and is checked while
 * selected is true.
 */
class OptionViewModel(
    val id: String,
    val title: String,
    val subtitle: String,
    var selected: Boolean = false,
)
