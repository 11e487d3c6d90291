// Stand-in for Minecraft's PacketByteBuf (class_2540): the reads and writes the mod uses, over a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) { this.parent = parent; }

    public class_2540 method_10797(UUID uuid) {
        parent.writeLong(uuid.getMostSignificantBits());
        parent.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(parent.readLong(), parent.readLong()); }
    public ByteBuf writeBoolean(boolean value) { return parent.writeBoolean(value); }
    public boolean readBoolean() { return parent.readBoolean(); }
    public ByteBuf writeFloat(float value) { return parent.writeFloat(value); }
    public float readFloat() { return parent.readFloat(); }
    public ByteBuf writeDouble(double value) { return parent.writeDouble(value); }
    public double readDouble() { return parent.readDouble(); }
    public int readableBytes() { return parent.readableBytes(); }
    /** A copy of the unread bytes, as each receiver of a packet reads its own. */
    public class_2540 copy() { return new class_2540(parent.copy()); }
}
