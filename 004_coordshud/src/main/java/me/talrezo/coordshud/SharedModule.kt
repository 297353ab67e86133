/*
 * Koin module that registers PlaceholderApi and TextSerializer as singletons, exposed through
 * their IPlaceholderApi and ITextSerializer interfaces.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.impl.PlaceholderApi
import me.talrezo.coordshud.impl.TextSerializer
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val sharedModule = module {
    // singleOf fills constructor arguments from the container, so a Logger must be resolvable
    // there for PlaceholderApi.
    singleOf(::PlaceholderApi).bind<IPlaceholderApi>()
    singleOf(::TextSerializer).bind<ITextSerializer>()
}
