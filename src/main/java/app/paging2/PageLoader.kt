/*
 * Contract for fetching assignments: a full refresh or one numbered page.
 */
package app.paging2

import assignments.AssignmentResponse

interface PageLoader {

    suspend fun refresh(): AssignmentResponse
    suspend fun loadPage(page: Int): AssignmentResponse
}
