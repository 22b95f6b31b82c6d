// Stand-in for Minecraft 1.21.1 ClientWorld (class_638): a client-side world, either of its own or showing
// the blocks of the world that the in-process server runs.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_1937 server;

    public class_638(class_1937 server) {
        super(true);
        this.server = server;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return server != null ? server.method_8320(pos) : super.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return server != null ? server.method_8321(pos) : super.method_8321(pos);
    }
}
