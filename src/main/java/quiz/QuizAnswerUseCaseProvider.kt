package quiz

/** Gives the use case that loads a quiz answer, asked at call time (CoreApp registers it in RouterConfig). */
interface QuizAnswerUseCaseProvider {
    fun useCase(): LoadQuizAnswerWithDialogUseCase
}
