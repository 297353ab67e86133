/*
 * Creates a PlaceholderController for Koin, taking its single dependency from the scope by the
 * constructor parameter's type and ignoring passed parameters.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.hud.PlaceholderController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaceholderControllerProvider : Function2<Scope, ParametersHolder, PlaceholderController> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlaceholderController {
        return PlaceholderController(scope.get())
    }
}
