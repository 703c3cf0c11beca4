/*
 * Callbacks the learning module screen sends to open a submodule or to mark a chapter done or
 * undone.
 */
package app.learningmodule2

import app.chapter.Chapter

interface LearningModuleActions {
    fun openItem(item: Chapter.Submodule)
    fun onMarkAsUndone(item: Chapter)
    fun onMarkAsDone(item: Chapter)
}
