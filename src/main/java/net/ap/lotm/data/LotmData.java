/*
 * Holds one living entity's pathway state: which sequences it holds in full or only in part, its
 * ability cooldowns, its sequence power, its divination values and its custom spells. Each game
 * tick the tick method counts cooldowns and timers down and ticks every ability of every held
 * sequence. Ability lookups go through getAbilities and getAbilitiesOf, which give a sequence held
 * in full all its abilities but a sequence held in part only its extra combos. The whole state is
 * written to and read from one NBT compound, which is also the payload of the sync packets sent
 * from the server to clients.
 */
package net.ap.lotm.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ap.lotm.networking.S2C.SyncEntityLotmDataS2CPacket;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ContinuousAbility;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Pathway;
import net.ap.lotm.pathway.PathwayRegistry;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.pathway.ToggleAbility;
import net.ap.lotm.pathway.whitetower.MysticismMagister;
import net.ap.lotm.pathway.whitetower.Polymath;
import net.ap.lotm.pathway.whitetower.spell.SpellHandler;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.UnknownNullability;

public class LotmData implements ILotmData {
    private final LivingEntity entity;
    private boolean initialized;
    private Pathway pathway;
    /**
     * Held sequences in switching order, used by nextSequence and previousSequence. A sequence
     * held only in part is listed here but not in fullSequences.
     */
    private List<Sequence> sequences = new ArrayList<>();
    /**
     * Sequences held in full. Membership here decides whether a sequence grants all its abilities
     * or only its extra combos.
     */
    private List<Sequence> fullSequences = new ArrayList<>();
    /**
     * Per sequence, the combos granted from a sequence that is not held in full. A list can hold
     * the same combo more than once.
     */
    private HashMap<Sequence, List<String>> extraAbilities = new HashMap<>();
    private Sequence currentSequence;
    /**
     * The sequence restored by tick when sequenceLossTimer runs out; set by disableSequence.
     */
    private Sequence previousSequence;
    private int sequenceLossTimer;
    /**
     * Added to by strengthenSequencePower and by switches back onto full sequences, lowered by
     * weak-copy switches, and set back to 1 when a buff ends.
     */
    private int sequencePower = 1;
    /**
     * sequencePowerBuffTimer is above 0 while a buff runs, 0 when the reset is due, and -1 once
     * the reset is done. It starts at 0, so the first tick sets sequencePower to 1.
     */
    private int sequencePowerBuffTimer, divinationStrength = 1, antiDivinationStrength = 1;
    private boolean activatingDivination = false, activatingWhiteTowerCopy = false, activatingTravelersDoor = false;
    /**
     * Ticks left per sequence and combo. A combo present under the current sequence counts as on
     * cooldown, whatever its value.
     */
    private HashMap<Sequence, HashMap<String, Integer>> cooldowns = new HashMap<>();
    private CompoundTag abilityData = new CompoundTag();
    /**
     * Keyed by key combo. getAbilities only shows these while the current sequence is held in
     * full, and setSequence keeps them only if the new sequence contains SPELL_CREATION.
     */
    private HashMap<String, Ability> customSpells = new HashMap<>();

    public LotmData(LivingEntity entity) {
        this.entity = entity;
    }

