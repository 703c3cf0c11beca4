/*
 * Serves assignment pages for a PageLoader. refresh maps to the home endpoint and loadPage to the
 * paged list endpoint, so both return the same AssignmentResponse type.
 */
package app.assignment3

import javax.inject.Inject

import networking.runSafely
import networking.unwrap
import app.network3.RepositoryScope
import app.paging2.PageLoader
import assignments.AssignmentResponse

class AssignmentRepositoryImpl @Inject constructor(
    private val assignmentAPIService: AssignmentAPIService
) : PageLoader,
    RepositoryScope {

    // Each call runs through the scope's request wrapper and unwraps the resulting payload.
    override suspend fun refresh(): AssignmentResponse {
        return runSafely {
            this.assignmentAPIService.getAssignmentHome()
        }.unwrap()
    }

    /**
     * The page number is forwarded unchanged to getAssignmentList.
     */
    override suspend fun loadPage(page: Int): AssignmentResponse {
        return runSafely {
            this.assignmentAPIService.getAssignmentList(page)
        }.unwrap()
    }
}
