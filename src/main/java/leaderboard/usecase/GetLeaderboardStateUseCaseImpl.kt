/*
 * Builds the leaderboard screen state for a chosen scope and an optional year name. It fetches the
 * leaderboard on the IO dispatcher, then turns the ranked list either into full content with the
 * current user's entry or into image-only placeholders. Missing rank fields fall back to empty
 * strings, zero or the localized anonymous name.
 */
package leaderboard.usecase

import javax.inject.Inject

import app.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import app.leaderboard.domain.LeaderboardStateUseCase
import leaderboard.data.LeaderboardRepository
import leaderboard.model.LeaderboardRank
import app.leaderboard.model.LeaderboardEntryState
import app.leaderboard.model.LeaderboardState
import app.resources.ResourceProvider
import app.resources2.StringIds
import app.preference.UserSharedPreference

class GetLeaderboardStateUseCaseImpl @Inject constructor(
    private val repository: LeaderboardRepository,
    private val userRepository: UserSharedPreference,
    private val stringResourceProvider: ResourceProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) : LeaderboardStateUseCase {

    /**
     * Maps one rank to an entry. A null score or rank becomes 0, and a null name becomes the
     * anonymous string. isPlus is taken from the signed-in user's premium access.
     */
    private fun LeaderboardRank.toLeaderboardEntryState() = LeaderboardEntryState(
        imageUrl = image.orEmpty(),
        profileUrl = profileUrl.orEmpty(),
        score = score ?: 0,
        position = rank ?: 0,
        name = name ?: stringResourceProvider.getString(StringIds.anonymous),
        isPlus = userRepository.user.hasPremiumAccess()
    )

    override suspend operator fun invoke(
        scopeSelection: String,
        scopeLabel: String,
        yearName: String?
    ): LeaderboardState {
        // Only the repository call runs on the IO dispatcher; the mapping after it continues on
        // the caller's context.
        val leaderboardDetails = withContext(coroutineDispatchers.io()) {
            repository.getLeaderboard(scopeSelection, yearName)
        }
        val users = leaderboardDetails.ranks?.list.orEmpty()
        val user = userRepository.user

        // Fewer than five ranked users are shown as placeholders only
        return if (users.size >= 5) {
            // If the response has no current-user rank, the entry is built from the stored user
            // profile with a null score and position, so the user still appears without a rank.
            val userEntry = leaderboardDetails.ranks?.currentUser
                ?.toLeaderboardEntryState()
                ?: LeaderboardEntryState(
                    imageUrl = user.image.orEmpty(),
                    profileUrl = "",
                    score = null,
                    position = null,
                    name = user.name.orEmpty(),
                    isPlus = user.hasPremiumAccess()
                )

            LeaderboardState.Content(
                entries = users.map { it.toLeaderboardEntryState() },
                user = userEntry,
                yearLabel = leaderboardDetails.yearName.orEmpty()
            )
        } else {
            LeaderboardState.Placeholder(
                entries = users.map { userLeaderboardEntry ->
                    LeaderboardState.Placeholder.LeaderboardPlaceholderState(
                        imageUrl = userLeaderboardEntry.image.orEmpty()
                    )
                },
                yearLabel = scopeLabel,
                userImageUrl = user.name.orEmpty()
            )
        }
    }
}
