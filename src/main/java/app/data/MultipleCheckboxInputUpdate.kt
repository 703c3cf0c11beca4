package app.data

import javax.inject.Inject

/** Exposed by DataComponent; nothing in this program reads it yet, so it holds nothing. */
class MultipleCheckboxInputUpdate @Inject constructor()
