/*
 * Turns a comma-separated spell string into registered actions and runs them in order against one
 * SpellExecutionData. Delay and repeat are carried out here rather than in their actions: when a
 * counter is set, the remaining actions are serialized back to a string and run again, either
 * later through LotmScheduler or at once in a loop, always with the same data object.
 */
package net.ap.lotm.pathway.whitetower.spell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.ap.lotm.scheduler.LotmScheduler;
import net.minecraft.world.entity.LivingEntity;

public class SpellHandler {

    public static class Builder {
        List<SpellAction> actions = new ArrayList<>();

        private Builder() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public String build() {
            return actions.stream().map(SpellAction::id).collect(Collectors.joining(", "));
        }

        public Builder addAction(SpellAction action) {
            actions.add(action);

            return this;
        }
    }

    public static List<SpellAction> parseSpell(String spell) {
        List<SpellAction> actions = new ArrayList<>();
        // Lowercases and removes all whitespace, so " Fire_Bullet , echo" parses as fire_bullet
        // then echo; unknown ids are dropped without error.
        String[] actionIds = spell.toLowerCase().replaceAll("\\s+", "").split(",");

        for (String action : actionIds)
            if (SpellActionRegistry.contains(action))
                actions.add(SpellActionRegistry.get(action));

        return actions;
    }

    public static void executeSpell(String spell, LivingEntity caster) {
        SpellExecutionData data = new SpellExecutionData(caster);
        executeSpellWithData(spell, caster, data);
    }

    private static void executeSpellWithData(String spell, LivingEntity caster, SpellExecutionData data) {
        List<SpellAction> actions = parseSpell(spell);

        for (int i = 0; i < actions.size(); i++) {
            SpellAction action = actions.get(i);

            if (data.stopExecution)
                break;

            // Checked before the current action runs, so the action after a delay and everything
            // after it wait delayTicks; the counter is cleared before the scheduled run, which
            // shares data, so the continuation does not schedule itself again.
            if (data.delayTicks > 0) {
                List<SpellAction> subActions = actions.subList(i, actions.size());
                LotmScheduler.schedule(data.delayTicks, null, input ->
                        executeSpellWithData(serializeSpell(subActions), caster, data)
                );
                data.delayTicks = 0;
                break;
            }

            if (data.repeats > 0) {
                List<SpellAction> subActions = actions.subList(i, actions.size());
                int repeats = data.popRepeats();

                // j <= repeats runs the remainder repeats + 1 times, so one repeat gives two runs;
                // all runs share data, so position, rotation and target changes accumulate between
                // them.
                for (int j = 0; j <= repeats; j++) {
                    SpellHandler.executeSpellWithData(SpellHandler.serializeSpell(subActions), caster, data);
                }

                break;
            }


            if (data.echo > 0) {
                // An echo count n runs this action n + 1 times, and the counter is consumed so
                // only this action is affected.
                int echos = data.popEcho();
                for (int j = 0; j <= echos; j++) {
                    action.activate(caster, data);
                }
            } else {
                action.activate(caster, data);
            }
        }
    }

    public static String serializeSpell(List<SpellAction> actions) {
        // Null entries are skipped; the resulting string is parsed again by executeSpellWithData.
        return actions.stream().filter(Objects::nonNull).map(SpellAction::id).collect(Collectors.joining(", "));
    }
}
