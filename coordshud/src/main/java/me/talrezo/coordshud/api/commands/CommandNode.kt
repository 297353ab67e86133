/*
 * Command tree node, either Root, Literal or RequiredArgument, each holding mutable children and
 * an optional callback.
 */
package me.talrezo.coordshud.api.commands

sealed class CommandNode {
    class Root : CommandNode()
    class Literal(val name: String) : CommandNode()
    class RequiredArgument<T>(val arg: CommandArgument<T>) : CommandNode()

    val children = mutableListOf<CommandNode>()
    var callback: (IExecutionContext.() -> Unit)? = null
}
