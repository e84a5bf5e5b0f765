/*
 * Runs the plug-in inside one proxy shared by every test, with the backend servers lobby, game1
 * and game2, and checks queue behaviour through what the proxy prints and what reaches Redis. A
 * JedisManager subscription records each message on the join and leave channels, and a separate
 * Jedis connection publishes move messages. Tests type lines through run, which clears the shared
 * output first, and use await for effects that arrive later, such as Redis messages and
 * connections that finish after a delay. The published list is never cleared, so each test uses
 * player names of its own.
 */
package de.lorvira.velocity.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorvira.velocity.queue.jedis.JedisManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;
import standin.StandInProxy;

/**
 * Drives the plug-in in the stand-in proxy, loaded once, against the Redis server on this machine.
 */
class QueueTest {
    /**
     * Receives everything the proxy prints; run resets it, but a connection that finishes after
     * its delay can still print into it later, hence the awaits on its content.
     */
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Each join or leave message as "channel message", in the order the subscription thread
     * receives them.
     */
    private static final List<String> published = new CopyOnWriteArrayList<>();
    private static StandInProxy proxy;
    private static Jedis jedis;

    @BeforeAll
    static void start() throws Exception {
        // Arguments in order: the classes folder to load, the plug-in's main class, its data
        // folder, then the backend server names.
        proxy = new StandInProxy(new PrintStream(output, true), "target/classes", Queue.class.getName(), "plugins/server-queue-core", "lobby", "game1", "game2");
        JedisPubSub listener = new JedisPubSub() {
            @Override
            public void onMessage(String channel, String message) {
                published.add(channel + " " + message);
            }
        };
        JedisManager.subscribe(listener, "lorvira:queue-join", "lorvira:queue-leave");
        // The subscription starts on a daemon thread of its own, so anything published before it
        // is subscribed would be missed.
        await(listener::isSubscribed);
        // A connection outside the pool, used only to publish moves, authenticated with the
        // password from the plug-in's config.
        jedis = new Jedis();
        jedis.auth(Queue.getConfig().getRedisPassword());
    }

    /** Stopping the proxy ends the plug-in's subscription. */
    @AfterAll
    static void stop() throws Exception {
        proxy.shutdown();
        // publish returns how many subscribers got the message; waiting for zero confirms nothing
        // listens on the move channel after shutdown.
        await(() -> jedis.publish("lorvira:queue-move", "none") == 0);
        jedis.close();
    }

    /** Does the typed line and returns what the proxy printed while it ran. */
    private static String run(String line) throws Exception {
        output.reset();
        proxy.handle(line);
        return output.toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks 50 ms apart, about five seconds, then one last check whose failure
        // fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Queues the player by a plugin message; returns their UUID from the published join. */
    private static String join(String player, String server, boolean queueServer) throws Exception {
        // Built by concatenation, so the server name must need no JSON escaping.
        String json = "{\"serverName\":\"" + server + "\",\"isQueueServer\":" + queueServer + "}";
        // startsWith, because further lines may follow the join message in the same output.
        assertTrue(run("send " + player + " lorvira:queue-join " + json).startsWith("[" + player + "] You joined the queue for " + server + ".\n"));
        String prefix = "lorvira:queue-join {\"playerName\":\"" + player + "\",\"uuid\":\"";
        String suffix = "\",\"serverName\":\"" + server + "\"}";
        await(() -> published.stream().anyMatch(message -> message.startsWith(prefix) && message.endsWith(suffix)));
        // 36 is the length of a UUID in text form, 32 hex digits and 4 hyphens; the first match is
        // taken, so later joins by the same player are assumed to carry the same UUID.
        return published.stream().filter(message -> message.startsWith(prefix)).findFirst().orElseThrow().substring(prefix.length(), prefix.length() + 36);
    }

    @Test
    void joinByPluginMessageQueuesThePlayer() throws Exception {
        run("connect joiner game2");
        // A join for a server the proxy does not know prints nothing at all.
        assertEquals("", run("send joiner lorvira:queue-join {\"serverName\":\"nowhere\"}"));
        join("joiner", "game1", true);
        // A queue server sends the player to lobby first, which keeps the queue.
        await(() -> output.toString().contains("joiner -> lobby"));
        assertEquals("suggestions: ALL, game1\n", run("tab joiner queueleave "));
    }

    @Test
    void queueLeaveLeavesOneOrAllQueues() throws Exception {
        run("connect leaver lobby");
        String uuid = join("leaver", "game1", false);
        join("leaver", "game2", false);
        // Only that ALL comes first is fixed; the two queued servers may appear in either order.
        String suggestions = run("tab leaver queueleave ");
        assertTrue(suggestions.startsWith("suggestions: ALL, ") && suggestions.contains("game1") && suggestions.contains("game2"));

        assertEquals("[leaver] You left the queue.\n", run("cmd leaver qleave game1"));
        // Leaving publishes the player's UUID on the leave channel.
        await(() -> published.contains("lorvira:queue-leave " + uuid));
        assertEquals("[leaver] You are not in that queue.\n", run("cmd leaver queueleave game1"));
        assertEquals("[leaver] You left the queue.\n", run("cmd leaver leavequeue ALL"));
        assertEquals("[leaver] You are not in that queue.\n", run("cmd leaver leaveq all"));

        // Leaving the last queue by its name leaves no queue behind for ALL.
        join("leaver", "game1", false);
        assertEquals("[leaver] You left the queue.\n", run("cmd leaver qleave game1"));
        assertEquals("[leaver] You are not in that queue.\n", run("cmd leaver qleave ALL"));
        assertEquals("suggestions: NO_QUEUES\n", run("tab leaver queueleave "));
    }

    @Test
    void moveMessageSendsEveryoneQueuedForTheServer() throws Exception {
        for (String player : List.of("mover1", "mover2", "stayer")) {
            run("connect " + player + " lobby");
        }
        join("mover1", "game1", false);
        join("mover1", "game2", false);
        join("mover2", "game1", false);
        join("stayer", "game2", false);

        output.reset();
        // Repeated until a subscriber receives it, since publish returns 0 while the plug-in's
        // move subscription is not yet listening.
        await(() -> jedis.publish("lorvira:queue-move", "game1") > 0);
        // Each move finishes after the connection delay, so the output is awaited rather than read
        // at once.
        await(() -> output.toString().contains("mover1 -> game1") && output.toString().contains("mover2 -> game1"));
        assertFalse(output.toString().contains("stayer ->"));
        // mover1 was also queued for game2, yet has no queue left after reaching game1.
        assertEquals("suggestions: NO_QUEUES\n", run("tab mover1 queueleave "));
        assertEquals("suggestions: ALL, game2\n", run("tab stayer queueleave "));
    }

    @Test
    void reachingAQueuedOrNonGlobalServerOrQuittingLeavesTheQueues() throws Exception {
        run("connect walker lobby");
        join("walker", "game1", false);
        // lobby is global and not queued for: the queue stays.
        assertEquals("walker -> lobby\n", run("connect walker lobby"));
        assertEquals("walker -> game2\n[walker] You joined a server and left your queues.\n", run("connect walker game2"));

        run("connect walker lobby");
        join("walker", "lobby", false);
        // Reaching the very server queued for also clears the queues.
        assertEquals("walker -> lobby\n[walker] You joined a server and left your queues.\n", run("connect walker lobby"));

        run("connect quitter lobby");
        String uuid = join("quitter", "game1", false);
        run("quit quitter");
        // Quitting publishes a leave for the player's UUID, with no message printed to the player.
        await(() -> published.contains("lorvira:queue-leave " + uuid));
    }
}
