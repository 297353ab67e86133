package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that builds the PlayerCacheController from the PlayerCache and PlayerDao
class PlayerCacheControllerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both dependencies must already be defined in this scope, or get() throws when this
        // definition is resolved.
        return me.talrezo.coordshud.common.cache.PlayerCacheController(scope.get(), scope.get())
    }
}
