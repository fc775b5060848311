// Stand-in for Minecraft 1.20.1: a server player with a permission level, advancements, recipes and a connection.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final List<Component> messages = new ArrayList<>();
    public int permissionLevel;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final RecipeBook recipeBook = new RecipeBook();

    public ServerPlayer(ServerLevel level) { super(level); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public PlayerAdvancements m_8960_() { return advancements; }
    public RecipeBook m_8952_() { return recipeBook; }
    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, permissionLevel, this); }
    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void m_7902_(ResourceLocation[] recipes) {
        for (ResourceLocation id : recipes) {
            // A recipe is known here only if a matching recipe JSON is on the classpath, whereas
            // Minecraft looks the id up in the server's recipe manager.
            if (getClass().getResource("/data/" + id.namespace() + "/recipes/" + id.path() + ".json") != null) recipeBook.known.add(id);
        }
    }
}
