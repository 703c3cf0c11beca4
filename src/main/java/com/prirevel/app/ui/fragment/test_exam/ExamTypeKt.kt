/*
 * Maps each exam type to a fixed lowercase, hyphenated slug string.
 */
package com.prirevel.app.ui.fragment.test_exam

fun TestExamArgs.ExamType2.toSlug() = when (this) {
	TestExamArgs.ExamType2.FLASHCARD -> "flashcard"
	TestExamArgs.ExamType2.TOPICAL_TEST -> "topical-test"
	TestExamArgs.ExamType2.EXAM -> "exam"

}
