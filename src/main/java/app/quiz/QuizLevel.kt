package app.quiz

/** A row of a subject's level list: a level label, a quiz of that level, or nothing. */
interface QuizLevel
