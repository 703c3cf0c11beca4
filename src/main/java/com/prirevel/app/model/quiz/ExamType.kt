/*
 * Lists the exam types; fromString returns the constant whose string matches exactly, or null.
 */
package com.prirevel.app.model.quiz

enum class ExamType(val value: String) {
    NSNT("NSNT"),
    NST("NST");

    companion object {
        fun fromString(value: String): ExamType? {
            return ExamType.values().find { it.value == value }
        }
    }
}
