/*
 * Builds a PlaceholderController whose single dependency, the placeholder API, is resolved by type
 * from the Koin scope, so that binding must exist before this runs.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.hud.PlaceholderController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The [PlaceholderController] instance used by the mod
 */
class PlaceholderControllerDefinition : (Scope, ParametersHolder) -> PlaceholderController {

    override operator fun invoke(scope: Scope, params: ParametersHolder): PlaceholderController = PlaceholderController(
        placeholderApi = scope.get(),
    )

}
