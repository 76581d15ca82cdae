package net.ap.lotm.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs tasks a number of server ticks later. The target is handed back to the task when it runs.
 */
@EventBusSubscriber(modid = "lotm")
public class LotmScheduler {
    private record Task(long dueTick, Runnable action) {}

    private static final List<Task> TASKS = new ArrayList<>();
    private static long currentTick;

    public static <T> void schedule(int ticks, T target, Consumer<T> task) {
        TASKS.add(new Task(currentTick + ticks, () -> task.accept(target)));
    }

    /**
     * Due tasks are taken off the list before any of them runs, so a task may schedule more;
     * those run on a later tick at the earliest.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        currentTick++;
        List<Task> due = TASKS.stream().filter(task -> task.dueTick() <= currentTick).toList();
        TASKS.removeIf(task -> task.dueTick() <= currentTick);
        due.forEach(task -> task.action().run());
    }
}
