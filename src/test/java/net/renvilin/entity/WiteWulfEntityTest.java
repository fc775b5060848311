/*
 * Drives server-side wulf behaviour through whole server ticks: natural spawning and its rules,
 * wandering wulves, the boss fight, the boss bar, death and kill credit, saving and loading, and
 * the star projectile. Randomness is pinned with rnd, so spawn places, step lengths and timings
 * come out as exact numbers. start puts that source on the first player, wulf puts one on each
 * wulf it places, and tick advances the whole server, so entities, players and advancements all
 * move together between assertions.
 */
package net.renvilin.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.renvilin.entity.projectile.StarProjectile;
import net.renvilin.item.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class WiteWulfEntityTest {
    @BeforeAll
    static void load() throws Exception {
        Launcher.load("net.renvilin.WiteWulfMod", Dist.DEDICATED_SERVER);
    }

    // m_188503_: the 1-in-8000 roll gives `hit`, other rolls bound-1 (every alt-th call) or 0
    static RandomSource rnd(int hit, int alt) {
        // With alt 1 every roll other than 8000 returns bound - 1. With alt 2 the first, third and
        // fifth such rolls do, and the second and fourth return 0. Booleans are always true, and
        // doubles and floats are always 0.
        return new RandomSource() {
            // Counts only rolls other than 8000 made on this source, and is never reset.
            int n;
            public int m_188503_(int b) { return b == 8000 ? hit : n++ % alt == 0 ? b - 1 : 0; }
            public boolean m_188499_() { return true; }
            public double m_188500_() { return 0; }
            public float m_188501_() { return 0; }
        };
    }

    static ServerLevel start(int hit) {
        ServerPlayer player = Launcher.startServer();
        // The hit value decides the player's 1-in-8000 roll; naturalSpawning passes 0 and gets a
        // wulf after one tick.
        player.f_19796_ = rnd(hit, 1);
        return player.m_284548_();
    }

    static ServerPlayer player(ServerLevel level) {
        // Takes the first entry of the same list that spawningRules appends its nether player to.
        return level.m_7654_().m_6846_().m_11314_().get(0);
    }

    static WiteWulfEntity wulf(ServerLevel level, double x, double y, double z, boolean passive) {
        WiteWulfEntity wulf = ModEntityTypes.WITE_WULF.get().m_20615_(level);
        // Each placed wulf gets its own rnd(1, 1), so all of its bounded rolls take their top
        // value; bossFight swaps in rnd(1, 2) afterwards.
        wulf.f_19796_ = rnd(1, 1);
        wulf.m_7678_(x, y, z, 0, 0);
        // Passive is set only when asked; the tests treat a wulf left at the default as a boss.
        if (passive) wulf.setPassive(true);
        level.m_7967_(wulf);
        return wulf;
    }

    static void tick(ServerLevel level, int n) {
        // Each pass makes one call with a supplier that always answers true; the tests count these
        // calls as ticks.
        for (int i = 0; i < n; i++) level.m_7654_().m_5705_(() -> true);
    }

    static List<WiteWulfEntity> wulves(Level level) {
        // Removed wulves are skipped, so a despawned or dead wulf drops out of the count even
        // while it is still in the entity list.
        return level.entities.stream().filter(e -> e instanceof WiteWulfEntity && !e.m_213877_()).map(WiteWulfEntity.class::cast).toList();
    }

    static long items(Level level, Item item) {
        // Counts item entities whose stack holds the given item, whatever the stack size.
        return level.entities.stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item).count();
    }

    static boolean done(ServerPlayer player, String id) {
        // Looks up the renvilin advancement with this id and reports whether this player has
        // completed it.
        var adv = player.m_284548_().m_7654_().m_129889_().m_136041_(new ResourceLocation("renvilin", id));
        return player.m_8960_().m_135996_(adv).m_8193_();
    }

    static void fill(Level level, Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    @Test
    void naturalSpawning() {
        ServerLevel level = start(0);
        tick(level, 1);
        assertEquals(1, wulves(level).size());
        WiteWulfEntity wulf = wulves(level).get(0);
        assertTrue(wulf.isPassive());
        // Besides the position, y comes out at 64.
        assertArrayEquals(new double[] {-86.5, 64, -86.5}, new double[] {wulf.m_20185_(), wulf.m_20186_(), wulf.m_20189_()});
    }

    @Test
    void spawningRules() {
        ServerLevel level = start(1);
        // The player named nether lives in a second level built with Level.f_46429_. Its roll of 0
        // spawns a wulf in neither level, while the first player's roll is 1.
        ServerPlayer nether = new ServerPlayer(new ServerLevel(level.m_7654_(), Level.f_46429_));
        nether.f_19796_ = rnd(0, 1);
        nether.m_6034_(0.5, 64, 0.5);
        level.m_7654_().m_6846_().m_11314_().add(nether);
        tick(level, 1);
        assertTrue(wulves(nether.m_9236_()).isEmpty() && wulves(level).isEmpty());

        player(level).f_19796_ = rnd(0, 1);
        // The wall from x -5 to 5 at z 49 hides the wulf at z 50.5. The wulf at z -50.5 has no
        // cover and is removed, so the count of 2 is the hidden one plus a new spawn from the
        // player's roll of 0.
        fill(level, Blocks.f_50069_, -5, 64, 49, 5, 66, 49);
        wulf(level, 0.5, 64, 50.5, true);
        WiteWulfEntity seen = wulf(level, 0.5, 64, -50.5, true);
        tick(level, 1);
        assertTrue(seen.m_213877_());
        assertEquals(2, wulves(level).size());
        // Two non-passive wulves 3 blocks apart; a count of 4 after the tick means nothing was
        // removed and nothing spawned.
        wulf(level, 0.5, 64, 20.5, false);
        wulf(level, 3.5, 64, 20.5, false);
        tick(level, 1);
        assertEquals(4, wulves(level).size());
    }

    @Test
    void wanderingWulf() {
        ServerLevel level = start(1);
        ServerPlayer player = player(level);
        WiteWulfEntity wulf = wulf(level, 0.5, 64, 8.5, true);
        tick(level, 1);
        // One tick with a passive wulf 8 blocks away along z is enough to grant the spotting
        // advancement.
        assertTrue(done(player, "spot_wandering_wulf"));
        // A wandering wulf refuses player damage: the call returns false and health stays at 120.
        assertFalse(wulf.m_6469_(level.m_269111_().m_269075_(player), 10));
        assertEquals(120, wulf.m_21223_());
        tick(level, 398);
        // The wulf moves 0.4 per tick along +x only, from its second tick on: 0.5 + 159.2 = 159.7
        // after 399 ticks, with z still 8.5.
        assertEquals(0.5 + 0.4 * 398, wulf.m_20185_(), 1e-6);
        assertEquals(8.5, wulf.m_20189_());
        // Counting the first tick, the single item appears on tick 400, and the wulf survives tick
        // 799 and is removed on tick 800.
        assertEquals(0, items(level, Items.f_42410_));
        tick(level, 1);
        assertEquals(1, items(level, Items.f_42410_));
        tick(level, 399);
        assertFalse(wulf.m_213877_());
        tick(level, 1);
        assertTrue(wulf.m_213877_());
    }

    @Test
    void wanderingRules() {
        ServerLevel level = start(1);
        // The wall at z 4 blocks the view of the wulf at z 8.5, so the advancement is not granted.
        fill(level, Blocks.f_50069_, -5, 64, 4, 5, 66, 4);
        wulf(level, 0.5, 64, 8.5, true);
        // leaves walks into the f_50050_ blocks at x 3 to 4. After 9 ticks its x is 0.5 + 0.4 * 8
        // = 3.7 and its y is still 64, and it keeps going.
        fill(level, Blocks.f_50050_, 3, 64, -32, 4, 65, -29);
        WiteWulfEntity leaves = wulf(level, 0.5, 64, -30.5, true);
        // stuck faces a 4-high f_50069_ column at x 2. It is still present after 20 ticks and
        // removed by tick 30.
        fill(level, Blocks.f_50069_, 2, 64, -52, 2, 67, -49);
        WiteWulfEntity stuck = wulf(level, 0.5, 64, -50.5, true);
        // swimmer starts at y 62 inside f_49990_ that reaches y 63, and after 30 ticks it must be
        // above 63.
        fill(level, Blocks.f_49990_, -1, 58, 29, 20, 63, 32);
        WiteWulfEntity swimmer = wulf(level, 0.5, 62, 30.5, true);
        tick(level, 1);
        assertFalse(done(player(level), "spot_wandering_wulf"));
        tick(level, 8);
        assertEquals(3.7, leaves.m_20185_(), 1e-6);
        assertEquals(64, leaves.m_20186_());
        tick(level, 11);
        assertFalse(stuck.m_213877_());
        tick(level, 10);
        assertTrue(stuck.m_213877_());
        // Thirty ticks in total give 29 steps of 0.4, so leaves was never held back.
        assertEquals(0.5 + 0.4 * 29, leaves.m_20185_(), 1e-6);
        assertTrue(swimmer.m_20186_() > 63);
    }

    @Test
    void bossFight() {
        ServerLevel level = start(1);
        ServerPlayer player = player(level);
        WiteWulfEntity wulf = wulf(level, 0.5, 64, 2.5, false);
        // From here on the boss gets alternating rolls; its first roll still returns the top
        // value.
        wulf.f_19796_ = rnd(1, 2);
        // faller starts at y 90, 100 blocks off. After 41 ticks it must satisfy m_20096_ and still
        // have 120 health.
        WiteWulfEntity faller = wulf(level, 100.5, 90, 0.5, false);
        tick(level, 1);
        // After one tick the boss targets the player and has already cut their health from 20 to
        // 14, which is 6 damage.
        assertSame(player, wulf.m_5448_());
        assertEquals(14, player.m_21223_());
        // Ticks at most 20 times until m_21254_ holds, so the hits that follow land while it does.
        for (int i = 0; i < 20 && !wulf.m_21254_(); i++) tick(level, 1);
        DamageSources sources = level.m_269111_();
        assertFalse(wulf.m_6469_(sources.m_269075_(player), 10));
        Arrow arrow = new Arrow(level, player);
        arrow.m_20334_(0, 0, 1);
        // An arrow moving at z speed 1 comes back at -1.5, its m_37282_ becomes the boss, and the
        // boss stays at 120 health.
        wulf.m_6469_(sources.m_269418_(arrow, player), 5);
        assertEquals(-1.5, arrow.m_20184_().f_82481_);
        assertSame(wulf, arrow.m_37282_());
        assertEquals(120, wulf.m_21223_());
        tick(level, 40);
        assertTrue(faller.m_20096_());
        assertEquals(120, faller.m_21223_());
    }

    @Test
    void bossBar() throws Exception {
        ServerLevel level = start(1);
        ServerPlayer far = new ServerPlayer(level);
        // far stands 40 blocks beyond the boss along z (60.5 against 20.5) and must not appear on
        // the bar.
        far.m_6034_(0.5, 64, 60.5);
        level.m_7967_(far);
        WiteWulfEntity wulf = wulf(level, 0.5, 64, 20.5, false);
        wulf.m_21153_(60);
        tick(level, 1);
        // bossEvent is private, so it is read by reflection.
        Field field = WiteWulfEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(wulf);
        assertEquals(List.of(player(level)), List.copyOf(bar.m_8324_()));
        // At 60 of 120 health the bar reads 0.5.
        assertEquals(0.5, bar.m_142717_());
    }

    @Test
    void bossDeath() {
        ServerLevel level = start(1);
        ServerPlayer player = player(level);
        WiteWulfEntity wulf = wulf(level, 0.5, 64, 10.5, false);
        // At 1 health, a single m_5706_ call from the player kills the boss.
        wulf.m_21153_(1);
        player.m_5706_(wulf);
        // Removal and the drops wait 40 ticks: nothing at tick 39, and the katana, the bandana and
        // removal at tick 40.
        tick(level, 39);
        assertFalse(wulf.m_213877_());
        assertEquals(0, items(level, ModItems.WITE_KATANA.get()));
        tick(level, 1);
        assertTrue(wulf.m_213877_());
        assertTrue(done(player, "defeat_wite_wulf"));
        assertEquals(1, items(level, ModItems.WITE_KATANA.get()));
        assertEquals(1, items(level, ModItems.RED_BANDANA.get()));
    }

    @Test
    void bossDeathCredit() {
        ServerLevel level = start(1);
        ServerPlayer player = player(level);
        WiteWulfEntity wulf = wulf(level, 0.5, 64, 10.5, false);
        player.m_5706_(wulf);
        // The killing damage has no player behind it, yet the player who attacked first still gets
        // the advancement.
        wulf.m_6469_(level.m_269111_().m_269063_(), 1000);
        tick(level, 40);
        assertTrue(wulf.m_213877_());
        assertTrue(done(player, "defeat_wite_wulf"));
    }

    @Test
    void saveAndLoad() {
        ServerLevel level = start(1);
        ServerPlayer player = player(level);
        WiteWulfEntity boss = wulf(level, 0.5, 64, 10.5, false);
        boss.m_6469_(level.m_269111_().m_269075_(player), 1000);
        WiteWulfEntity copy = ModEntityTypes.WITE_WULF.get().m_20615_(level);
        copy.m_20258_(boss.m_20240_(new CompoundTag()));
        // The player who dealt the 1000 damage survives a save and load as the KillingPlayer UUID.
        assertEquals(player.m_20148_(), copy.m_20240_(new CompoundTag()).m_128342_("KillingPlayer"));

        WiteWulfEntity wulf = wulf(level, 0.5, 64, 20.5, true);
        // The wandering wulf runs 500 ticks, is saved, and is replaced by a loaded copy while the
        // original is removed.
        tick(level, 500);
        copy = ModEntityTypes.WITE_WULF.get().m_20615_(level);
        copy.m_20258_(wulf.m_20240_(new CompoundTag()));
        wulf.m_146870_();
        level.m_7967_(copy);
        // A 2-high strip at z 20 from x 250 to 330 crosses the copy's path, and the copy walks
        // along its top at y 66.
        fill(level, Blocks.f_50069_, 250, 64, 20, 330, 65, 20);
        tick(level, 2);
        // Age carries over: 500 + 2 + 297 = 799 ticks without removal, then tick 800 removes it.
        // The one item is the original's drop from tick 400, so the copy does not drop again.
        double x = copy.m_20185_();
        tick(level, 297);
        assertEquals(x + 0.4 * 297, copy.m_20185_(), 1e-6);
        assertEquals(20.5, copy.m_20189_());
        assertEquals(66, copy.m_20186_());
        assertFalse(copy.m_213877_());
        tick(level, 1);
        assertTrue(copy.m_213877_());
        assertEquals(1, items(level, Items.f_42410_));
    }

    static StarProjectile star(WiteWulfEntity thrower, double x, double z, double dz) {
        // The star is thrown by the given wulf with direction only along z, then moved to y 65 at
        // the given x and z.
        StarProjectile star = new StarProjectile(thrower.m_9236_(), thrower, 0, 0, dz);
        star.m_6034_(x, 65, z);
        thrower.m_9236_().m_7967_(star);
        return star;
    }

    @Test
    void starProjectile() {
        ServerLevel level = start(1);
        StarProjectile star = star(wulf(level, 0.5, 64, 10.5, false), 0.5, 8.5, -1);
        // A star sent toward -z from z 8.5 reaches the player within 20 ticks, takes 6 health and
        // is removed.
        tick(level, 20);
        assertEquals(14, player(level).m_21223_());
        assertTrue(star.m_213877_());
    }

    @Test
    void starRules() {
        ServerLevel level = start(1);
        WiteWulfEntity wulf = wulf(level, 0.5, 64, 50.5, false);
        // back flies +z toward its own thrower and must not hurt it.
        StarProjectile back = star(wulf, 0.5, 45.5, 1);
        fill(level, Blocks.f_50069_, 8, 63, 42, 12, 67, 42);
        StarProjectile wall = star(wulf, 10.5, 45.5, -1);
        tick(level, 30);
        assertTrue(back.m_213877_() && wall.m_213877_());
        assertEquals(120, wulf.m_21223_());
        // wall flies -z into the wall at z 42 and is removed on the near side of it.
        assertTrue(wall.m_20189_() > 42);
    }
}
