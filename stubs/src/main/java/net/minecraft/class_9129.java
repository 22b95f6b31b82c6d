// Stand-in for Minecraft 1.21.1 RegistryByteBuf (class_9129): bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // Copied at first read; later writes are never read back.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void writeInt(int value) {
        try { out.writeInt(value); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void writeString(String value) {
        // writeUTF's two-byte length, unlike Minecraft's VarInt-prefixed UTF-8.
        try { out.writeUTF(value); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int readInt() {
        try { return in().readInt(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String readString() {
        try { return in().readUTF(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
