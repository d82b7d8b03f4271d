// Stand-in for the Bukkit server: loads a plug-in from its plugin.yml, enables it, and passes the
// commands typed on its console through the plug-in's handlers.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final HelpMap helpMap = new HelpMap();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public HelpMap getHelpMap() {
        return helpMap;
    }

    // Creates the class that plugin.yml names as main and enables it, as this server.
    public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
        String main = null;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("main:")) {
                    main = line.substring("main:".length()).trim();
                }
            }
        }
        if (main == null) {
            throw new IOException("plugin.yml has no main entry");
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        Bukkit.server = this;
        plugin.onEnable();
        return plugin;
    }

    // Arguments: the plug-in jar, then the server's own commands, which get help topics. Each line
    // of standard input is "op" or "player" and the command as typed.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                Server.class.getClassLoader()));
        for (int i = 1; i < args.length; i++) {
            server.getHelpMap().addTopic(new HelpTopic(args[i]));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.split(" ", 2);
            Player player = new Player(words[0].equals("op"));
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player,
                    words.length > 1 ? words[1] : "");
            server.getPluginManager().callEvent(event);
            for (String message : player.getMessages()) {
                out.println(message);
            }
            out.println(event.isCancelled() ? "cancelled" : "goes on to the server");
        }
    }
}
