// Stand-in for Minecraft 1.20.1: a server with an overworld, its players, advancements and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer implements CommandSource {
    public final List<ServerLevel> levels = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);

    public MinecraftServer() { ServerLifecycleHooks.currentServer = this; }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public Commands m_129892_() { return commands; }
    /**
     * Minecraft also gives this source the overworld, its spawn point and the name Server.
     */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4, null); }
    public void m_213846_(Component message) { messages.add(message); }

    /**
     * Minecraft's tick also autosaves and ticks connections and players; here only events and
     * levels run.
     */
    public void m_5705_(BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : List.copyOf(levels)) level.m_8793_(hasTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
