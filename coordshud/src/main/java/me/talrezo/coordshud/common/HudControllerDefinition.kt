package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.hud.HudController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The [HudController] instance used by the mod.
 */
class HudControllerDefinition : (Scope, ParametersHolder) -> HudController {

    /**
     * Needs seven bindings; placeholderApi and textSerializer are not built in this package, so the
     * HUD fails unless another module supplies them.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): HudController {
        // Named arguments tie each lookup to its parameter, so reordering HudController's
        // constructor leaves this intact. The config instance is captured when the controller is
        // built.
        return HudController(
            logger = scope.get(),
            playerDao = scope.get(),
            cache = scope.get(),
            placeholderApi = scope.get(),
            textSerializer = scope.get(),
            config = scope.get(),
            state = scope.get(),
        )
    }

}
