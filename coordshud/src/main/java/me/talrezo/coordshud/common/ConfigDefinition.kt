/*
 * Builds the mod's CoordsHudConfig by creating a ConfigService with a logger resolved from the
 * Koin scope, then returning whatever its readConfig() call produces.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.config.ConfigService
import me.talrezo.coordshud.common.config.CoordsHudConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The [CoordsHudConfig] instance used by the mod.
 */
internal object ConfigDefinition : (Scope, ParametersHolder) -> CoordsHudConfig {

    override operator fun invoke(scope: Scope, params: ParametersHolder): CoordsHudConfig {
        return ConfigService(
            log = scope.get(),
        ).readConfig()
    }

}
