/*
 * Holds the data for one subject's progress CardItem, including its id, progress, color and
 * current page as Ints.
 */
package app.home.cards

class SubjectProgressCard(
    val id: Int,
    val subjectIcon: String,
    val subjectName: String,
    val title: String,
    val buttonText: String,
    val thumbnail: String,
    val progress: Int,
    val color: Int,
    val currentPage: Int,
) : CardItem
