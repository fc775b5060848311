// Stand-in for Minecraft 1.20.1: the packet buffer (DashPacket writes nothing into it).
package net.minecraft.network;

public class FriendlyByteBuf {
}
