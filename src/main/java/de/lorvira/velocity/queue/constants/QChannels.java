package de.lorvira.velocity.queue.constants;

import de.lorvira.velocity.queue.pojo.Identifier;

/**
 * Ids under the "lorvira" namespace; QUEUE_JOIN is used for plugin messages and Redis, and
 * QUEUE_LEAVE and QUEUE_MOVE are used for Redis.
 */
public interface QChannels {
    String NAMESPACE = "lorvira";
    Identifier QUEUE_JOIN = new Identifier(NAMESPACE, "queue-join");
    Identifier QUEUE_LEAVE = new Identifier(NAMESPACE, "queue-leave");
    Identifier QUEUE_MOVE = new Identifier(NAMESPACE, "queue-move");
    Identifier QUEUE_INFO = new Identifier(NAMESPACE, "queue-info");
}
