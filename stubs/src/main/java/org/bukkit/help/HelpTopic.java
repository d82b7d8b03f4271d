// Stand-in for the Bukkit server API: the help of one command, under its slash name.
package org.bukkit.help;

public class HelpTopic {

    private final String name;

    public HelpTopic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
