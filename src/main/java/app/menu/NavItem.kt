/*
 * Plain data model for a menu entry: each NavItem has a NavType and one Section, which groups
 * SubTarget entries under a title and a SubTargetType.
 */
package app.menu

class NavItem(
    val id: String,
    val label: String,
    val subTarget: Section,
    val type: NavType,
) {
    class Section(val title: String, val item: List<SubTarget>, val subTargetType: SubTargetType) {
        enum class SubTargetType {
            LEADERBOARD,
            SUBJECT
        }
    }

    class SubTarget(val id: String, val label: String)

    enum class NavType {
        SCORE,
        QUIZ,
        STREAK,
        RANK,
    }
}
