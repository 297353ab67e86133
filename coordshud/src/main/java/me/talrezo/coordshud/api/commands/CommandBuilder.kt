/*
 * Fluent builder for a CommandNode tree: literal and text each create a child, configure it
 * through a nested builder, then attach it, while executes sets the wrapped node's callback.
 */
package me.talrezo.coordshud.api.commands

import net.minecraft.class_2561

class CommandBuilder(private val parent: CommandNode) {
    fun literal(name: String, configure: CommandBuilder.() -> Unit) {
        val node = CommandNode.Literal(name)
        CommandBuilder(node).configure()
        // Appended only after configure returns, so the subtree is complete first.
        parent.children += node
    }

    fun text(name: String, configure: CommandBuilder.(CommandArgument<class_2561>) -> Unit) {
        val arg = CommandArgument.Text(name)
        val node = CommandNode.RequiredArgument(arg)
        CommandBuilder(node).configure(arg)
        parent.children += node
    }

    fun executes(callback: IExecutionContext.() -> Unit) {
        parent.callback = callback
    }
}
