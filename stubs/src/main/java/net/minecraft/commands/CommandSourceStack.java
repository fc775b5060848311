// Stand-in for Minecraft 1.20.1.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permission;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, int permission, @Nullable Entity entity) {
        this.source = source;
        this.permission = permission;
        this.entity = entity;
    }

    public boolean m_6761_(int level) { return permission >= level; }
    public Entity m_81373_() { return entity; }
    public void m_81352_(Component message) { source.m_213846_(message); }
    /**
     * broadcastToOps is ignored here, while Minecraft also relays the message to operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { source.m_213846_(message.get()); }
}
