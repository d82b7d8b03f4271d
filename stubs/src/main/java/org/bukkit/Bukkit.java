// Stand-in for the Bukkit server API: the static way in to the running server.
package org.bukkit;

public final class Bukkit {

    // Set by Server when it loads a plug-in, as the running server is set at start.
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }
}
