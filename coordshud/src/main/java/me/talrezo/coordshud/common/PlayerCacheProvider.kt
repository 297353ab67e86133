/*
 * Gives Koin a new PlayerCache on each invocation, with no dependencies drawn from the scope or
 * the parameters.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.cache.PlayerCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerCacheProvider : Function2<Scope, ParametersHolder, PlayerCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerCache {
        return PlayerCache()
    }
}
