/*
 * Tests the bandana's mid-air dash from the client's held jump key through to the server's
 * response. tick posts client END ticks. airborne builds a server player and a LocalPlayer that
 * shares its UUID, gives both the bandana, runs one tick with the client on the ground and then
 * lifts it off. dashes counts the packets sent on the server player's connection, and the tests
 * treat that count as the number of dashes.
 */
package net.renvilin.network;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.renvilin.ModSounds;
import net.renvilin.item.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class DashTest {
    @BeforeAll
    static void load() throws Exception {
        Launcher.load("net.renvilin.WiteWulfMod", Dist.CLIENT);
        // f_92089_ is held down for every test; dashRules releases it briefly and presses it
        // again.
        Minecraft.m_91087_().f_91066_.f_92089_.m_7249_(true);
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    static ServerPlayer airborne() {
        ServerPlayer player = Launcher.startServer();
        player.m_6034_(0.5, 70, 0.5);
        player.m_6853_(false);
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RED_BANDANA.get()));
        LocalPlayer local = new LocalPlayer(new Level(true, Level.f_46428_));
        local.m_20084_(player.m_20148_());
        local.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RED_BANDANA.get()));
        Minecraft.m_91087_().f_91074_ = local;
        // Every test starts from this state: one grounded client tick, then off the ground.
        local.m_6853_(true);
        tick(1);
        local.m_6853_(false);
        return player;
    }

    static int dashes(ServerPlayer player) {
        // Every packet sent to this player counts, so a dash's motion packet is the first one in
        // the list.
        return player.f_8906_.sent.size();
    }

    @Test
    void bandanaDash() {
        ServerPlayer player = airborne();
        // f_19789_ is set to 5 so the dash can be seen clearing it.
        player.f_19789_ = 5;
        // Four held ticks in the air send nothing, and the fifth sends one dash.
        tick(4);
        assertEquals(0, dashes(player));
        tick(1);
        // Both sides get an upward speed of 0.42. The bandana takes 1 durability damage and goes
        // on cooldown. The server sends the same 0.42 in a motion packet and plays the dash sound.
        assertEquals(0.42, player.m_20184_().f_82480_);
        assertEquals(0.42, Minecraft.m_91087_().f_91074_.m_20184_().f_82480_);
        assertEquals(0, player.f_19789_);
        assertEquals(1, player.m_6844_(EquipmentSlot.CHEST).m_41773_());
        assertTrue(player.m_36335_().m_41519_(ModItems.RED_BANDANA.get()));
        assertEquals(0.42, ((ClientboundSetEntityMotionPacket) player.f_8906_.sent.get(0)).motion.f_82480_);
        assertTrue(player.m_284548_().sounds.contains(ModSounds.WULF_DASH.get()));
    }

    @Test
    void dashRules() {
        ServerPlayer player = airborne();
        // Each case starts a fresh pair, breaks one condition and names it in the assertion
        // message.
        player.m_6853_(true);
        tick(5);
        assertEquals(0, dashes(player), "on the ground");
        player = airborne();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        local.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        tick(5);
        assertEquals(0, dashes(player), "no bandana on the client");
        local.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RED_BANDANA.get()));
        // With only the server-side bandana gone, the next tick sends nothing.
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        tick(1);
        assertEquals(0, dashes(player), "no bandana on the server");
        player = airborne();
        // The key is released for five ticks and then pressed again. Nothing happens while it is
        // released, and three more held ticks bring exactly one dash.
        Minecraft.m_91087_().f_91066_.f_92089_.m_7249_(false);
        tick(5);
        Minecraft.m_91087_().f_91066_.f_92089_.m_7249_(true);
        assertEquals(0, dashes(player), "jump not pressed");
        tick(3);
        assertEquals(1, dashes(player), "on cooldown");
        player = airborne();
        // With f_49990_ at the player's position, five ticks send nothing; after m_20260_(true),
        // one tick sends a dash.
        player.m_284548_().m_7731_(player.m_20183_(), Blocks.f_49990_.m_49966_(), 3);
        tick(5);
        assertEquals(0, dashes(player), "in water");
        player.m_20260_(true);
        tick(1);
        assertEquals(1, dashes(player), "crouching in water");
    }
}
