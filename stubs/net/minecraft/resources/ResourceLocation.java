// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a namespaced id "namespace:path".
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        // Throws IllegalArgumentException, where the real class throws ResourceLocationException,
        // so a catch written for that type misses this stub's errors.
        if (!namespace.chars().allMatch(c -> valid((char) c) && c != '/') || !path.chars().allMatch(c -> valid((char) c)))
            throw new IllegalArgumentException("Non [a-z0-9_.-/] character in id: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(char c) {
        return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || c == '/';
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    // "path" or "namespace:path"; no or an empty namespace means minecraft
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    public String toString() { return namespace + ":" + path; }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
