package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that builds the PlayerCache
class PlayerCacheFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Ignores parameters; each call builds a fresh PlayerCache with no dependencies.
        return me.talrezo.coordshud.common.cache.PlayerCache()
    }
}
