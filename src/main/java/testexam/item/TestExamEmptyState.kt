package testexam.item

import md.TestExamItemModel

/**
 * A row of the tests and exams list telling that a chapter has nothing to show yet.
 */
class TestExamEmptyState(val message: String) : TestExamItemModel
