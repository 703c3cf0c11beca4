package app.scope

import android.app.Service
import app.component.getKoin
import app.di5.getScopeId
import app.di5.getScopeName

/**
 * Gắn Service với Koin scope của nó, tạo scope mới nếu chưa có.
 */
fun Service.attachToService() {
    val serviceComponent = this as? AndroidScopeComponent
        ?: error("Service should implement AndroidScopeComponent")

    val koin = getKoin()
    val scopeId = this.getScopeId()
    val scopeQualifier = this.getScopeName()

    // An existing scope with the same id is reused, so attaching twice does not create a second
    // scope.
    val scope = koin.getScopeOrNull(scopeId)
        ?: koin.createScope(scopeId, scopeQualifier, this)

    serviceComponent.attachScope(scope)
}

/**
 * Đóng Koin scope của Service và gỡ nó khỏi Service.
 */
fun Service.detachFromService() {
    val serviceComponent = this as? AndroidScopeComponent
        ?: error("Service should implement AndroidScopeComponent")

    // The scope is closed before the reference is cleared; if no scope is attached, close is
    // skipped.
    serviceComponent.getScope()?.close()
    serviceComponent.attachScope(null)
}
