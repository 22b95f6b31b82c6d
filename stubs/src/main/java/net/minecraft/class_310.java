// Stand-in for Minecraft 1.21.1 MinecraftClient (class_310): one client in the process, with its world,
// text renderer, resource manager and screen. Tasks handed to it run at once on the calling thread.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    public static final int WIDTH = 480, HEIGHT = 270;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_3222 player;
    private final class_3300 resourceManager = id -> class_3298.find(id);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
