package net.ap.lotm.event;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ContinuousAbility;
import net.ap.lotm.pathway.death.CorpseCollector;
import net.ap.lotm.pathway.death.GraveDigger;
import net.ap.lotm.pathway.sun.SolarHighPriest;
import net.ap.lotm.pathway.whitetower.WisdomAngel;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * The ability rules that act on damage, healing and targeting rather than on use.
 */
@EventBusSubscriber(modid = "lotm")
public class CombatEvents {

    /**
     * A timed ability counts only while its run lasts and the entity still holds it, so a lost or
     * disabled sequence takes its running abilities along.
     */
    private static boolean isActive(ILotmData data, Ability ability) {
        return data.hasAbility(ability) && data.isAbilityActive(ability);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

        // Decay resistance: wither and freezing damage never land.
        if ((source.is(DamageTypes.WITHER) || source.is(DamageTypes.FREEZE)) && data.hasAbility(CorpseCollector.DECAY_RESISTANCE)) {
            event.setCanceled(true);
            return;
        }
        // Wisdom avoids all incoming damage while it lasts.
        if (isActive(data, WisdomAngel.WISDOM)) {
            event.setCanceled(true);
            return;
        }
        // The rules below are about attacks: damage a living entity other than the target caused.
        if (!(source.getEntity() instanceof LivingEntity attacker) || attacker == entity) return;

        // Parry dodges the next attack and strikes the attacker back with the holder's own attack
        // damage. Its run is cut to one tick, so the next tick ends it through its end action.
        if (isActive(data, WisdomAngel.PARRY)) {
            event.setCanceled(true);
            ((ContinuousAbility) WisdomAngel.PARRY).endNextTick(entity);
            attacker.hurt(entity.damageSources().mobAttack(entity), (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE));
            return;
        }

        ILotmData attackerData = attacker.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        boolean undead = entity.getType().is(EntityTypeTags.UNDEAD);
        // Cleave of purification: 50% more damage, doubled instead against the undead.
        if (isActive(attackerData, SolarHighPriest.CLEAVE_OF_PURIFICATION)) {
            event.setAmount(event.getAmount() * (undead ? 2f : 1.5f));
        }
        // Eye of death: 25% more damage to the undead.
        if (undead && isActive(attackerData, GraveDigger.EYE_OF_DEATH)) {
            event.setAmount(event.getAmount() * 1.25f);
        }
    }

    /**
     * Anti heal: no healing of any kind while the effect lasts.
     */
    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        if (event.getEntity().hasEffect(MobEffectRegistry.ANTI_HEAL)) {
            event.setCanceled(true);
        }
    }

    /**
     * Gloomy presence: undead mobs do not pick its holder as their target.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity target = event.getNewAboutToBeSetTarget();
        if (target != null && event.getEntity().getType().is(EntityTypeTags.UNDEAD)
                && target.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).hasAbility(CorpseCollector.GLOOMY_PRESENCE)) {
            event.setCanceled(true);
        }
    }
}
