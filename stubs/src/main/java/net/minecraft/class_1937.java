// Stand-in for Minecraft 1.21.1 World (class_1937): block states and block entities by position, with
// Minecraft's update order on setBlockState; sounds, entities and scheduled ticks are kept for reading.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1920 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1657> players = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    protected final List<Object[]> scheduledTicks = new ArrayList<>();
    protected long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8544(class_2338 pos) {
        blockEntities.remove(pos);
    }

    /**
     * Uses a fixed height range of -64 to 319, while World.isValid takes its height limits from
     * the world's dimension.
     */
    public boolean method_8477(class_2338 pos) {
        return pos.method_10264() >= -64 && pos.method_10264() < 320
                && Math.abs(pos.method_10263()) < 30000000 && Math.abs(pos.method_10260()) < 30000000;
    }

    public boolean method_8505(class_1657 player, class_2338 pos) {
        return true;
    }

    /**
     * Of the flag bits only 1 is acted on, and only on the server; World.setBlockState also uses
     * the others, for example 2 to update listeners and clients.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        states.put(pos, state);
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, false);
        else if (!old.method_27852(state.method_26204())) method_8544(pos);
        if (!field_9236) state.method_26204().method_9615(state, this, pos, old, false);
        if (state.method_26204() instanceof class_2343 provider && method_8320(pos).equals(state)) {
            class_2586 entity = method_8321(pos);
            if (entity == null) {
                entity = provider.method_10123(pos, state);
                if (entity.method_11017().method_20526(state)) {
                    entity.method_31662(this);
                    blockEntities.put(pos, entity);
                } else {
                    System.err.println("Block entity " + entity + " invalid for state " + state + " at " + pos);
                }
            } else {
                entity.method_31664(state);
            }
        }
        if ((flags & 1) != 0 && !field_9236) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbour = pos.method_10093(direction);
                class_2680 neighbourState = method_8320(neighbour);
                neighbourState.method_26204().method_9612(neighbourState, this, neighbour, state.method_26204(), pos, false);
            }
        }
        return true;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        if (!field_9236) scheduledTicks.add(new Object[] {pos, block, time + delay});
    }

    public List<class_1657> method_18456() {
        return players;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }
}
