/*
 * Wires the queue plugin together on the Velocity proxy. The constructor loads language files,
 * keeps the proxy in a static field and reads Config. On proxy initialization it hands the proxy
 * to QManager, registers the two listeners, the queue-join channel and the leave command, then
 * opens the Redis pool and subscribes QueueMoveListener to the move channel. Shutdown closes that
 * pool.
 */
package de.lorvira.velocity.queue;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.velocitypowered.api.command.BrigadierCommand;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import de.lorvira.utils.localization.Localization;
import de.lorvira.velocity.queue.command.LeaveQueueCommand;
import de.lorvira.velocity.queue.config.Config;
import de.lorvira.velocity.queue.constants.QChannels;
import de.lorvira.velocity.queue.constants.QManager;
import de.lorvira.velocity.queue.jedis.JedisManager;
import de.lorvira.velocity.queue.listener.QueueConnectListener;
import de.lorvira.velocity.queue.listener.QueueJoinListener;
import de.lorvira.velocity.queue.listener.QueueMoveListener;
import de.lorvira.velocity.queue.util.ServerUtils;

import java.nio.file.Path;
import java.nio.file.Paths;

@Plugin(id = "server-queue-core", name = "server-queue-core", version = "0.0.2")
public final class Queue {

    public static final Gson GSON = new Gson();
    private static Config config;
    private static ProxyServer proxy;
    private final Path dataDirectory;

    @Inject
    public Queue(ProxyServer proxyServer, @DataDirectory Path dataDirectoryPath) {
        this.dataDirectory = dataDirectoryPath;
        // This runs only after dataDirectory is assigned, because the lang path is built from it.
        // A failure is only printed, and construction continues without translations.
        this.loadLocalizationFiles();
        proxy = proxyServer;
        // The config sits beside this plugin's own folder: for a data directory
        // X/server-queue-core, it reads X/velocitycore/lorvira-settings.toml.
        config = Config.load(dataDirectory.getParent().resolve("velocitycore"));
    }

    public static ProxyServer getProxy() {
        return proxy;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        // This must come before the Redis subscription below, because teleportToServer looks
        // players up through this proxy.
        QManager.INSTANCE.setProxy(proxy);

        // Events
        proxy.getEventManager().register(this, new QueueJoinListener(proxy));
        proxy.getEventManager().register(this, new QueueConnectListener());

        // Channels
        proxy.getChannelRegistrar().register(ServerUtils.create(QChannels.QUEUE_JOIN));

        // Commands
        CommandManager commandManager = proxy.getCommandManager();
        // LeaveQueueCommand reads the proxy from the static getter, which the constructor has set
        // by now.
        BrigadierCommand leaveQueueCommand = new BrigadierCommand(new LeaveQueueCommand().enable());
        commandManager.register(commandManager.metaBuilder(leaveQueueCommand).aliases("qleave", "leaveq", "leavequeue").build(), leaveQueueCommand);

        // Jedis
        JedisManager.init(config.getRedisPassword());
        // The subscription follows init so that the pool exists when it starts.
        JedisManager.subscribe(new QueueMoveListener(proxy), QChannels.QUEUE_MOVE.get());
    }

    @Subscribe
    public void onShutDown(ProxyShutdownEvent event) {
        JedisManager.closePool();
    }

    private void loadLocalizationFiles() {
        try {
            Localization.INSTANCE.loadLanguageFiles(Paths.get(this.dataDirectory.toFile() + "/lang"), "§");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Config getConfig() {
        return config;
    }
}
