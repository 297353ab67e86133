/*
 * Koin module that registers singleton command manager, placeholder API and text serializer
 * implementations, each bound to its interface.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.api.commands.ICommandManager
import me.talrezo.coordshud.impl.CommandManagerImpl
import me.talrezo.coordshud.impl.PlaceholderApi
import me.talrezo.coordshud.impl.TextSerializer
import org.koin.dsl.bind
import org.koin.dsl.module

val sharedModule = module {
    single { CommandManagerImpl() } bind ICommandManager::class
    // get() fills the constructor argument with whatever this Koin application resolves for that
    // parameter type.
    single { PlaceholderApi(get()) } bind IPlaceholderApi::class
    single { TextSerializer() } bind ITextSerializer::class
}
