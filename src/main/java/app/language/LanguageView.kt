/*
 * Callbacks through which LanguagePresenter shows the loaded languages and confirms a saved
 * language choice.
 */
package app.language

import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.Language

interface LanguageView : CoreView {

    fun showLanguages(languages: List<Language>)

    fun showLanguageUpdated(languageId: Int)
}
