/*
 * Collects command builders in a per-instance list and passes them to the dispatcher when Fabric's
 * command registration event fires, so subclasses can queue commands any time before that event.
 */
package me.talrezo.coordshud.common.commands

import com.mojang.brigadier.builder.LiteralArgumentBuilder

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_2168

import org.koin.core.component.KoinComponent

abstract class BaseCommand : KoinComponent {

    private val commands: MutableList<LiteralArgumentBuilder<class_2168>> = ArrayList()

    init {
        // Register all queued commands on the server's command initialization
        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            for (command in commands) {
                dispatcher.register(command)
            }
        }
    }

    fun LiteralArgumentBuilder<class_2168>.register() {
        // Only appends to the list; builders added after the event fires reach a dispatcher only
        // on a later firing.
        commands += this
    }

}
