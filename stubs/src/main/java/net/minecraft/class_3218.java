// Stand-in for Minecraft 1.21.1 ServerWorld (class_3218): runs scheduled ticks as game time advances and
// keeps spawned particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();

    public class_3218() {
        super(false);
    }

    /**
     * Nothing is sent to players, and the particle count is returned, unlike Minecraft, which
     * returns how many players the particles were sent to.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) particles.add(particle);
        return count;
    }

    public void tick(int gameTicks) {
        for (int i = 0; i < gameTicks; i++) {
            time++;
            for (Object[] tick : new ArrayList<>(scheduledTicks)) {
                if ((long) tick[2] > time) continue;
                scheduledTicks.remove(tick);
                class_2338 pos = (class_2338) tick[0];
                class_2680 state = method_8320(pos);
                if (state.method_27852((class_2248) tick[1])) state.method_26204().method_9588(state, this, pos, random);
            }
        }
    }
}
