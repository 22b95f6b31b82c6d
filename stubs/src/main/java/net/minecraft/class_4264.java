// Stand-in for Minecraft 1.21.1 PressableWidget (class_4264).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // The message text is recorded, but no button background is drawn.
        context.drawn.add(new class_332.Drawn(method_25369().getString(), method_46426(), method_46427()));
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
