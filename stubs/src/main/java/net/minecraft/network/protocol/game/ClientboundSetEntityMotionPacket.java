// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
    public final Vec3 motion;

    /**
     * Motion is unclamped here, while Minecraft clamps it to 3.9.
     */
    public ClientboundSetEntityMotionPacket(Entity entity) { motion = entity.m_20184_(); }
}
