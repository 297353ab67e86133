/*
 * Builds a HudController for Koin by pulling all seven constructor arguments from the scope, and
 * ignores any passed parameters.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.hud.HudController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HudControllerProvider : Function2<Scope, ParametersHolder, HudController> {
    override fun invoke(scope: Scope, params: ParametersHolder): HudController {
        // Koin resolves each argument by its inferred type and throws if that type has no
        // definition.
        return HudController(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
