/*
 * Names the two class list tabs the view model switches between.
 */
package onlineclass

enum class ClassListTab {
    BROWSE,
    MY_CLASS,
}
