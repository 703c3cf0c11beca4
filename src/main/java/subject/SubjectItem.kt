package subject

/**
 * One tab of a tab strip (test categories, class sections, score subjects): its id, the text shown,
 * and whether it is the selected tab. Only one tab of a strip should be selected.
 */
class SubjectItem(
    val id: String,
    val title: String,
    var isSelected: Boolean = false,
)
