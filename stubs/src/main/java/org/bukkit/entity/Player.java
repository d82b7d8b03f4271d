// Stand-in for the Bukkit server API: a player, created by the server, who keeps what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player {

    private final boolean op;
    private final List<String> messages = new ArrayList<>();

    public Player(boolean op) {
        this.op = op;
    }

    public boolean isOp() {
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    // What the player was sent, in order, § codes included.
    public List<String> getMessages() {
        return messages;
    }
}
