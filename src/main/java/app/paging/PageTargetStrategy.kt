package app.paging

/**
 * Định nghĩa cách tính toán trang đích khi pager cuộn.
 *
 * Xem Companion để tạo strategy mặc định.
 */
fun interface PageTargetStrategy {
    /**
     * Tính trang đích dựa trên trang bắt đầu, trang đích được đề xuất, tốc độ và kích thước trang.
     *
     * @param startPage Trang bắt đầu.
     * @param suggestedTargetPage Trang đích được đề xuất.
     * @param velocity Tốc độ/hướng cuộn. Âm đại diện hướng về index trang nhỏ hơn, dương đại diện hướng về index trang lớn hơn.
     * @param pageSize Kích thước trang
     * @param pageSpacing Khoảng cách giữa các trang kề nhau tính theo px
     * @return Trang cuối cùng pager sẽ hiển thị.
     */
    fun computeTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int

    companion object PageTargetStrategyFactory {
        /**
         * Strategy mặc định sẽ giới hạn distance của pager
         *
         * @param pages Số trang tối đa được cuộn qua tính từ trang bắt đầu, phải >= 0.
         */
        fun create(pages: Int): PageTargetStrategy {
            // With pages 0, every target is pinned to the start page.
            require(pages >= 0) {
                "pages should be greater than or equal to 0. You have used $pages."
            }

            // For example, create(2) with start page 5 keeps every target within pages 3 to 7.
            return LimitedPageTargetStrategy(pages)
        }
    }
}
