/*
 * Lets the Koin container itself be injected by returning the instance that owns the resolving
 * scope.
 */
package me.talrezo.coordshud.common

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition : (Scope, ParametersHolder) -> Koin {

    override operator fun invoke(scope: Scope, params: ParametersHolder): Koin = scope.getKoin()
}
