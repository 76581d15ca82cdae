// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the attributes and base values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    private AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }
    public static Builder builder() { return new Builder(); }

    /** A fresh instance with the base value, or null if the type has no such attribute. */
    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        AttributeInstance template = instances.get(attribute.value());
        return template == null ? null : new AttributeInstance(template.getAttribute(), template.getBaseValue());
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> attribute, double value) {
            builder.put(attribute.value(), new AttributeInstance(attribute, value));
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(builder); }
    }
}
