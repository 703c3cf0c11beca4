/*
 * Holds the details of one class as read-only properties set once by the constructor and exposes
 * them as a ClassInfo; it has no logic of its own.
 */
package app.course

import app.filter.ClassCertificate
import app.tutor.TutorItem

/**
 * isPremium and isPaid are Int while the other flags are Boolean, and certificate may be null.
 */
class ClassDetail(
    val slug: String,
    val classLabel: String,
    val languageId: Int,
    val className: String,
    val isPremium: Int,
    val isPaid: Int,
    val currency: String,
    val actualPrice: String,
    val videoUrl: String,
    val included: List<String>,
    val whatsLearn: String,
    val tutors: List<TutorItem>,
    val price: String,
    val classPrice: String,
    val coverImage: String,
    val classNameL2: String,
    val yearName: String,
    val yearNameL2: String,
    val tuitionDay: String,
    val tuitionTime: String,
    val classIconUrl: String,
    val teacherName: String,
    val teacherAvatar: String,
    val color: String,
    val color2: String,
    val hasJoin: Boolean,
    val isChildClass: Boolean,
    val hasLiveTuition: Boolean,
    val hasRegularClass: Boolean,
    val classDesc: String,
    val certificate: ClassCertificate?
) : ClassInfo {
}
