package net.ap.lotm.pathway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

/**
 * One sequence of a pathway: its number (lower is stronger), abilities keyed by combo (passives
 * by name), attribute modifiers and an optional special action used with R.
 */
public class Sequence {
    private final int sequence;
    private final String id;
    private final String name;
    private final HashMap<String, Ability> abilities;
    private final List<Map.Entry<Holder<Attribute>, AttributeModifier>> attributeModifiers;
    private final Ability specialAction;

    private Sequence(Builder builder) {
        this.sequence = builder.sequence;
        this.id = builder.id;
        this.name = builder.name;
        this.abilities = new HashMap<>(builder.abilities);
        this.attributeModifiers = List.copyOf(builder.attributeModifiers);
        this.specialAction = builder.specialAction;
    }

    public int getSequence() {
        return sequence;
    }

    public String getName() {
        return name;
    }

    /**
     * Equals the key the sequence is registered under in SequenceRegistry.
     */
    public ResourceLocation getId() {
        return LotmHelper.id(id);
    }

    /**
     * The modifiers are transient, so they are not saved with the entity and are added again on
     * joining and respawning. One already present is left as it is.
     */
    public void onGain(LivingEntity entity) {
        for(Map.Entry<Holder<Attribute>, AttributeModifier> entry : attributeModifiers) {
            AttributeInstance instance = entity.getAttribute(entry.getKey());
            if(instance != null && !instance.hasModifier(entry.getValue().id())) instance.addTransientModifier(entry.getValue());
        }
    }

    public void onJoin(LivingEntity entity) {
        onGain(entity);
    }

    public void onRespawn(Player player) {
        onGain(player);
    }

    public void onLoss(LivingEntity entity) {
        for(Map.Entry<Holder<Attribute>, AttributeModifier> entry : attributeModifiers) {
            AttributeInstance instance = entity.getAttribute(entry.getKey());
            if(instance != null) instance.removeModifier(entry.getValue().id());
        }
    }

    public boolean containsAbility(String combo) {
        return abilities.containsKey(combo);
    }

    public boolean containsAbility(Ability ability) {
        return abilities.containsValue(ability);
    }

    public HashMap<String, Ability> getAbilities() {
        return abilities;
    }

    public Ability getAbility(String combo) {
        return abilities.get(combo);
    }

    public boolean hasSpecialAction() {
        return specialAction != null;
    }

    public Ability getSpecialAction() {
        return specialAction;
    }

    public List<BiConsumer<GuiGraphics, DeltaTracker>> getScreenOverlays() {
        return List.of();
    }

    public static class Builder {
        private final int sequence;
        private String id, name;
        private final HashMap<String, Ability> abilities = new HashMap<>();
        private final List<Map.Entry<Holder<Attribute>, AttributeModifier>> attributeModifiers = new ArrayList<>();
        private Ability specialAction;

        public Builder(int sequence) {
            this.sequence = sequence;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPotionColor(int potionColor) {
            return this;
        }

        /**
         * Takes the other sequence's abilities, modifiers and special action. What this builder
         * already holds wins a clash, whether it was added before or after the copy.
         */
        public Builder copySequence(Sequence other) {
            other.abilities.forEach(abilities::putIfAbsent);
            for(Map.Entry<Holder<Attribute>, AttributeModifier> entry : other.attributeModifiers) {
                if(!attributeModifiers.contains(entry)) attributeModifiers.add(entry);
            }
            if(specialAction == null) specialAction = other.specialAction;
            return this;
        }

        public Builder addAbility(Ability ability) {
            abilities.put(ability.combo, ability);
            return this;
        }

        public Builder addAttributeModifier(Holder<Attribute> attribute, AttributeModifier modifier) {
            attributeModifiers.add(Map.entry(attribute, modifier));
            return this;
        }

        public Builder setSpecialAction(Ability specialAction) {
            this.specialAction = specialAction;
            return this;
        }

        /**
         * Makes the sequence now; the supplier always hands back that one instance.
         */
        public Supplier<Sequence> build() {
            Sequence built = new Sequence(this);
            return () -> built;
        }
    }
}
