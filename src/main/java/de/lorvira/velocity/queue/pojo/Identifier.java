package de.lorvira.velocity.queue.pojo;

/**
 * A namespaced id; get() gives "namespace:name", as plugin-message channels and Redis channels are
 * named.
 */
public class Identifier {
    private final String namespace;
    private final String name;

    public Identifier(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String get() {
        return namespace + ":" + name;
    }
}
