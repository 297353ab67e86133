/*
 * Collects command declarations in one shared root node and turns them into brigadier builders
 * when the command registration event fires. register adds nodes to that tree. The event callback
 * walks each top-level node through constructCommand, which recurses into children and attaches an
 * executes handler wherever a callback is set. Because the tree is read only inside the callback,
 * commands must be registered before the event fires to be included in that pass.
 */
package me.talrezo.coordshud.impl

import com.mojang.brigadier.Command
import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import me.talrezo.coordshud.api.commands.CommandArgument
import me.talrezo.coordshud.api.commands.CommandBuilder
import me.talrezo.coordshud.api.commands.CommandNode
import me.talrezo.coordshud.api.commands.ICommandManager
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_2168
import net.minecraft.class_2178
import net.minecraft.class_7157
import org.slf4j.Logger

@Suppress("UNCHECKED_CAST")
class CommandManagerImpl(
    private val log: Logger,
): ICommandManager {
    private val root = CommandNode.Root()

    init {
        // root.children is read when the event fires, not when the listener is added. Each
        // top-level node must build a LiteralArgumentBuilder, because dispatcher.register accepts
        // only that type; any other node kind throws here.
        CommandRegistrationCallback.EVENT.register { dispatcher, registryAccess, _ ->
            for (command in root.children) {
                val builder = constructCommand(command, registryAccess)
                dispatcher.register(builder as? LiteralArgumentBuilder<class_2168>
                    ?: throw IllegalArgumentException("Commands on the root node must only be literal()!"))
            }
        }
    }

    override fun register(configure: CommandBuilder.() -> Unit) {
        // This only adds nodes under the shared root; nothing reaches brigadier until the
        // registration callback runs.
        CommandBuilder(root).configure()
    }

    private fun constructCommand(command: CommandNode, registryAccess: class_7157): ArgumentBuilder<class_2168, *> {
        // Only the top of the tree is a Root, so meeting one here means a Root was nested as a
        // child. The inner when covers the single argument kind, Text.
        val builder: ArgumentBuilder<class_2168, *> = when (command) {
            is CommandNode.Literal -> LiteralArgumentBuilder.literal(command.name)
            is CommandNode.RequiredArgument<*> -> when (command.arg) {
                is CommandArgument.Text -> {
                    // ExecutionContextImpl reads the value back by arg.name, so the two names must
                    // match.
                    RequiredArgumentBuilder.argument(command.arg.name, class_2178.method_9281(registryAccess))
                }
            }
            is CommandNode.Root -> throw IllegalArgumentException("Root nodes must not be provided within the tree!")
        }

        var result = builder
        for (child in command.children) {
            // then() returns the builder's own subtype, so the cast keeps result's declared type.
            // Children are built depth-first, before this node gets its handler.
            result = result.then(constructCommand(child, registryAccess)) as ArgumentBuilder<class_2168, *>
        }

        // A node without a callback gets no executes, so it can only be used as a step on the way
        // to its children.
        if (command.callback != null) {
            result.executes { ctx ->
                try {
                    // Any Throwable is logged and turned into 0 instead of SINGLE_SUCCESS, so a
                    // failing handler does not propagate to the dispatcher.
                    command.callback?.invoke(ExecutionContextImpl(ctx))
                    Command.SINGLE_SUCCESS
                } catch (e: Throwable) {
                    log.error("Error in command handler:", e)
                    0
                }
            }
        }

        return result
    }
}
