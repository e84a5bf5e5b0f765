package de.lorvira.velocity.queue.jedis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisPubSub;
import redis.clients.jedis.Protocol;

/**
 * Holds the pool to the Redis server on this machine; each subscription listens on a thread of its
 * own, since it blocks.
 */
public final class JedisManager {
    private static final List<JedisPubSub> subscriptions = new CopyOnWriteArrayList<>();
    private static JedisPool pool;

    private JedisManager() {
    }

    public static void init(String password) {
        pool = new JedisPool(new JedisPoolConfig(), Protocol.DEFAULT_HOST, Protocol.DEFAULT_PORT, Protocol.DEFAULT_TIMEOUT, password);
    }

    public static void publish(String channel, String message) {
        try (Jedis jedis = pool.getResource()) {
            jedis.publish(channel, message);
        }
    }

    public static void subscribe(JedisPubSub listener, String... channels) {
        subscriptions.add(listener);
        Thread thread = new Thread(() -> {
            try (Jedis jedis = pool.getResource()) {
                jedis.subscribe(listener, channels);
            }
        });
        // A subscription that has not started yet must not keep the proxy from stopping.
        thread.setDaemon(true);
        thread.start();
    }

    public static void closePool() {
        for (JedisPubSub listener : subscriptions) {
            if (listener.isSubscribed()) {
                listener.unsubscribe();
            }
        }
        pool.close();
    }
}
