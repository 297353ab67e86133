package me.talrezo.coordshud.common.mixinhelper

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object NetworkMixinHelper {

    /**
     * Weak keys let a player object drop out once nothing else refers to it. Each value is the
     * server counter reading from that player's last real message.
     */
    private val lastNonCoordsMessage = WeakHashMap<class_3222, Int>()

    // string forms of texts passed to onSendingText in between ticks
    // (to avoid treating them as a real chat message)
    private val sentMessages = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean?>())

    init {
        // Both collections are emptied on server stop, so nothing carries over into a later server
        // start in the same process.
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerLifecycleEvents.ServerStopped {
            lastNonCoordsMessage.clear()
            sentMessages.clear()
        })
    }

    /**
     * A text is only marked for the current tick. After this clear, an identical text counts as a
     * real message again.
     */
    fun tick() {
        sentMessages.clear()
    }

    fun onSendingText(text: class_2561) {
        sentMessages.add(text.toString())
    }

    fun onSendMessagePacket(server: MinecraftServer, player: class_3222, text: class_2561) {
        // Blank texts never update the stored reading.
        if (text.string.isBlank()) return

        // The message was registered through onSendingText - not a real chat message
        if (sentMessages.contains(text.toString())) return

        lastNonCoordsMessage[player] = server.method_3780()
    }

    // one tick is 50 ms
    fun getLastMessage(server: MinecraftServer, player: class_3222): Duration =
        lastNonCoordsMessage[player]
            ?.let { (server.method_3780() - it) * 50 }
            ?.toDuration(DurationUnit.MILLISECONDS)
            ?: Duration.INFINITE

}
