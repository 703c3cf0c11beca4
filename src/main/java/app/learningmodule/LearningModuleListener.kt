/*
 * Callbacks for searching, reloading and opening items; each defaults to doing nothing.
 */
package app.learningmodule

import learningmoduleitem.LearningModuleItem

interface LearningModuleListener {
  fun search(query: String) {}
  fun reload() {}
  fun openItem(item: LearningModuleItem) {}
}
