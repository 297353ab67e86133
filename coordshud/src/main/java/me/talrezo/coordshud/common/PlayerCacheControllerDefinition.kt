/*
 * Builds a PlayerCacheController from the PlayerCache and PlayerDao resolved by type from the Koin
 * scope at invocation; resolution fails if either binding is absent.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.cache.PlayerCacheController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 *
 * The [PlayerCacheController] used by the mod
 *
 */
class PlayerCacheControllerDefinition : (Scope, ParametersHolder) -> PlayerCacheController {

    override operator fun invoke(scope: Scope, params: ParametersHolder): PlayerCacheController {
        return PlayerCacheController(
            playerCache = scope.get(),
            playerDao = scope.get()
        )
    }

}
