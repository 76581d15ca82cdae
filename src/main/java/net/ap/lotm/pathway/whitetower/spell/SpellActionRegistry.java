/*
 * Keeps a static map from lowercase action ids to shared action instances, filled once by the
 * static initializer when the class loads. Spell parsing calls contains and then get, so an id in
 * spell text resolves only if it is registered here. The same instance serves every cast, so
 * per-cast state belongs in SpellExecutionData and not in the action objects.
 */
package net.ap.lotm.pathway.whitetower.spell;

import java.util.HashMap;
import java.util.List;

import net.ap.lotm.pathway.whitetower.spell.action.AboveAction;
import net.ap.lotm.pathway.whitetower.spell.action.AccelerateAction;
import net.ap.lotm.pathway.whitetower.spell.action.AntiClockwiseAction;
import net.ap.lotm.pathway.whitetower.spell.action.AoeAction;
import net.ap.lotm.pathway.whitetower.spell.action.ClockwiseAction;
import net.ap.lotm.pathway.whitetower.spell.action.DelayAction;
import net.ap.lotm.pathway.whitetower.spell.action.EchoAction;
import net.ap.lotm.pathway.whitetower.spell.action.FireBulletAction;
import net.ap.lotm.pathway.whitetower.spell.action.RepeatAction;
import net.ap.lotm.pathway.whitetower.spell.action.RideAction;
import net.ap.lotm.pathway.whitetower.spell.action.SayAction;
import net.ap.lotm.pathway.whitetower.spell.action.WindCutAction;

public class SpellActionRegistry {
    /**
     * HashMap order is unspecified, so getActions does not return actions in registration order.
     */
    private static final HashMap<String, SpellAction> SPELL_ACTION_REGISTRY = new HashMap<>();

    public static void register(String id, SpellAction action) {
        // putIfAbsent keeps the first action registered under an id; a later register call with
        // the same id is silently ignored.
        SPELL_ACTION_REGISTRY.putIfAbsent(id, action);
    }

    public static boolean contains(String id) {
        return SPELL_ACTION_REGISTRY.containsKey(id);
    }

    public static int size() {
        return SPELL_ACTION_REGISTRY.size();
    }

    public static SpellAction get(String id) {
        return SPELL_ACTION_REGISTRY.get(id);
    }

    public static List<SpellAction> getActions() {
        // Returns an unmodifiable list built from the current values, in map order.
        return SPELL_ACTION_REGISTRY.values().stream().toList();
    }

    static {
        // Ids must be lowercase and contain no whitespace, because parseSpell lowercases the text
        // and strips all whitespace before lookup; an id with a space or capital could never
        // match.
        register("say", new SayAction());

        // Targeting
        register("aoe", new AoeAction());

        // Projectiles
        register("wind_cut", new WindCutAction());
        register("echo", new EchoAction());
        register("fire_bullet", new FireBulletAction());

        // Mechanic
        register("delay", new DelayAction());
        register("repeat", new RepeatAction());
        register("above", new AboveAction());
        register("clockwise", new ClockwiseAction());
        register("anticlockwise", new AntiClockwiseAction());

        register("ride", new RideAction());
        register("accelerate", new AccelerateAction());
    }
}
