/*
 * Callback context: player may be null; getArgument returns an argument's typed value.
 */
package me.talrezo.coordshud.api.commands

import net.minecraft.class_3222

interface IExecutionContext {
    val player: class_3222?
    fun <T> getArgument(arg: CommandArgument<T>): T
}
