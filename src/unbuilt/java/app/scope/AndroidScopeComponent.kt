package app.scope

import scope.Scope

/**
 * Interface cơ sở cho các Android component muốn được gắn vào Koin scope.
 */
interface AndroidScopeComponent {
    /**
     * Passing null to attachScope clears the scope, so getScope can return null both before
     * attaching and after detaching.
     */
    fun getScope(): Scope?
    fun attachScope(scope: Scope?)
}
