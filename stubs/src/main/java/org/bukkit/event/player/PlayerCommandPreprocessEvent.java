// Stand-in for the Bukkit server API: a command that a player typed, before the server runs it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent {

    private final Player player;
    private final String message;
    private boolean cancelled;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    // The command as typed, with its slash and arguments.
    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // A cancelled command does not reach the server.
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
