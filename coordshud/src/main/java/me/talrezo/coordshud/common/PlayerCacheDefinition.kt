/*
 * Supplies a PlayerCache from its no-argument constructor; nothing is taken from the scope, so it
 * has no binding prerequisites.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.cache.PlayerCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 *
 * The [PlayerCache] used by the mod
 *
 */
class PlayerCacheDefinition : (Scope, ParametersHolder) -> PlayerCache {

    override operator fun invoke(scope: Scope, params: ParametersHolder): PlayerCache {
        return PlayerCache()
    }

}
