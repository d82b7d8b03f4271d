// Stand-in for the Bukkit server API: the server's help topics, by name.
package org.bukkit.help;

import java.util.HashMap;
import java.util.Map;

public class HelpMap {

    private final Map<String, HelpTopic> topics = new HashMap<>();

    // Null where the command has no topic.
    public HelpTopic getHelpTopic(String name) {
        return topics.get(name);
    }

    public void addTopic(HelpTopic topic) {
        topics.put(topic.getName(), topic);
    }
}