    @Override
    public void tick() {
        // The first tick runs gen, so a server player receives the full state once after the data
        // is created or loaded with init false.
        if(!initialized) {
            initialized = true;
            gen();
        }

        // Loops over a copy of the keys because cooldowns is written inside the loop.
        for(Sequence seq : new HashMap<>(cooldowns).keySet()) {
            HashMap<String, Integer> sequenceCooldowns = new HashMap<>();

            // A fresh map is filled with each combo's value less one. For putCooldown(combo, 2):
            // the first tick stores 1, the second stores 0, and the third sees 0, removes the
            // combo and fires offCooldown.
            for(String combo : cooldowns.get(seq).keySet()) {
                sequenceCooldowns.put(combo, cooldowns.getOrDefault(seq, new HashMap<>()).get(combo) - 1);

                // The test reads the old value, not the decremented one, so an entry is dropped
                // one tick after it reaches 0.
                if(cooldowns.get(seq).get(combo) <= 0) {
                    // offCooldown fires on every ability of that sequence, not just the one whose
                    // combo expired. A null sequence key is still counted down but fires nothing.
                    if (seq != null) getAbilitiesOf(seq).forEach((abilityCombo, ability) -> {
                        ability.offCooldown(entity);
                    });
                    sequenceCooldowns.remove(combo);
                }
            }

            // Overwrites the sequence's map with the counted-down copy; expired combos are left
            // out of it.
            cooldowns.put(seq, sequenceCooldowns);
        }
        // A running buff counts down. At 0 the power goes back to 1 once, and the timer goes to -1
        // so the reset does not repeat.
        if(sequencePowerBuffTimer > 0) {
            sequencePowerBuffTimer--;
        } else if(sequencePowerBuffTimer == 0) {
            sequencePower = 1;
            sequencePowerBuffTimer = -1;
        }

        // Every held sequence ticks, not just the current one. A sequence held in part only ticks
        // the abilities of its extra combos.
        for(Sequence seq : sequences) {
            if(seq != null) for(Map.Entry<String, Ability> ability : getAbilitiesOf(seq).entrySet()) {
                ability.getValue().tick(entity);
            }
        }

        // When the timer reaches 0 the remembered sequence returns through setSequence. That
        // clears the temporary NONE state and sends a sync to all players.
        if(sequenceLossTimer > 0) {
            sequenceLossTimer--;
            if(sequenceLossTimer == 0) {
                setSequence(previousSequence);
                previousSequence = null;
            }
        }
    }

