/*
 * Two class view kinds, written by name into the activity parameter parcel.
 */
package onlineclass

enum class OnlineClassType {
    MY_CLASS,
    CHILD_CLASS,
}
