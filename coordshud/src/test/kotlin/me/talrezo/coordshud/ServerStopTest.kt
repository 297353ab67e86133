/*
 * Stops the shared console host and checks what stopping clears. The Exposed database loses its
 * transaction manager, and the tracker of action-bar messages from elsewhere forgets the player,
 * reporting INFINITE. Any test run after this in the same JVM finds the server stopped.
 */
package me.talrezo.coordshud

import kotlin.time.Duration
import me.talrezo.coordshud.Host.run
import me.talrezo.coordshud.common.mixinhelper.NetworkMixinHelper
import net.minecraft.class_2561
import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.transactions.TransactionManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ServerStopTest {
    @Test
    fun `stop closes the database and clears the message tracker`() {
        run("join Zed", "tick 1")
        val server = Host.server.server
        val zed = Host.server.player("Zed")
        // Gives the tracker an entry for Zed that stopping must clear.
        NetworkMixinHelper.onSendMessagePacket(server, zed, class_2561.method_43470("Hi"))
        val db = Host.get<Database>()
        assertNotNull(TransactionManager.managerFor(db))
        run("stop")
        assertNull(TransactionManager.managerFor(db))
        assertEquals(Duration.INFINITE, NetworkMixinHelper.getLastMessage(server, zed))
    }
}
