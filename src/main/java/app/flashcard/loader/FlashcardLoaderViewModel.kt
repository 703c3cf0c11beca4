/*
 * Adds nothing to BaseViewModel; the presenter posts its FINISH_ACTIVITY events through it.
 */
package app.flashcard.loader

import com.prirevel.app.core.architecture.BaseViewModel

class FlashcardLoaderViewModel : BaseViewModel()
