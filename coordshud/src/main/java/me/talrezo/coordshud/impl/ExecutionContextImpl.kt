/*
 * Wraps a brigadier CommandContext so command callbacks can read the sender and typed arguments
 * without touching brigadier directly.
 */
package me.talrezo.coordshud.impl

import com.mojang.brigadier.context.CommandContext
import me.talrezo.coordshud.api.commands.CommandArgument
import me.talrezo.coordshud.api.commands.IExecutionContext
import net.minecraft.class_2168
import net.minecraft.class_2178
import net.minecraft.class_3222

class ExecutionContextImpl(private val ctx: CommandContext<class_2168>): IExecutionContext {

    /**
     * Nullable, so callbacks must handle a source that has no player.
     */
    override val player: class_3222?
        get() = ctx.source.method_44023()

    @Suppress("UNCHECKED_CAST")
    override fun <T> getArgument(arg: CommandArgument<T>): T {
        // The argument is looked up by arg.name. The cast to T relies on Text's type parameter
        // matching what method_67414 returns.
        return when (arg) {
            is CommandArgument.Text -> class_2178.method_67414(ctx, arg.name)
        } as T
    }

}
