// Stand-in of the Velocity proxy: loads a plug-in jar and drives it from typed lines.
package standin;

import com.google.inject.Guice;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.velocitypowered.api.command.BrigadierCommand;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.player.ServerPostConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ConnectionRequestBuilder;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.proxy.player.PlayerSettings;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

/**
 * Takes the plug-in jar, its main class, its data folder and the backend servers' names, then one
 * line an action: connect, send, cmd, tab or quit, each followed by a player's name.
 */
public final class StandInProxy implements ProxyServer, EventManager, ChannelRegistrar, CommandManager {
    private final ScheduledExecutorService eventThread = Executors.newSingleThreadScheduledExecutor();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, RegisteredServer> servers = new ConcurrentHashMap<>();
    private final Map<UUID, StandInPlayer> players = new ConcurrentHashMap<>();
    private final Set<String> channels = ConcurrentHashMap.newKeySet();
    private final Map<String, BrigadierCommand> commands = new ConcurrentHashMap<>();
    private final PrintStream out;

    public StandInProxy(PrintStream out, String... args) throws Exception {
        this.out = out;
        for (int i = 3; i < args.length; i++) {
            ServerInfo info = new ServerInfo(args[i]);
            servers.put(args[i], () -> info);
        }
        ClassLoader loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, getClass().getClassLoader());
        Object plugin = Guice.createInjector(binder -> {
            binder.bind(ProxyServer.class).toInstance(this);
            binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(Path.of(args[2]));
        }).getInstance(Class.forName(args[1], true, loader));
        register(plugin, plugin);
        onEventThread(() -> fire(new ProxyInitializeEvent()));
    }

    public static void main(String[] args) throws Exception {
        StandInProxy proxy = new StandInProxy(System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            proxy.handle(line);
        }
        proxy.shutdown();
    }

    /** Does one typed line on the event thread and returns when it is done. */
    public void handle(String line) throws Exception {
        String[] words = line.split(" ", 3);
        if (words.length < 2) {
            out.println("connect|send|cmd|tab|quit <player> ...");
            return;
        }
        String rest = words.length > 2 ? words[2] : "";
        onEventThread(() -> {
            // Players exist from the first line that names them, with a UUID derived from the
            // name; no login event is fired, unlike Velocity.
            StandInPlayer player = players.computeIfAbsent(UUID.nameUUIDFromBytes(words[1].getBytes(StandardCharsets.UTF_8)), uuid -> new StandInPlayer(words[1], uuid));
            switch (words[0]) {
                case "connect" -> getServer(rest).ifPresentOrElse(player::connect, () -> out.println("no server " + rest));
                case "send" -> player.send(rest.split(" ", 2));
                case "cmd", "tab" -> command(player, words[0], rest.split(" ", -1));
                case "quit" -> {
                    players.remove(player.uuid);
                    fire(new DisconnectEvent(player));
                }
                default -> out.println("unknown action " + words[0]);
            }
        });
    }

    public void shutdown() throws Exception {
        onEventThread(() -> fire(new ProxyShutdownEvent()));
        eventThread.shutdown();
    }

    private void onEventThread(Runnable action) throws Exception {
        // Runs each action on one thread and blocks until it ends, so events fire one at a time in
        // order; Velocity fires events asynchronously.
        eventThread.submit(action).get();
    }

    /** Hands the event to each @Subscribe method that takes it; called on the event thread. */
    private void fire(Object event) {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void command(StandInPlayer player, String action, String[] input) {
        BrigadierCommand command = commands.get(input[0].toLowerCase(Locale.ROOT));
        LiteralCommandNode<CommandSource> node = command == null ? null : command.getNode();
        if (node == null || !node.canUse(player) || input.length != 2 || (action.equals("cmd") && input[1].isEmpty())) {
            player.sendMessage(Component.text("Unknown or incomplete command"));
        } else if (action.equals("tab")) {
            out.println("suggestions: " + String.join(", ", node.getArgument().listSuggestions(player).join().getList()));
        } else {
            node.getArgument().run(player, input[1]);
        }
    }

    @Override
    public EventManager getEventManager() {
        return this;
    }

    @Override
    public ChannelRegistrar getChannelRegistrar() {
        return this;
    }

    @Override
    public CommandManager getCommandManager() {
        return this;
    }

    @Override
    public Optional<RegisteredServer> getServer(String name) {
        return Optional.ofNullable(servers.get(name));
    }

    @Override
    public Optional<Player> getPlayer(UUID uuid) {
        return Optional.ofNullable(players.get(uuid));
    }

    @Override
    public void register(Object plugin, Object listener) {
        listeners.add(listener);
    }

    @Override
    public void register(ChannelIdentifier... identifiers) {
        for (ChannelIdentifier identifier : identifiers) {
            channels.add(identifier.getId());
        }
    }

    @Override
    public CommandMeta.Builder metaBuilder(BrigadierCommand command) {
        return new CommandMeta.Builder(command.getNode().getName());
    }

    @Override
    public void register(CommandMeta meta, BrigadierCommand command) {
        meta.getAliases().forEach(alias -> commands.put(alias.toLowerCase(Locale.ROOT), command));
    }

    private final class StandInPlayer implements Player {
        private final String name;
        private final UUID uuid;
        private volatile ServerConnection server;

        private StandInPlayer(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        /** The player reaches the server; called on the event thread. */
        private void connect(RegisteredServer target) {
            server = new ServerConnection() {
                @Override
                public RegisteredServer getServer() {
                    return target;
                }

                @Override
                public Player getPlayer() {
                    return StandInPlayer.this;
                }
            };
            out.println(name + " -> " + target.getServerInfo().getName());
            fire(new ServerPostConnectEvent(this));
        }

        /** The backend server the player is on sends a plugin message on a registered channel. */
        private void send(String[] message) {
            // Only channels the plug-in registered get through; Velocity forwards a message on
            // other channels without firing this event.
            if (server == null || message.length < 2 || !channels.contains(message[0])) {
                out.println("not sent: " + name + " needs a server, a registered channel and a text");
                return;
            }
            ChannelIdentifier channel = () -> message[0];
            fire(new PluginMessageEvent(server, channel, message[1].getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public UUID getUniqueId() {
            return uuid;
        }

        @Override
        public String getUsername() {
            return name;
        }

        @Override
        public Optional<ServerConnection> getCurrentServer() {
            return Optional.ofNullable(server);
        }

        @Override
        public PlayerSettings getPlayerSettings() {
            // Every player reports Locale.US here, whatever the client would send.
            return () -> Locale.US;
        }

        /** The connection completes after a pause that stands for the backend's login. */
        @Override
        public ConnectionRequestBuilder createConnectionRequest(RegisteredServer target) {
            // Connecting always succeeds after 100 ms on the event thread and gives no result,
            // whereas Velocity's connect() returns a future of the outcome.
            return () -> eventThread.schedule(() -> connect(target), 100, TimeUnit.MILLISECONDS);
        }

        @Override
        public void sendMessage(Component message) {
            // Only text components print; any other component fails the cast here, where Velocity
            // sends whatever component it is given.
            out.println("[" + name + "] " + ((TextComponent) message).content());
        }
    }
}
