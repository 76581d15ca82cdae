// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the player on this client; messages it shows are printed.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }
    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Prints the text to standard output, tagged as chat or action bar, where the game shows
        // it in the chat window or above the hotbar.
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); }
    @Override
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level().playLocalSound(getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch, false);
    }
}
