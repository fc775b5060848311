// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }

    protected float progress = 1.0F;

    /**
     * The name, colour and overlay are discarded here, unlike in Minecraft.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {}

    public float m_142717_() { return progress; }
}
