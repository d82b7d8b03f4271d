/*
 * Blocks chat commands for players who are not operators by listening to the command-preprocess
 * event that the server fires before it runs a typed command. Two HIGHEST-priority handlers cancel
 * listed commands and each sends the player its own reply. A MONITOR-priority handler then cancels
 * any command the server's help map does not know. Both HIGHEST handlers exempt operators. The
 * MONITOR handler checks no operator status, so its rule applies to every player.
 */
package es.belleRa;

import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object serves both as the plugin and as the event listener, so all three handlers share this
 * single instance and keep no state between events.
 */
public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Passing this instance twice registers it as the listener and names it as the owning
        // plugin. Without this call none of the handlers below would ever run.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Cancels the event and sends the permission message when a non-operator's message matches a
     * listed entry. The list is matched once against the lower-case bare command and once against
     * the full message as typed.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        // Operators are exempt from every entry. Entries using contains() match anywhere in the
        // message, arguments included, so "/me" also matches "/menu" and "/msg bob /op". Entries
        // using equals() match only the command itself, not a name in its arguments.
        // The server runs a command whatever its case and arguments, so the bare lower-case
        // command is checked first: "/PL" and "/pl x" are blocked like "/pl".
        String command = event.getMessage().split(" ")[0].toLowerCase(Locale.ROOT);
        // The nested call cannot recurse again, because a lower-case first word has no spaces and
        // equals its own message. For "/PL x" the command is "/pl", the nested message "/pl" skips
        // this branch and hits the equals("/pl") entry. A message that is already a bare
        // lower-case word is checked only once, below.
        if (!command.equals(event.getMessage())) {
            // The copy is handed straight to this method and is not fired through the plugin
            // manager. The other handlers and other plugins therefore never see it.
            PlayerCommandPreprocessEvent bare = new PlayerCommandPreprocessEvent(event.getPlayer(), command);
            onPlayerCommandPreprocess(bare);
            // When the nested call cancels the copy, it has already sent the error text to the
            // same player. Returning here copies the cancellation to the real event without
            // sending the message a second time.
            if (bare.isCancelled()) {
                event.setCancelled(true);
                return;
            }
        }
        // Since && binds tighter than ||, each line reads as (match and not operator). For an
        // operator every line is false and the event passes untouched. Matching here is
        // case-sensitive, so "/Ban x" escapes these lines and is caught only through the
        // lower-cased nested call above.
        if (event.getMessage().equals("/?") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:?") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:timings") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/timings") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:achievement give") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/achievement give") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:achievement") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/achievement") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:ban") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/ban") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:ban-ip") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/ban-ip") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:clear") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/clear") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:op") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/op") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:deop") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/deop") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:difficulty") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/difficulty") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:effect") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/effect") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:enchant") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/enchant") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:gamemode") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/gamemode") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:gamerule") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/gamerule") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:give") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/give") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:kick") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/kick") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:me") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/me") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:pardon") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/pardon") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:pardon-ip") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/pardon-ip") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:playsound") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/playsound") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:say") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/say") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:scoreboard") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/scoreboard") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:setblock") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/setblock") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:setidletimeout") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/setidletimeout") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:setworldspawn") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/setworldspawn") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:spawnpoint") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/spawnpoint") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:spreadplayers") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/spreadplayers") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:summon") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/summon") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:tellraw") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/tellraw") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:testfor") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/testfor") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:testforblock") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/testforblock") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:time") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/time") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:weather") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/weather") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:whitelist") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/whitelist") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/bukkit:xp") && !event.getPlayer().isOp() ||
                event.getMessage().contains("/xp") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/ver") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:ver") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/version") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:version") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/pl") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:pl") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/plugins") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:plugins") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/reload") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:reload") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/stop") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:stop") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/banlist") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:banlist") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/debug") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:debug") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/help") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:help") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/kill") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:kill") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/list") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:list") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/save-all") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:save-all") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/save-off") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:save-off") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/save-on") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:save-on") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/seed") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:seed") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/toggledownfall") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:toggledownfall") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/restart") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:restart") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/tps") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:tps") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/about") && !event.getPlayer().isOp() ||
                event.getMessage().equals("/bukkit:about") && !event.getPlayer().isOp()
        ) {
            // Cancelling stops the server from running the command. The event still reaches the
            // MONITOR handler below, which skips it because it is cancelled.
            event.setCancelled(true);
            // The § sequences are the game's chat colour codes. The Spanish text tells the player
            // they lack permission to run the command, and the unknown-command handler reuses the
            // same text.
            event.getPlayer().sendMessage("§cError: §7No tienes permisos para ejecutar este comando.");
        }
    }

    /**
     * Runs at the same priority as the handler above, for commands that get a different reply.
     * Matching ignores case and trailing spaces but not arguments, so "/cc open" is not caught
     * here and falls through to the help-topic check.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerCommandPreprocessError(PlayerCommandPreprocessEvent event) {
        // The command is trimmed before a case-insensitive compare, so "/CC " matches but "/cc
        // open" does not. Operators pass through here as in the first handler.
        if (event.getMessage().trim().equalsIgnoreCase("/animatednames") && !event.getPlayer().isOp() ||
                event.getMessage().trim().equalsIgnoreCase("/chestcommands") && !event.getPlayer().isOp() ||
                event.getMessage().trim().equalsIgnoreCase("/cc") && !event.getPlayer().isOp() ||
                event.getMessage().trim().equalsIgnoreCase("/leaderheads") && !event.getPlayer().isOp() ||
                event.getMessage().trim().equalsIgnoreCase("/featherboard") && !event.getPlayer().isOp()
        ) {
            // Cancelling here also keeps the unknown-command handler from adding its own message,
            // because that handler only acts on events that are not yet cancelled.
            event.setCancelled(true);
            // This reply differs from the permission message, so these names get their own Spanish
            // text saying the command has not been programmed.
            event.getPlayer().sendMessage("§cError: §fA§n no hemos programado ese comando.");
        }
    }

    // Commands without a registered help topic are treated as unknown and cancelled
    @EventHandler(priority = EventPriority.MONITOR)
    public void UnknownCommand(PlayerCommandPreprocessEvent event) {
        // MONITOR runs after both HIGHEST handlers. By this point any listed command from a
        // non-operator is already cancelled and has had its message sent.
        Player player = event.getPlayer();
        // Skipping cancelled events keeps a blocked player from receiving a second error line
        // after the one the earlier handlers sent.
        if (!event.isCancelled()) {
            // Only the first word is looked up, with its slash and its case as typed. For "/spawn
            // home" the key is "/spawn".
            String command = event.getMessage().split(" ")[0];
            // The help map holds a topic for each command known to it. The lookup result alone
            // decides whether the command is treated as known.
            HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(command);
            // No topic means the command is cancelled for everyone, operators included. It gets
            // the same permission text as the first handler, so an unknown command and a forbidden
            // one look alike to the player.
            if (topic == null) {
                player.sendMessage("§cError: §7No tienes permisos para ejecutar este comando.");
                event.setCancelled(true);
            }
        }

    }

}
