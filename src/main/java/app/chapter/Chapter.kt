/*
 * Holds a chapter's display fields and its submodules, each submodule working out at construction
 * whether it is an image and whether it has openable content.
 */
package app.chapter

class Chapter(
    val id: Int,
    val chapterTitle: String,
    val subtitle: String?,
    val isCompleted: Boolean,
    val description: String?,
    val submodules: List<Submodule>
) {

    class Submodule(
        val id: Int,
        val icon: String?,
        val title: String?,
        val url: String?,
        val download: String?,
        val type: String?,
        val code: String?,
        val fileType: String?,
        val completed: Boolean,
    ) {
        /**
         * True only for the exact lowercase string "image"; a null fileType gives false.
         */
        val image: Boolean = this.fileType == "image"

        // Only file, link and quiz submodules carry openable content
        val contentType: Boolean =
            (this.type != null && (this.type == "file" || this.type == "link" || this.type == "quiz"))
    }
}
