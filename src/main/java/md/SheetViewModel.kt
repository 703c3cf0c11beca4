package md

/**
 * A chapter title row of the tests and exams list.
 */
class SheetViewModel(val title: String) : TestExamItemModel
