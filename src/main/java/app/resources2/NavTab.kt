/*
 * Four navigation tabs, each carrying a fixed index from 0 to 3.
 */
package app.resources2

enum class NavTab(val index: Int) {
    HOME(0),
    LEARN(1),
    CLASS(2),
    EXTRA(3)
}