    @Override
    public void gen() {
        initialized = true;
        if(entity instanceof ServerPlayer serverPlayer) PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(serializeNBT(serverPlayer.registryAccess())));
    }

    @Override
    public void onRespawn() {
        // Respawn handling only reaches the current sequence, and only for players.
        if(currentSequence == null) return;
        if(entity instanceof Player player) currentSequence.onRespawn(player);
    }

    @Override
    public void onJoin() {
        if(currentSequence == null) return;
        currentSequence.onJoin(entity);
    }

    @Override
    public LivingEntity getEntity() {
        return entity;
    }

    @Override
    public void setPathway(Pathway pathway) {
        this.pathway = pathway;
    }

    @Override
    public Pathway getPathway() {
        return pathway;
    }

    @Override
    public void addExtraAbility(Sequence sequence, String combo) {
        // Appends to the existing list, or to a new one that is then stored. Adding a sequence
        // this way puts it in the switching order, but it does not call onGain and does not count
        // as held in full.
        List<String> combos = extraAbilities.getOrDefault(sequence, new ArrayList<>());
        combos.add(combo);
        extraAbilities.put(sequence, combos);
        if(!sequences.contains(sequence)) sequences.add(sequence);
    }

    @Override
    public List<String> getExtraAbilities(Sequence sequence) {
        // When the sequence has no entry, the empty list is new and is not stored, so adding to it
        // has no effect.
        return extraAbilities.getOrDefault(sequence, new ArrayList<>());
    }

    @Override
    public void nextSequence() {
        // With one sequence or none, only a message is shown and nothing changes.
        if(sequences.size() > 1) {
            int nextSequenceIndex = sequences.indexOf(currentSequence) + 1;
            // Cycles forward with wrap-around: with three sequences and the current one at index
            // 2, the index becomes 3, which is past the end, so it goes to 0. If the current
            // sequence is not in the list, indexOf gives -1 and the cycle starts at index 0.
            nextSequenceIndex = nextSequenceIndex + 1 > sequences.size() ? 0 : nextSequenceIndex;
            currentSequence = sequences.get(nextSequenceIndex);

            // Checked after the switch. With WEAK_COPY held, each move onto a partial sequence
            // lowers power by 1, and a move onto a full sequence raises it by 1 only if it is 0 or
            // less. So 1 goes to 0 and then to -1 over two copies, and back to 0 on a full
            // sequence.
            if(hasAbility(Polymath.WEAK_COPY) && !fullSequences.contains(currentSequence)) sequencePower--;
            else if(sequencePower <= 0) sequencePower++;

            // The name is shown on the local client only, in the action bar; the server side
            // changes the sequence silently.
            if(entity.level().isClientSide && entity instanceof Player) {
                Minecraft mc = Minecraft.getInstance();
                mc.player.displayClientMessage(Component.literal("- %s -".formatted(currentSequence.getName())).withStyle(ChatFormatting.GREEN), true);
            }
        } else if(entity.level().isClientSide && entity instanceof Player) {
            Minecraft mc = Minecraft.getInstance();
            mc.player.displayClientMessage(Component.literal("You do not have any other sequences!").withStyle(ChatFormatting.RED), true);
        }
    }

    @Override
    public void previousSequence() {
        if(sequences.size() > 1) {
            // Cycles backward: an index below 0 wraps to the last entry. A current sequence not in
            // the list gives -2, which also wraps to the last entry.
            int previousSequenceIndex = sequences.indexOf(currentSequence) - 1;
            previousSequenceIndex = previousSequenceIndex < 0 ? sequences.size() - 1 : previousSequenceIndex;
            currentSequence = sequences.get(previousSequenceIndex);

            if(hasAbility(Polymath.WEAK_COPY) && !fullSequences.contains(currentSequence)) sequencePower--;
            else if(sequencePower <= 0) sequencePower++;

            if(entity.level().isClientSide && entity instanceof Player) {
                Minecraft mc = Minecraft.getInstance();
                mc.player.displayClientMessage(Component.literal("- %s -".formatted(currentSequence.getName())).withStyle(ChatFormatting.GREEN), true);
            }
        } else if(entity.level().isClientSide && entity instanceof Player) {
            Minecraft mc = Minecraft.getInstance();
            mc.player.displayClientMessage(Component.literal("You do not have any other sequences!").withStyle(ChatFormatting.RED), true);
        }
    }

    @Override
    public void setSequence(Sequence sequence) {
        // The sequence is dereferenced here, so it must not be null. Custom spells survive only
        // into a sequence that contains SPELL_CREATION.
        if (!sequence.containsAbility(MysticismMagister.SPELL_CREATION)) customSpells.clear();
        extraAbilities.clear();
        fullSequences.clear();
        // Every previously held sequence, full or partial, gets onLoss before the lists are
        // emptied. The new sequence then becomes the only one, held in full, and gets onGain.
        for (Sequence seq : sequences) if(seq != null) seq.onLoss(entity);
        sequences.clear();
        currentSequence = sequence;
        fullSequences.add(sequence);
        sequences.add(sequence);
        sequence.onGain(entity);
        // The server broadcasts the new state with the entity id so every client can update this
        // entity. Cooldowns are left as they are.
        if(!entity.level().isClientSide) PacketDistributor.sendToAllPlayers(new SyncEntityLotmDataS2CPacket(serializeNBT(entity.registryAccess()), entity.getId()));
    }

    @Override
    public void addSequence(Sequence sequence) {
        // Adds to the switching order without adding to fullSequences, so the sequence grants only
        // its extra combos. A null is stored but gets no onGain.
        sequences.add(sequence);
        if(sequence != null) sequence.onGain(entity);
    }

    @Override
    public Sequence getSequence() {
        // With no current sequence this returns the registry's NONE entry. Cooldowns and
        // disableSequence use that entry as their key.
        if(currentSequence == null) return SequenceRegistry.NONE.get();
        return currentSequence;
    }

    @Override
    public Sequence getHighestSequence() {
        // Returns NONE when nothing is held in full.
        if(fullSequences.isEmpty()) return SequenceRegistry.NONE.get();
        Sequence highestSequence = fullSequences.getFirst();
        // Picks the smallest getSequence number, keeping the first one found on a tie. With 9 and
        // 7 held in full, 7 is returned.
        for(Sequence seq : fullSequences) if(seq.getSequence() < highestSequence.getSequence()) highestSequence = seq;
        return highestSequence;
    }

    @Override
    public HashMap<String, Ability> getAbilities() {
        // A current sequence held in full yields a copy of its abilities plus the custom spells. A
        // sequence ability wins when a spell has the same combo.
        if(fullSequences.contains(currentSequence)) {
            HashMap<String, Ability> abilities = new HashMap<>(currentSequence.getAbilities());
            for(Map.Entry<String, Ability> abilityEntry : customSpells.entrySet()) {
                if (abilities.containsKey(abilityEntry.getKey())) continue;
                abilities.put(abilityEntry.getKey(), abilityEntry.getValue());
            }
            return abilities;
        }
        HashMap<String, Ability> extraSequenceAbilities = new HashMap<>();
        // Otherwise only the extra combos that the sequence really contains are returned; unknown
        // combos are skipped. With no current sequence the result is empty.
        for(String combo : extraAbilities.getOrDefault(currentSequence, new ArrayList<>())) {
            if(!currentSequence.containsAbility(combo)) continue;
            extraSequenceAbilities.put(combo, currentSequence.getAbility(combo));
        }
        return extraSequenceAbilities;
    }

    @Override
    public void addCustomSpell(String name, String description, String combo, String spell, int cooldown) {
        // The Ability is built with the same combo as its map key, as deserializeNBT does.
        customSpells.put(combo, new Ability(Component.literal(name), Component.literal(description), combo, cooldown, spell) {
            @Override
            public void use(LivingEntity player) {
                // Starts the cooldown on both sides, which keeps client and server cooldown maps
                // alike, but runs the spell only on the server.
                ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                data.putCooldown(combo, cooldown);
                if(player.level().isClientSide) return;
                SpellHandler.executeSpell(spell, player);

            }

            @Override
            public Component getDescription() {
                // The cooldown is shown in whole seconds at 20 ticks each, using integer division:
                // 30 ticks shows as 1s. The same class body is rebuilt in deserializeNBT, so
                // changes here must be made there too.
                return Component.literal("[Active] ").withStyle(ChatFormatting.GREEN)
                        .append(Component.literal(description.getString()).withStyle(ChatFormatting.WHITE))
                        .append(Component.literal("\nKey Combo: %s".formatted(combo)).withStyle(ChatFormatting.GOLD))
                        .append(Component.literal("\nCooldown: %ds".formatted(spellCooldown / 20)).withStyle(ChatFormatting.GRAY));
            }
        });
    }

    @Override
    public Ability getCustomSpell(String combo) {
        return customSpells.get(combo);
    }

    @Override
    public HashMap<String, Ability> getAbilitiesOf(Sequence sequence) {
        // Same rule as getAbilities, for any sequence and without custom spells.
        if(fullSequences.contains(sequence)) return sequence.getAbilities();
        HashMap<String, Ability> extraSequenceAbilities = new HashMap<>();
        for(String combo : extraAbilities.getOrDefault(sequence, new ArrayList<>())) {
            if(!sequence.containsAbility(combo)) continue;
            extraSequenceAbilities.put(combo, sequence.getAbility(combo));
        }
        return extraSequenceAbilities;
    }

    @Override
    public boolean isAbilityActive(Ability ability) {
        // Only toggle and continuous abilities can be active. Every other kind reports false.
        if(ability instanceof ToggleAbility toggleAbility) return toggleAbility.isActive(entity);
        if(ability instanceof ContinuousAbility continuousAbility) return continuousAbility.isActive(entity);
        return false;
    }

    @Override
    public void disableSequence(int time) {
        // A disable that is already running only lengthens the timer. The sequence to restore
        // stays the one saved by the first call.
        if(sequenceLossTimer > 0) {
            sequenceLossTimer += time;
            return;
        }
        // getSequence is used, so disabling with no current sequence stores NONE to restore.
        previousSequence = getSequence();
        sequenceLossTimer = time;
        setSequence(SequenceRegistry.NONE.get());
    }

    @Override
    public void putCooldown(String combo, int cooldown) {
        // Cooldowns are kept per current sequence, so the same combo can be on cooldown in one
        // sequence and free in another. With no current sequence they go under NONE.
        HashMap<String, Integer> sequenceCooldowns =  cooldowns.getOrDefault(getSequence(), new HashMap<>());
        sequenceCooldowns.put(combo, cooldown);
        cooldowns.put(getSequence(), sequenceCooldowns);
    }

    @Override
    public int getCooldown(String combo) {
        // Reads the map directly, so a cooldown for the combo must exist under the current
        // sequence; check onCooldown first.
        return cooldowns.get(getSequence()).get(combo);
    }

    @Override
    public boolean onCooldown(String combo) {
        return cooldowns.getOrDefault(getSequence(), new HashMap<>()).containsKey(combo);
    }

    @Override
    public void resetCooldown(String combo) {
        // The onCooldown check makes sure the current sequence's map exists before removing.
        // offCooldown is not fired here.
        if(!onCooldown(combo)) return;
        cooldowns.get(getSequence()).remove(combo);
    }

    @Override
    public void resetCooldowns() {
        // Clears cooldowns for every sequence, not only the current one.
        cooldowns.clear();
    }

    @Override
    public void setAbilityData(CompoundTag tag) {
        this.abilityData = tag;
    }

    @Override
    public CompoundTag getAbilityData() {
        return abilityData;
    }

    @Override
    public boolean hasAbility(Ability ability) {
        if(currentSequence == null) return false;
        // Starts from the current sequence's abilities, then adds the passive abilities of every
        // held sequence. Passives therefore count from sequences that are not current.
        List<Ability> abilities = new ArrayList<>(getAbilities().values().stream().toList());
        for(Sequence seq : sequences) abilities.addAll(getAbilitiesOf(seq).values().stream().filter(a -> a instanceof PassiveAbility).toList());
        return abilities.contains(ability);
    }

    @Override
    public boolean hasAbility(String combo) {
        if(currentSequence == null) return false;
        // The held abilities, as getAbilities gives them: a sequence held only in part grants just
        // its extra combos, and custom spells count only while it is held in full.
        HashMap<String, Ability> abilities = getAbilities();
        return abilities.containsKey(combo);
    }

    @Override
    public void setSequencePower(int power) {
        this.sequencePower = power;
    }

    @Override
    public int getSequencePower() {
        return sequencePower;
    }

    @Override
    public void strengthenSequencePower(int power, int time) {
        // Both values add to what is there. With the timer idle at -1, strengthenSequencePower(2,
        // 100) sets it to 99 and raises power by 2 until it runs out.
        sequencePower += power;
        sequencePowerBuffTimer += time;
    }

    @Override
    public void setDivinationStrength(int strength) {
        this.divinationStrength = strength;
    }

    @Override
    public int getDivinationStrength() {
        return divinationStrength;
    }

    @Override
    public void setAntiDivinationStrength(int strength) {
        this.antiDivinationStrength = strength;
    }

    @Override
    public int getAntiDivinationStrength() {
        return antiDivinationStrength;
    }

    @Override
    public void setActivatingDivination(boolean activation) {
        this.activatingDivination = activation;
    }

    @Override
    public boolean isActivatingDivination() {
        return activatingDivination;
    }

    @Override
    public void setActivatingWhiteTowerCopy(boolean activation) {
        this.activatingWhiteTowerCopy = activation;
    }

    @Override
    public boolean isActivatingWhiteTowerCopy() {
        return activatingWhiteTowerCopy;
    }

    @Override
    public void setActivatingTravelersDoor(boolean activatingTravelersDoor) {
        this.activatingTravelersDoor = activatingTravelersDoor;
    }

    @Override
    public boolean isActivatingTravelersDoor() {
        return activatingTravelersDoor;
    }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();

        // The init flag is saved so a loaded player is not sent the full state again on the first
        // tick.
        tag.putBoolean("init", initialized);

        if(pathway != null) tag.putString("pathway", PathwayRegistry.PATHWAY_REGISTRY.getKey(pathway).toString());
        if(currentSequence != null) tag.putString("current_sequence", SequenceRegistry.SEQUENCE_REGISTRY.getKey(currentSequence).toString());

        if(!sequences.isEmpty()) {
            ListTag sequenceList = new ListTag();

            for(Sequence seq : sequences) {
                // Sequences are stored by registry key in list order, which keeps the switching
                // order across saves and syncs.
                sequenceList.add(StringTag.valueOf(SequenceRegistry.SEQUENCE_REGISTRY.getKey(seq).toString()));
            }

            tag.put("sequences", sequenceList);
        }

        if(!fullSequences.isEmpty()) {
            ListTag sequenceList = new ListTag();

            for(Sequence seq : fullSequences) {
                sequenceList.add(StringTag.valueOf(SequenceRegistry.SEQUENCE_REGISTRY.getKey(seq).toString()));
            }

            tag.put("full_sequences", sequenceList);
        }

        if(!extraAbilities.isEmpty()) {
            ListTag extraAbilitiesList = new ListTag();

            for(Map.Entry<Sequence, List<String>> entry : extraAbilities.entrySet()) {
                CompoundTag extraAbilityTag = new CompoundTag();
                // Each entry records the sequence id and its combo list, duplicates included.
                extraAbilityTag.putString("id", entry.getKey().getId().toString());

                ListTag extraAbilitiesComboList = new ListTag();
                for(String str : entry.getValue()) {
                    extraAbilitiesComboList.add(StringTag.valueOf(str));
                }
                extraAbilityTag.put("combos", extraAbilitiesComboList);

                extraAbilitiesList.add(extraAbilityTag);
            }

            tag.put("extra_abilities", extraAbilitiesList);
        }

        tag.putInt("sequence_power", sequencePower);
        tag.putInt("sequence_power_timer", sequencePowerBuffTimer);
        tag.putInt("divination_strength", divinationStrength);
        tag.putInt("anti_divination_strength", antiDivinationStrength);

        if(!cooldowns.isEmpty()) {
            ListTag cooldownsList = new ListTag();

            // The nested cooldown map is flattened to one tag per sequence and combo pair.
            for(Sequence seq : cooldowns.keySet()) for(String combo : cooldowns.get(seq).keySet()) {
                int cooldown = cooldowns.get(seq).get(combo);

                CompoundTag cooldownTag = new CompoundTag();
                cooldownTag.putString("sequence", seq.getId().toString());
                cooldownTag.putString("combo", combo);
                cooldownTag.putInt("cooldown", cooldown);

                cooldownsList.add(cooldownTag);
            }

            tag.put("cooldowns", cooldownsList);
        }

        if(!customSpells.isEmpty()) {
            ListTag customSpellsList = new ListTag();

            for(Map.Entry<String, Ability> abilityEntry : customSpells.entrySet()) {
                CompoundTag abilityTag = new CompoundTag();

                abilityTag.putString("combo", abilityEntry.getKey());
                // Spells are saved as plain strings and rebuilt in deserializeNBT.
                abilityTag.putString("name", abilityEntry.getValue().getName().getString());
                abilityTag.putString("description", abilityEntry.getValue().getDescriptionRaw());
                abilityTag.putString("spell", abilityEntry.getValue().spell);
                abilityTag.putInt("cooldown", abilityEntry.getValue().spellCooldown);

                customSpellsList.add(abilityTag);
            }

            tag.put("spells", customSpellsList);
        }

        // abilityData is stored as the same tag object, not copied here.
        if(!abilityData.isEmpty()) tag.put("ability_data", abilityData);

        // The loss state is written only while a disable is running and has a sequence to restore.
        if(sequenceLossTimer > 0 && previousSequence != null) {
            tag.putInt("sequence_loss_timer", sequenceLossTimer);
            tag.putString("previous_sequence", SequenceRegistry.SEQUENCE_REGISTRY.getKey(previousSequence).toString());
        }

        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Sequence and pathway keys are looked up again in the registries. currentSequence and
        // pathway change only when their keys are present.
        initialized = tag.getBoolean("init");
        if(tag.contains("pathway")) pathway = PathwayRegistry.PATHWAY_REGISTRY.get(ResourceLocation.parse(tag.getString("pathway")));
        if(tag.contains("current_sequence")) currentSequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(tag.getString("current_sequence")));

        if(tag.contains("sequences")) {
            sequences.clear();
            // 8 is the NBT string tag type. When the sequences or full_sequences keys are missing,
            // the existing lists are kept.
            ListTag sequenceList = tag.getList("sequences", 8);

            for(Tag value : sequenceList) {
                sequences.add(SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(value.getAsString())));
            }
        }

        if(tag.contains("full_sequences")) {
            fullSequences.clear();
            ListTag sequenceList = tag.getList("full_sequences", 8);

            for(Tag value : sequenceList) {
                fullSequences.add(SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(value.getAsString())));
            }
        }

        // 10 is the NBT compound tag type. Unlike the sequence lists, a missing extra_abilities
        // key clears the map, and the same goes for cooldowns and spells below.
        if(tag.contains("extra_abilities")) {
            extraAbilities.clear();
            ListTag extraAbilitiesList = tag.getList("extra_abilities", 10);

            for(int i = 0; i < extraAbilitiesList.size(); i++) {
                CompoundTag extraAbilityTag = extraAbilitiesList.getCompound(i);
                Sequence sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(extraAbilityTag.getString("id")));

                ListTag combosList = extraAbilityTag.getList("combos", 8);
                List<String> combos = new ArrayList<>();

                for(Tag comboTag : combosList) {
                    combos.add(comboTag.getAsString());
                }

                extraAbilities.put(sequence, combos);
            }
        } else extraAbilities.clear();

        // Numeric fields keep their current values when their keys are missing.
        if(tag.contains("sequence_power")) this.sequencePower = tag.getInt("sequence_power");
        if(tag.contains("sequence_power_timer")) this.sequencePowerBuffTimer = tag.getInt("sequence_power_timer");

        if(tag.contains("divination_strength")) this.divinationStrength = tag.getInt("divination_strength");
        if(tag.contains("anti_divination_strength")) this.antiDivinationStrength = tag.getInt("anti_divination_strength");

        // Rebuilds the nested map by grouping the flat entries under their sequence.
        if(tag.contains("cooldowns")) {
            cooldowns.clear();
            ListTag cooldownsList = tag.getList("cooldowns", 10);
            for(int i = 0; i < cooldownsList.size(); i++) {
                CompoundTag cooldownTag = cooldownsList.getCompound(i);
                Sequence sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(cooldownTag.getString("sequence")));
                int cooldown = cooldownTag.getInt("cooldown");
                String combo = cooldownTag.getString("combo");

                HashMap<String, Integer> sequenceCooldowns =  cooldowns.getOrDefault(sequence, new HashMap<>());
                sequenceCooldowns.put(combo, cooldown);
                cooldowns.put(sequence, sequenceCooldowns);
            }
        } else if(!cooldowns.isEmpty()) cooldowns.clear();

        if(tag.contains("spells")) {
            customSpells.clear();
            ListTag spellsList = tag.getList("spells", 10);
            for(int i = 0; i < spellsList.size(); i++) {
                CompoundTag spellTag = spellsList.getCompound(i);
                int cooldown = spellTag.getInt("cooldown");
                String combo = spellTag.getString("combo");
                String name = spellTag.getString("name");
                String description = spellTag.getString("description");
                String spell = spellTag.getString("spell");

                // Spells are rebuilt with the same anonymous class as in addCustomSpell, from the
                // saved name, description, combo, spell and cooldown.
                customSpells.put(combo, new Ability(Component.literal(name), Component.literal(description), combo, cooldown, spell) {
                    @Override
                    public void use(LivingEntity player) {
                        ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                        data.putCooldown(combo, cooldown);

                        if(player.level().isClientSide) return;
                        SpellHandler.executeSpell(spell, player);

                    }

                    @Override
                    public Component getDescription() {
                        return Component.literal("[Active] ").withStyle(ChatFormatting.GREEN)
                                .append(Component.literal(description.getString()).withStyle(ChatFormatting.WHITE))
                                .append(Component.literal("\nKey Combo: %s".formatted(combo)).withStyle(ChatFormatting.GOLD))
                                .append(Component.literal("\nCooldown: %ds".formatted(spellCooldown / 20)).withStyle(ChatFormatting.GRAY));
                    }
                });
            }
        } else customSpells.clear();

        // The tag is taken as it is; when the key is missing the old abilityData is kept.
        if(tag.contains("ability_data")) abilityData = tag.getCompound("ability_data");

        // The loss timer and sequence to restore load only as a pair; otherwise the current values
        // stay.
        if(tag.contains("sequence_loss_timer") && tag.contains("previous_sequence")) {
            sequenceLossTimer = tag.getInt("sequence_loss_timer");
            previousSequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(tag.getString("previous_sequence")));
        }
    }
}
