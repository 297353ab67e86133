package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that builds the PlaceholderController from the IPlaceholderApi
class PlaceholderControllerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // parameters is ignored, so values passed through Koin's parametersOf never reach
        // PlaceholderController.
        return me.talrezo.coordshud.common.hud.PlaceholderController(scope.get())
    }
}
