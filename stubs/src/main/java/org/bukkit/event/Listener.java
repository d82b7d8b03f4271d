// Stand-in for the Bukkit server API: marks a class whose @EventHandler methods can be registered.
package org.bukkit.event;

public interface Listener {
}
