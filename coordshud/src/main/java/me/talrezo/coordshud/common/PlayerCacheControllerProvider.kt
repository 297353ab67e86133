/*
 * Builds a PlayerCacheController for Koin from two dependencies that the scope resolves by the
 * types of the constructor parameters, and ignores passed parameters.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.cache.PlayerCacheController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerCacheControllerProvider : Function2<Scope, ParametersHolder, PlayerCacheController> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerCacheController {
        return PlayerCacheController(scope.get(), scope.get())
    }
}
