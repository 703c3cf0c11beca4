/*
 * Lists the four tabs, each with a private index from 0 to 3.
 */
package app.classes

enum class Tab(private val index: Int) {
    LIVE(0),
    ASSIGNMENTS(1),
    LEARNING_MODULE(2),
    NOTICE_BOARD(3)
}
