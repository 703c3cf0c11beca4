package icontext

/**
 * One icon row of the quiz widget: the left icon, the main text (title), the timer shown next to
 * it (caption) and a suffix such as "/5" (subtitle). The panel changes text and timer in place
 * and then refreshes the live data that holds it.
 */
class IconTextViewModel(
    var leftIcon: Int? = null,
    var title: String? = null,
    var caption: String? = null,
    suffix: String? = null,
) {
    var subtitle: String? = suffix

    fun setText(text: String?) {
        title = text
    }

    fun setTimer(timer: String?) {
        caption = timer
    }
}
