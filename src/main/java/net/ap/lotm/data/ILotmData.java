/*
 * Declares the Beyonder state that each living entity carries: pathway, held and current sequence,
 * abilities and custom spells keyed by combo strings, per-combo cooldowns, sequence power and
 * divination flags, with NBT saving from INBTSerializable. LotmEvents drives it: tick after every
 * living entity's tick, onJoin and then gen when an entity joins a level, and onRespawn when a
 * player respawns.
 */
package net.ap.lotm.data;

import java.util.HashMap;
import java.util.List;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.Pathway;
import net.ap.lotm.pathway.Sequence;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * The Beyonder data every living entity carries as an attachment (see AttachmentRegistry).
 */
public interface ILotmData extends INBTSerializable<CompoundTag> {
    void tick();

    void gen();

    void onRespawn();

    void onJoin();

    LivingEntity getEntity();

    void setPathway(Pathway pathway);

    Pathway getPathway();

    void addExtraAbility(Sequence sequence, String combo);

    List<String> getExtraAbilities(Sequence sequence);

    /**
     * The key handler calls this and previousSequence on the client first. SwitchSequenceC2SPacket
     * then repeats the same call on the server copy.
     */
    void nextSequence();

    void previousSequence();

    void setSequence(Sequence sequence);

    void addSequence(Sequence sequence);

    Sequence getSequence();

    Sequence getHighestSequence();

    HashMap<String, Ability> getAbilities();

    void addCustomSpell(String name, String description, String combo, String spell, int cooldown);

    Ability getCustomSpell(String combo);

    HashMap<String, Ability> getAbilitiesOf(Sequence sequence);

    boolean isAbilityActive(Ability ability);

    void disableSequence(int time);

    void putCooldown(String combo, int cooldown);

    int getCooldown(String combo);

    /**
     * Keys are the strings used for abilities: four-letter combos built from Z, X, C and V, such
     * as "ZXCV", and "R" for the special action.
     */
    boolean onCooldown(String combo);

    void resetCooldown(String combo);

    void resetCooldowns();

    void setAbilityData(CompoundTag tag);

    CompoundTag getAbilityData();

    boolean hasAbility(Ability ability);

    /**
     * The client key handler checks this together with onCooldown before it uses a sequence
     * ability or a custom spell.
     */
    boolean hasAbility(String combo);

    void setSequencePower(int power);

    int getSequencePower();

    void strengthenSequencePower(int power, int time);

    void setDivinationStrength(int strength);

    int getDivinationStrength();

    void setAntiDivinationStrength(int strength);

    int getAntiDivinationStrength();

    void setActivatingDivination(boolean activation);

    boolean isActivatingDivination();

    void setActivatingWhiteTowerCopy(boolean activation);

    boolean isActivatingWhiteTowerCopy();

    void setActivatingTravelersDoor(boolean activatingTravelersDoor);

    boolean isActivatingTravelersDoor();
}
