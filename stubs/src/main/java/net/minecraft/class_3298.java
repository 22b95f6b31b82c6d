// Stand-in for Minecraft 1.21.1 Resource (class_3298): an asset found on the class path.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3298 {
    public final URL url;

    private class_3298(URL url) {
        this.url = url;
    }

    static Optional<class_3298> find(class_2960 id) {
        URL url = ClassLoader.getSystemResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return Optional.ofNullable(url).map(class_3298::new);
    }
}
