package md

/**
 * A row of the tests and exams list (quiz or flashcard item, title, empty state); the list's
 * adapter delegates pick the rows they draw by type.
 */
interface TestExamItemModel
