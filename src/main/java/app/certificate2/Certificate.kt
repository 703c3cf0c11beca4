/*
 * Holds one certificate's title, note, optional URL and template, and collected flag.
 */
package app.certificate2

class Certificate(
    private val certificateId: Int,
    val certificateTitle: String,
    val certificateNote: String,
    val certificateUrl: String?,
    val certificateTemplate: String?,
    val isCollected: Boolean
)
