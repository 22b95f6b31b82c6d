// Stand-in for Minecraft 1.21.1's MinecraftServer: its tasks run at once on the calling thread.
package net.minecraft.server;

import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
