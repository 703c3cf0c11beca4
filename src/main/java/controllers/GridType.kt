/*
 * Two layout choices, GRID and PAGINATED, as a closed set with no extra data.
 */
package controllers

enum class GridType {
    GRID,
    PAGINATED
}
