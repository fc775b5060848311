/*
 * Loads the mod on the dedicated-server side once, then checks its registry entries, a boss wulf's
 * base attribute values and the /witewulf subcommands. Each test gets a fresh player from
 * Launcher.startServer, places wulves directly in that player's level and reads the outcome back
 * in one of two ways: the player's collected messages, or a type filter over the level's entity
 * list.
 */
package net.renvilin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;
import net.renvilin.block.ModBlocks;
import net.renvilin.entity.ModEntityTypes;
import net.renvilin.entity.WiteWulfEntity;
import net.renvilin.item.ModCreativeModTabs;
import net.renvilin.item.ModItems;
import net.renvilin.network.ModMessages;
import net.renvilin.network.packet.DashPacket;
import net.renvilin.world.feature.ModFeatures;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class BuildTest {
    @BeforeAll
    static void setUp() throws Exception {
        // Static under BeforeAll, so the mod is loaded by class name once, before any test in the
        // class reads a registry handle.
        Launcher.load("net.renvilin.WiteWulfMod", Dist.DEDICATED_SERVER);
    }

    /**
     * Passive is set before the wulf is added to the level, so the level never holds it with the
     * default flag.
     */
    WiteWulfEntity wulf(ServerPlayer p, double x, double z, boolean passive) {
        WiteWulfEntity w = ModEntityTypes.WITE_WULF.get().m_20615_(p.m_284548_());
        w.m_7678_(x, 64, z, 0, 0);
        w.setPassive(passive);
        p.m_284548_().m_7967_(w);
        return w;
    }

    /**
     * Returns every message the player has collected so far, not just this command's replies, so
     * an exact-list assertion relies on the player having received nothing earlier.
     */
    List<String> run(ServerPlayer p, String cmd) {
        p.m_284548_().m_7654_().m_129892_().m_230957_(p.m_20203_(), cmd);
        return p.messages.stream().map(Component::getString).toList();
    }

    /**
     * Filters by type only, with no check for removal, unlike the helper of the same name in
     * WiteWulfEntityTest.
     */
    List<WiteWulfEntity> wulves(ServerPlayer p) {
        return p.m_284548_().entities.stream().filter(WiteWulfEntity.class::isInstance).map(WiteWulfEntity.class::cast).toList();
    }

    @Test
    void load() {
        // Each registry handle must resolve to a non-null value once the mod is loaded.
        List.of(ModEntityTypes.STAR_PROJECTILE, ModItems.WITE_WULF_PLUSHIE, ModBlocks.WITE_WULF_PLUSHIE, ModSounds.WULF_MUSIC,
                ModFeatures.WULF_MOUNTAIN, ModCreativeModTabs.WITE_WULF_TAB).forEach(e -> assertNotNull(e.get()));
        var w = wulf(Launcher.startServer(), 5, 5, false);
        // A fresh non-passive wulf must report the base values 120, 0.48 and 6.
        assertEquals(120, w.m_21233_());
        assertEquals(0.48, w.m_21133_(Attributes.f_22279_));
        assertEquals(6, w.m_21133_(Attributes.f_22281_));
        // A client player is put into the shared Minecraft instance before the DashPacket is sent;
        // nothing is asserted afterwards, so the test only needs sending not to throw.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(w.m_9236_());
        ModMessages.sendToServer(new DashPacket());
    }

    @Test
    void witewulfWalking() {
        var player = Launcher.startServer();
        player.m_6034_(0.5, 80, 0.5);
        player.f_19796_ = RandomSource.m_216335_(1676); // dx -4, dz 27: the range's ends
        // The exact list also proves the summon reply is the only message sent.
        assertEquals(List.of("Summoned a wandering Wite Wulf."), run(player, "/witewulf walking"));
        assertEquals(1, wulves(player).size());
        var w = wulves(player).get(0);
        assertTrue(w.isPassive());
        // 0.5 - 4 = -3.5 and 0.5 + 27 = 27.5, while y is 64 even though the player stands at 80.
        assertEquals(List.of(-3.5, 64.0, 27.5), List.of(w.m_20185_(), w.m_20186_(), w.m_20189_()));
    }

    @Test
    void witewulfLocate() {
        var player = Launcher.startServer();
        wulf(player, -29.5, 20.5, true);
        wulf(player, 10.5, 0.5, false);
        // Only the boss is reported, and its 10.5, 0.5 position is printed as whole block
        // coordinates 10 and 0.
        assertEquals(List.of("Nearest boss Wite Wulf at 10, 64, 0 (10 blocks away)", "Health: 120/120"), run(player, "/witewulf locate"));
    }

    @Test
    void commandErrors() {
        var player = Launcher.startServer();
        var server = player.m_284548_().m_7654_();
        // The source here is the server itself rather than a player, which the command must
        // reject.
        server.m_129892_().m_230957_(server.m_129893_(), "/witewulf walking");
        assertEquals("Only players can use this command.", server.messages.get(0).getString());
        // At x 600.5 the only wulf lies outside the 512-block search, so locate finds nothing even
        // though a boss exists.
        wulf(player, 600.5, 0.5, false);
        assertEquals(List.of("No Wite Wulves found within 512 blocks."), run(player, "/witewulf locate"));
        // At permission level 0 the walking command summons nothing, so the count stays at the
        // single boss placed above.
        player.permissionLevel = 0;
        run(player, "/witewulf walking");
        assertEquals(1, wulves(player).size());
    }
}
