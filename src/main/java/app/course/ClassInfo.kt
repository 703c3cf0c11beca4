package app.course

/**
 * An entry of the online class list (OnlineClassListAdapter's delegates, OnlineClassDiffCallback);
 * ClassDetail is the class card.
 */
interface ClassInfo
