package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The shared [Logger] instance used by the mod.
 *
 * This instance is named after [MOD_ID].
 */
internal object LoggerDefinition : (Scope, ParametersHolder) -> Logger {

    /**
     * Builds a new logger on each call; the logger factory keys loggers by MOD_ID, so all of them
     * share one name and its settings.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Logger {
        // Needs nothing from the scope, so resolving it never fails on a missing binding.
        return LoggerFactory.getLogger(MOD_ID)
    }

}
