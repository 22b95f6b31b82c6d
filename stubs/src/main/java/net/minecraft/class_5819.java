// Stand-in for Minecraft 1.21.1 Random (class_5819).
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    int method_43048(int bound);

    static class_5819 method_43047() {
        Random random = new Random();
        return random::nextInt;
    }
}
