/*
 * Has no state, so one injected instance can map any number of classes. Every ClassResponse first
 * becomes a ClassDetail, with null strings turned into "" and null ints into 0. The preview and
 * detail mappings then read only from that ClassDetail, so any field they need must be copied into
 * it first. Prices become strings at that first step, and every later comparison works on those
 * strings.
 */
package app.onlineclass.mapper

import javax.inject.Inject

import app.classes.ClassInfo
import app.classes.Tab
import app.course.ClassDetail
import app.online_class.model.ClassResponse
import app.tutor.TutorItem
import com.prirevel.app.online_class.preview_class.PreviewClassData

/**
 * Turns the class API's ClassResponse into the screens' models: the list card (ClassDetail), the
 * preview screen's PreviewClassData and the detail screen's ClassInfo.
 */
class ClassMapper @Inject constructor() {

    companion object {
        /** View type of the class card in the class list. */
        const val DEFAULT_LIMIT = 1
    }

    /** The list card; isChildClass marks a list loaded for a child (parent view). */
    fun toClassItem(response: ClassResponse, isChildClass: Boolean): ClassDetail =
        toClassDetail(response, isChildClass)

    /**
     * Gives the same result as toClassItem(response, false), so isChildClass is always false here.
     */
    fun toClassDetail(response: ClassResponse): ClassDetail = toClassDetail(response, false)

    /**
     * languageId is always 0. price uses priceAfterDiscount when it is present and falls back to
     * price, while classPrice and actualPrice both come from price. For example, price 150.0 with
     * priceAfterDiscount 99.5 gives price "99.50" and classPrice "150". hasLiveTuition is true
     * only when liveTuition is exactly 1, and null counts as 0. hasRegularClass needs type to be
     * exactly "regular".
     */
    private fun toClassDetail(response: ClassResponse, isChildClass: Boolean): ClassDetail = ClassDetail(
        slug = response.slug.orEmpty(),
        classLabel = response.label.orEmpty(),
        languageId = 0,
        className = response.className.orEmpty(),
        isPremium = response.isPremium ?: 0,
        isPaid = response.isPaid ?: 0,
        currency = response.currency.orEmpty(),
        actualPrice = response.price.formatPrice(),
        videoUrl = response.previewVideoUrl.orEmpty(),
        included = response.includes.orEmpty(),
        whatsLearn = response.learningOutcome.orEmpty(),
        tutors = response.tutors.orEmpty().map { it.toTutorItem() },
        price = (response.priceAfterDiscount ?: response.price).formatPrice(),
        classPrice = response.price.formatPrice(),
        coverImage = response.coverImage.orEmpty(),
        classNameL2 = response.subjectNameL2.orEmpty(),
        yearName = response.yearName.orEmpty(),
        yearNameL2 = response.yearNameL2.orEmpty(),
        tuitionDay = response.tuitionDay.orEmpty(),
        tuitionTime = response.tuitionTime.orEmpty(),
        classIconUrl = response.subjectIcon.orEmpty(),
        teacherName = response.teacherName.orEmpty(),
        teacherAvatar = response.teacherAvatar.orEmpty(),
        color = response.subjectColor.orEmpty(),
        color2 = response.subjectColor2.orEmpty(),
        hasJoin = response.hasJoin,
        isChildClass = isChildClass,
        hasLiveTuition = (response.liveTuition ?: 0) == 1,
        hasRegularClass = response.type == "regular",
        classDesc = response.description.orEmpty(),
        certificate = response.certificate,
    )

    /** The detail screen's parameter for a tapped card. */
    fun toClassItem(item: ClassDetail): ClassInfo = toSectionItem(item, null)

    /** The detail screen's parameter; a null tab opens live tuition when the class has it. */
    fun toSectionItem(item: ClassDetail, tab: Tab?): ClassInfo = ClassInfo(
        slug = item.slug,
        className = item.className,
        isPremium = item.isPremium,
        classImageUrl = item.classIconUrl,
        classDescription = item.classDesc,
        color1 = item.color,
        color2 = item.color2,
        hasJoin = item.hasJoin,
        tab = tab ?: if (item.hasLiveTuition) Tab.LIVE else Tab.NOTICE_BOARD,
        certificate = item.certificate,
    )

    /**
     * isDiscount compares the two formatted strings: "99.50" against "150" is true. With no
     * discount price, both strings come from price and are equal, so the result is false; that
     * includes two nulls, which both give "".
     */
    fun toPreviewClass(item: ClassDetail): PreviewClassData = PreviewClassData(
        classSlug = item.slug,
        className = item.className,
        classImageUrl = item.coverImage,
        classIconUrl = item.classIconUrl,
        classDescription = item.classDesc,
        color1 = item.color,
        color2 = item.color2,
        tutorName = item.teacherName,
        isPremium = item.isPremium,
        classType = when {
            // Premium is checked first, so a class with both isPremium 1 and isPaid 1 is PREMIUM.
            item.isPremium == 1 -> PreviewClassData.ClassType.PREMIUM
            item.isPaid == 1 -> PreviewClassData.ClassType.PAID
            else -> PreviewClassData.ClassType.FREE
        },
        isDiscount = item.price != item.classPrice,
        classPrice = item.price,
        classActualPrice = item.classPrice,
        videoUrl = item.videoUrl,
        classIncluded = item.included,
        classLearnHtml = item.whatsLearn,
        tutors = item.tutors,
        isHaveLiveTuition = item.hasLiveTuition,
    )

    /** The card's time line, e.g. "20:00 - 21:00" as the API sends tuition_time. */
    fun buildTimeRange(item: ClassDetail): String = item.tuitionTime

    /** The card's schedule line: tuition day and grade, e.g. "Monday · Year 5". */
    fun buildScheduleLabel(item: ClassDetail): String =
        listOf(item.tuitionDay, item.yearName).filter { it.isNotEmpty() }.joinToString(" · ")

    /**
     * Whole numbers lose their decimals and other values keep two, for example 25.0 gives "25" and
     * 25.5 gives "25.50". Locale.US keeps the decimal separator a dot on any device.
     */
    private fun Double?.formatPrice(): String = when {
        // A missing price becomes "", so ClassDetail never holds null price text.
        this == null -> ""
        // Kotlin's toLong clamps values outside the Long range to Long.MAX_VALUE or
        // Long.MIN_VALUE. NaN gives NaN here, not 0.0, so it goes to the format branch.
        this % 1.0 == 0.0 -> toLong().toString()
        else -> String.format(java.util.Locale.US, "%.2f", this)
    }

    /**
     * When links is null, all four URLs become "". The API's customUrl is stored as websiteUrl.
     */
    private fun ClassResponse.Tutors.toTutorItem() = TutorItem(
        tutorName = name.orEmpty(),
        tutorImage = image.orEmpty(),
        tutorInfoDesc = about.orEmpty(),
        tiktokUrl = links?.tiktokUrl.orEmpty(),
        instagramUrl = links?.instagramUrl.orEmpty(),
        facebookUrl = links?.facebookUrl.orEmpty(),
        websiteUrl = links?.customUrl.orEmpty(),
    )
}
