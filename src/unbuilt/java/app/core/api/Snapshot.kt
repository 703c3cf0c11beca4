/*
 * Exposes state, nullable progress and readiness; refresh defaults to a no-op.
 */
package app.core.api

import app.core.model.State

interface Snapshot {

    val state: State

    val progress: Double?

    val isReady: Boolean?

    suspend fun refresh() = Unit

}
