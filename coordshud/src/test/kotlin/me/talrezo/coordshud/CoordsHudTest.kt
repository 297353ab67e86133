/*
 * Checks the mod end to end on the console host. Each test drives it with text lines: join, tp,
 * time, tick, or a player name followed by a slash command. It then reads back, through hud, the
 * strings of every action-bar message a player was sent. The host starts once per JVM and keeps
 * its players, records and caches between tests, so each test uses player names of its own.
 */
package me.talrezo.coordshud

import com.mojang.brigadier.CommandDispatcher
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.UUID
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlinx.serialization.json.JsonObject
import me.talrezo.coordshud.Host.configDir
import me.talrezo.coordshud.Host.get
import me.talrezo.coordshud.Host.hud
import me.talrezo.coordshud.Host.run
import me.talrezo.coordshud.common.cache.PlayerCache
import me.talrezo.coordshud.common.config.ConfigService
import me.talrezo.coordshud.common.config.CoordsHudConfig
import me.talrezo.coordshud.common.config.TextSerializer
import me.talrezo.coordshud.common.config.json
import me.talrezo.coordshud.common.db.PlayerDao
import me.talrezo.coordshud.common.db.PlayerRecord
import me.talrezo.coordshud.common.hud.HudController
import me.talrezo.coordshud.common.hud.PlaceholderController.Companion.COMPASS_ARROWS
import me.talrezo.coordshud.common.hud.PlaceholderController.Companion.ICON_MOON
import me.talrezo.coordshud.common.hud.PlaceholderController.Companion.ICON_SUNRISE
import me.talrezo.coordshud.common.mixinhelper.NetworkMixinHelper
import me.talrezo.coordshud.impl.CommandManagerImpl
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_2170
import net.minecraft.class_2561
import net.minecraft.class_7157
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.slf4j.LoggerFactory

class CoordsHudTest {
    private val log = LoggerFactory.getLogger("test")

    @Test
    fun `start opens the migrated database and builds the eager singles`() {
        // Reading configDir initializes Host, which starts the console server, so this H2 file
        // exists before the check runs.
        assertTrue(configDir.resolve("data.h3.mv.db").exists())
        val uuid = UUID.randomUUID()
        // A UUID with no row still gives a record, with a null toggle and a null format, rather
        // than null.
        assertEquals(PlayerRecord(uuid, null, null), get<PlayerDao>().getPlayer(uuid))
        assertNotNull(get<HudController>())
    }

    @Test
    fun `config is written with the defaults and an edited one is read`() {
        val path = configDir.resolve("config.json")
        assertEquals(CoordsHudConfig(), json.decodeFromString<CoordsHudConfig>(path.readText()))
        path.writeText("""{"isEnabledByDefault": false}""")
        assertFalse(ConfigService(log).readConfig().isEnabledByDefault)
    }

    @Test
    fun `a malformed config is written over with the defaults`() {
        val path = configDir.resolve("config.json")
        // Invalid JSON: readConfig returns the defaults and also rewrites the file, which the
        // second check reads back.
        path.writeText("{oops")
        assertEquals(CoordsHudConfig(), ConfigService(log).readConfig())
        assertEquals(CoordsHudConfig(), json.decodeFromString<CoordsHudConfig>(path.readText()))
    }

    @Test
    fun `each tick sends the default hud`() {
        run("join Hana", "tick 1")
        assertTrue(hud("Hana").single().startsWith("XYZ: "))
    }

    @Test
    fun `placeholders fill coordinates, compass, facing, time icon and clock`() {
        // Yaw 90 faces west, hence W and the arrow at index 2; time 13000 shows 19:00, the hour
        // being 13000 / 1000 + 6.
        run("join Alex", "tp Alex 10 64 -5 90", "time 13000", "tick 1")
        assertEquals("XYZ: 10 64 -5   ${COMPASS_ARROWS[2]} W  $ICON_MOON 19:00", hud("Alex").single())
    }

    @Test
    fun `compass rounds the yaw and sunrise shows at hours 5 and 18`() {
        run("join Iris", "Iris /coordshud format \"%coords-hud:compass_icon%%coords-hud:time_icon%\"")
        // The expected arrows fit yaw divided by 45, rounded and wrapped modulo 8: -90 gives -2,
        // so 6, and 350 gives 7.78, rounded to 8, so 0. Times 23000 and 12000 give hours (23 + 6)
        // % 24 = 5 and 12 + 6 = 18.
        for ((yaw, time, expected) in listOf(Triple(-90, 23000, COMPASS_ARROWS[6]), Triple(350, 12000, COMPASS_ARROWS[0]))) {
            // Two ticks per round, because a changed text is not sent on the tick right after a
            // send, as the Max test shows.
            run("tp Iris 0 0 0 $yaw", "time $time", "tick 2")
            assertEquals(expected + ICON_SUNRISE, hud("Iris").last())
        }
    }

    @Test
    fun `an unchanged hud is resent every 30 ticks`() {
        // Plain text never changes, so tick 1 sends it and the 30 ticks after send nothing.
        run("join Rex", "Rex /coordshud format \"still\"", "tick 1", "tick 30")
        assertEquals(1, hud("Rex").size)
        run("tick 1")
        assertEquals(listOf("still", "still"), hud("Rex"))
    }

    @Test
    fun `a changed hud is resent, but not within 2 ticks`() {
        // Argument 0 asks for no decimals, so x shows as 0, then 7; the tick right after a send
        // holds the change back.
        run("join Max", "Max /coordshud format \"%player:pos_x 0%\"", "tick 1", "tp Max 7 0 0", "tick 1")
        assertEquals(listOf("0"), hud("Max"))
        run("tick 1")
        assertEquals(listOf("0", "7"), hud("Max"))
    }

