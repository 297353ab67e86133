/*
 * Named, typed command arguments; Text yields a class_2561 value.
 */
package me.talrezo.coordshud.api.commands

import net.minecraft.class_2561

sealed class CommandArgument<T> private constructor() {
    abstract val name: String
    class Text(override val name: String) : CommandArgument<class_2561>()
}
