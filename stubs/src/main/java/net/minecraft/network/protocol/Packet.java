// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
