/*
 * Registers command trees; the named overload wraps configure in one top-level literal.
 */
package me.talrezo.coordshud.api.commands

interface ICommandManager {
    fun register(configure: CommandBuilder.() -> Unit)
    fun register(name: String, configure: CommandBuilder.() -> Unit) {
        register {
            literal(name, configure)
        }
    }
}
