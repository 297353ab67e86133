/*
 * Koin module registering one singleton each of the command manager, placeholder API and text
 * serializer, bound to their interfaces so consumers resolve them by interface type.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.api.commands.ICommandManager
import me.talrezo.coordshud.impl.CommandManagerImpl
import me.talrezo.coordshud.impl.PlaceholderApi
import me.talrezo.coordshud.impl.TextSerializer
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val sharedModule = module {
    // singleOf builds the instance through its constructor, resolving any constructor parameters
    // from the container.
    singleOf(::CommandManagerImpl) bind ICommandManager::class
    singleOf(::PlaceholderApi) bind IPlaceholderApi::class
    singleOf(::TextSerializer) bind ITextSerializer::class
}