    @Test
    fun `a stored format that won't parse falls back to the default`() {
        run("join Fay")
        // Written straight through the DAO, because the format command refuses input that is not
        // JSON.
        get<PlayerDao>().setFormat(Host.server.player("Fay").method_5667(), "{broken")
        run("tick 1")
        assertTrue(hud("Fay").single().startsWith("XYZ: "))
    }

    @Test
    fun `coordshud toggles the player's hud, and from the console changes nothing`() {
        run("join Tom", "tick 1", "Tom /coordshud")
        assertEquals("", hud("Tom").last())
        val sent = hud("Tom").size
        // System.err is swapped for a buffer so the logged handler error can be checked; finally
        // restores it even if run throws.
        val err = System.err
        val logged = ByteArrayOutputStream()
        System.setErr(PrintStream(logged, true))
        try {
            // 40 ticks exceed the 30-tick resend, so an enabled HUD would have sent again; the
            // console has no player, so its toggle fails and is logged.
            run("tick 40", "/coordshud", "tick 1")
        } finally {
            System.setErr(err)
        }
        assertEquals(sent, hud("Tom").size)
        assertTrue(logged.toString().contains("Error in command handler"))
        run("Tom /coordshud", "tick 1")
        assertTrue(hud("Tom").last().startsWith("XYZ: "))
    }

    @Test
    fun `a player's own format is stored and outlives leaving`() {
        run("join Sam", "Sam /coordshud format {\"text\":\"at %player:pos_x 0%\",\"color\":\"aqua\"}", "tick 1")
        assertEquals("at 0", hud("Sam").single())
        // The check expects only one message after rejoining, so the rejoined player's action bar
        // starts empty, and the text comes from the stored format.
        run("leave Sam", "join Sam", "tick 1")
        assertEquals("at 0", hud("Sam").single())
        // The root colour outlives placeholder filling.
        assertEquals("aqua", Host.server.player("Sam").actionBar.single().color())
    }

    @Test
    fun `format default brings the default back`() {
        run("join Dee", "Dee /coordshud format \"mine\"", "tick 1", "Dee /coordshud format default", "tick 2")
        assertEquals("mine", hud("Dee").first())
        assertTrue(hud("Dee").last().startsWith("XYZ: "))
    }

    @Test
    fun `setEnabled keeps the format and setFormat keeps the toggle`() {
        val dao = get<PlayerDao>()
        val uuid = UUID.randomUUID()
        dao.setFormat(uuid, "\"x\"")
        dao.setEnabled(uuid, false)
        assertEquals(PlayerRecord(uuid, false, "\"x\""), dao.getPlayer(uuid))
        dao.setFormat(uuid, null)
        assertEquals(PlayerRecord(uuid, false, null), dao.getPlayer(uuid))
    }

    @Test
    fun `join loads the record and leave drops the cached record and format`() {
        val cache = get<PlayerCache>()
        run("join Jo")
        val uuid = Host.server.player("Jo").method_5667()
        assertNotNull(cache.players.getIfPresent(uuid))
        run("tick 1")
        assertNotNull(cache.playerFormats.getIfPresent(uuid))
        run("leave Jo")
        assertNull(cache.players.getIfPresent(uuid))
        assertNull(cache.playerFormats.getIfPresent(uuid))
    }

    @Test
    fun `a message from elsewhere pauses that player's hud for 3 seconds`() {
        run("join Ann", "join Ben", "Ann /coordshud format \"%player:pos_x 0%\"", "tick 1")
        val server = Host.server.server
        val ann = Host.server.player("Ann")
        // Blank text and the HUD's own last text both leave the HUD running: it still updates two
        // ticks later.
        NetworkMixinHelper.onSendMessagePacket(server, ann, class_2561.method_43470("  "))
        NetworkMixinHelper.onSendMessagePacket(server, ann, ann.actionBar.last())
        run("tp Ann 1 0 0", "tick 2")
        assertEquals("1", hud("Ann").last())

        // A real message from elsewhere pauses Ann only; Ben keeps getting his HUD.
        NetworkMixinHelper.onSendMessagePacket(server, ann, class_2561.method_43470("Hello"))
        val annSent = hud("Ann").size
        val benSent = hud("Ben").size
        // 60 ticks, the pause's full length, send Ann nothing; the next tick resumes her HUD.
        run("tp Ann 2 0 0", "tick 60")
        assertEquals(annSent, hud("Ann").size)
        assertTrue(hud("Ben").size > benSent)
        run("tick 1")
        assertEquals("2", hud("Ann").last())
    }

    @Test
    fun `text serializer writes a text as nested json and reads it back`() {
        // Touching Host starts the console server before any text is built.
        Host.server
        val text = class_2561("hi", "gold", listOf(class_2561.method_43470("!")))
        val encoded = json.encodeToString(TextSerializer, text)
        assertTrue(json.parseToJsonElement(encoded) is JsonObject)
        assertEquals(text.toString(), json.decodeFromString(TextSerializer, encoded).toString())
    }

    @Test
    fun `a non-literal top-level command is refused`() {
        CommandManagerImpl(log).register { text("x") { } }
        assertThrows(IllegalArgumentException::class.java) {
            // Events are global, so this runs every listener registered earlier on a fresh
            // dispatcher. The refused listener also stays registered for any later invocation in
            // this JVM.
            CommandRegistrationCallback.EVENT.invoker().register(CommandDispatcher(), class_7157(), class_2170.class_5364.DEDICATED)
        }
    }
}
