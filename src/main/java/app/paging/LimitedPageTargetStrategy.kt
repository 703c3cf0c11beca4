package app.paging

/**
 * Strategy mặc định khi cuộn sẽ giới hạn maximum số trang được cuộn dựa theo trang bắt đầu.
 *
 * Mỗi lần cuộn, trang đích cách trang bắt đầu tối đa [pagesLimit] trang và không nhỏ hơn 0.
 */
class LimitedPageTargetStrategy(private val pagesLimit: Int) : PageTargetStrategy {
    override fun computeTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int {
        // Long math avoids Int overflow: with startPage Int.MAX_VALUE and a limit of 1, the upper
        // bound caps at Int.MAX_VALUE.
        val start = startPage.toLong()
        return suggestedTargetPage.coerceIn(
            (start - pagesLimit).coerceAtLeast(0L).toInt(),
            (start + pagesLimit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        )
    }

    /**
     * Equality depends only on pagesLimit.
     */
    override fun equals(other: Any?): Boolean =
        other is LimitedPageTargetStrategy && pagesLimit == other.pagesLimit

    override fun hashCode(): Int = pagesLimit
}
