/*
 * Tests a plug-in's command filter from end to end. Each test loads the plug-in as plugin.yml
 * directs, fires typed commands as PlayerCommandPreprocessEvent through its handlers, then checks
 * whether the event was cancelled and what the player was sent. Help topics added beforehand give
 * the server commands that exist; their lookup ignores case.
 */
package es.belleRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {

    /**
     * Compared exactly, § colour codes included.
     */
    private static final String DENIED = "§cError: §7No tienes permisos para ejecutar este comando.";
    private static final String NOT_PROGRAMMED = "§cError: §fA§n no hemos programado ese comando.";

    private Server server;

    // Starts the plug-in as the server does: from plugin.yml, through onEnable.
    @BeforeEach
    void start() throws Exception {
        // A new server each test keeps handlers and help topics from leaking between tests.
        server = new Server();
        server.loadPlugin(MainTest.class.getClassLoader());
    }

    private PlayerCommandPreprocessEvent type(boolean op, String command) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(new Player(op), command);
        server.getPluginManager().callEvent(event);
        return event;
    }

    private static void assertOutcome(boolean cancelled, String message, PlayerCommandPreprocessEvent event) {
        assertEquals(cancelled, event.isCancelled(), event.getMessage());
        // Null means the player got nothing, otherwise exactly one message; failures are labelled
        // with the typed command.
        assertEquals(message == null ? Collections.emptyList() : Collections.singletonList(message),
                event.getPlayer().getMessages(), event.getMessage());
    }

    @Test
    void blockedServerCommands() {
        server.getHelpMap().addTopic(new HelpTopic("/give"));
        server.getHelpMap().addTopic(new HelpTopic("/pl"));
        assertOutcome(true, DENIED, type(false, "/give Steve diamond"));
        assertOutcome(true, DENIED, type(false, "/pl"));
        // Upper case and arguments are still expected to count as /pl.
        assertOutcome(true, DENIED, type(false, "/PL x"));
        assertOutcome(false, null, type(true, "/give Steve diamond"));
    }

    @Test
    void pluginCommandsNotProgrammed() {
        assertOutcome(true, NOT_PROGRAMMED, type(false, "/cc"));
        // A trailing space and upper case still count as bare /cc.
        assertOutcome(true, NOT_PROGRAMMED, type(false, "/CC "));
        assertOutcome(true, DENIED, type(false, "/cc open"));
    }

    @Test
    void unknownCommands() {
        server.getHelpMap().addTopic(new HelpTopic("/spawn"));
        // Even an op is refused a command with no help topic.
        assertOutcome(true, DENIED, type(true, "/nothere x"));
        assertOutcome(false, null, type(true, "/spawn home"));
    }
}
