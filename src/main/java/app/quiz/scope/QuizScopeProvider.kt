/*
 * Supplies the ServiceProvider by returning DependencyContainer's component on each get call.
 */
package app.quiz.scope

import app.module.registry.Provider
import injection.DependencyContainer
import service.provider.ServiceProvider

class QuizScopeProvider : Provider<ServiceProvider> {
    override fun get(): ServiceProvider = DependencyContainer.getComponent()
}
