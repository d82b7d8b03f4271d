// Stand-in for the Bukkit server API: the server's help topics, by name.
package org.bukkit.help;

import java.util.Map;
import java.util.TreeMap;

public class HelpMap {

    // Looked up whatever the case, as the server runs commands.
    private final Map<String, HelpTopic> topics = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    // Null where the command has no topic.
    public HelpTopic getHelpTopic(String name) {
        return topics.get(name);
    }

    public void addTopic(HelpTopic topic) {
        topics.put(topic.getName(), topic);
    }
}
