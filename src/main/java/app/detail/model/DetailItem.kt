package app.detail.model

/**
 * One row of the enrolled class screen's list: an announcement, an assignment or a live tuition.
 */
interface DetailItem
