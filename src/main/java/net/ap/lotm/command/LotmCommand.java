/*
 * Adds a command that sets the caller's current sequence. Brigadier parses the id argument,
 * SequenceRegistry looks it up, and the result is written to the source entity's Beyonder data
 * attachment.
 */
package net.ap.lotm.command;

import com.mojang.brigadier.CommandDispatcher;

import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * /lotm sequence <sequence> gives the command's source entity that sequence, e.g.
 * /lotm sequence lotm:bard.
 */
public class LotmCommand {
    /**
     * Builds the literal tree lotm, then sequence, then a resource location argument. The lambda
     * holds the command's whole logic and returns 0 on failure and 1 on success.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lotm")
                .then(Commands.literal("sequence")
                        .then(Commands.argument("sequence", ResourceLocationArgument.id())
                                .executes(context -> {
                                    ResourceLocation id = ResourceLocationArgument.getId(context, "sequence");
                                    Sequence sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(id);
                                    // An id that parses but names no registered sequence reaches
                                    // this branch. It reports the id and returns 0 instead of
                                    // going on with a null sequence.
                                    if(sequence == null) {
                                        context.getSource().sendFailure(Component.literal("Unknown sequence: %s".formatted(id)));
                                        return 0;
                                    }
                                    // A command run from the server console or a command block has
                                    // a null source entity, so this pattern fails and the command
                                    // reports an error.
                                    if(!(context.getSource().getEntity() instanceof LivingEntity entity)) {
                                        context.getSource().sendFailure(Component.literal("Only a living entity can hold a sequence!"));
                                        return 0;
                                    }
                                    entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).setSequence(sequence);
                                    // The false flag keeps the success message from being
                                    // broadcast to operators. The 1 that follows counts as one
                                    // success for the dispatcher.
                                    context.getSource().sendSuccess(() -> Component.literal("Your sequence is now %s".formatted(sequence.getName())), false);
                                    return 1;
                                }))));
    }
}
