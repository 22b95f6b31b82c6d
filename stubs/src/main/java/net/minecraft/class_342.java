// Stand-in for Minecraft 1.21.1 TextFieldWidget (class_342): text, typed characters and its listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Focus is the sole check here; Minecraft also rejects invalid characters and text over
        // the length limit.
        if (!method_25370()) return false;
        method_1852(text + chr);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawn.add(new class_332.Drawn(text, method_46426(), method_46427()));
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
