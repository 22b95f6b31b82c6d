// Stand-in for Minecraft 1.21.1 EntryListWidget (class_350): entries in rows from the top (never scrolled),
// and a click handed to the entry under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 {
    protected final int field_22741;
    private final List<E> entries = new ArrayList<>();
    private E focused;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.field_22741 = itemHeight;
    }

    public List<E> method_25396() { return entries; }
    protected void method_25339() { entries.clear(); }
    protected int method_25321(E entry) { entries.add(entry); return entries.size() - 1; }
    protected int method_25317() { return entries.size() * field_22741 + 4; }
    public int method_25331() { return Math.max(0, method_25317() - (field_22759 - 4)); }
    public double method_25341() { return 0; }
    public int method_25322() { return 220; }
    public int method_25342() { return method_46426() + field_22758 / 2 - method_25322() / 2 + 2; }
    protected int method_25329() { return method_46426() + field_22758 - 6; }
    protected int method_25337(int index) { return method_46427() + 4 + index * field_22741; }
    public E method_25336() { return focused; }
    public class_364 method_25399() { return focused; }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Entries are the sole thing drawn here; Minecraft also draws the list background,
        // selection outline and scrollbar.
        for (int i = 0; i < entries.size(); i++) {
            int top = method_25337(i);
            if (top + field_22741 < method_46427() || top > method_55443()) continue;
            boolean hovered = mouseX >= method_25342() && mouseX < method_25342() + method_25322() && mouseY >= top && mouseY < top + field_22741;
            entries.get(i).method_25343(context, i, top, method_25342(), method_25322(), field_22741 - 4, mouseX, mouseY, hovered, delta);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22764 || mouseY < method_46427() || mouseY >= method_55443()) return false;
        // The row comes from y alone here; Minecraft also needs x inside the row and a left-button
        // click.
        int index = (int) Math.floor((mouseY - method_46427() - 4) / field_22741);
        if (index < 0 || index >= entries.size() || !entries.get(index).method_25402(mouseX, mouseY, button)) return false;
        focused = entries.get(index);
        return true;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
