/*
 * Immutable snapshot of grid paging: page count, current page, and navigation and paginator flags.
 */
package controllers

data class GridPagesInfo(
    val pageCount: Int,
    val currentPageNumber: Int,
    val isNextPagePossible: Boolean,
    val isPreviousPagePossible: Boolean,
    val shouldShowPaginator: Boolean,
)
