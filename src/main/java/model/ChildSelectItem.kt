/*
 * Holds one selectable child, with equality and hashing covering all five fields.
 */
package model

data class ChildSelectItem(val id: Int,
                           val name: String,
                           val subscriptionType: String,
                           val avatar: String,
                           val isEnabled: Boolean)
