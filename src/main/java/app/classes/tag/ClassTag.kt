/*
 * Models a class tag as either a Badge with a received flag or a plain text Label.
 */
package app.classes.tag

sealed class ClassTag {
    class Badge(
        val imageUrl: String = "",
        val badgeTitle: String = "",
        val badgeDate: String = "",
        val isReceived: Boolean = false,
    ) : ClassTag()

    class Label(
        val label: String = "",
    ) : ClassTag()
}
