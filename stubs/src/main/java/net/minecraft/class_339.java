// Stand-in for Minecraft 1.21.1 ClickableWidget (class_339): position, size, message, visibility, focus
// and the click that reaches it.
package net.minecraft;

public abstract class class_339 implements class_364 {
    private int x, y;
    public int field_22758;
    protected int field_22759;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    protected boolean field_22762;
    private boolean focused;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public int method_55443() { return y + field_22759; }
    public class_2561 method_25369() { return message; }
    public boolean method_49606() { return field_22762; }
    @Override public boolean method_25370() { return focused; }
    @Override public void method_25365(boolean focused) { this.focused = focused; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The button is ignored here, unlike Minecraft, where just the left button (0) clicks and
        // a click sound plays.
        if (!field_22763 || !field_22764 || mouseX < x || mouseY < y || mouseX >= x + field_22758 || mouseY >= y + field_22759) return false;
        method_25348(mouseX, mouseY);
        return true;
    }
}
