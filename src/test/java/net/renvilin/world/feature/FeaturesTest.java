/*
 * Places the mod's two world features into a test level and checks the blocks and entities they
 * leave, then checks that the worldgen data files link up by id. Each placement starts on the
 * surface at the chosen x and z and uses a fixed seed of 7, so its outcome repeats. The level's
 * biome check is replaced per test, letting each test choose which biome tag the feature sees.
 */
package net.renvilin.world.feature;

import static net.renvilin.world.feature.ModFeatures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;
import net.minecraftforge.api.distmarker.Dist;
import net.renvilin.entity.WiteWulfEntity;
import org.junit.jupiter.api.*;
import standin.Launcher;

class FeaturesTest {
    @BeforeAll
    static void load() throws Exception {
        Launcher.load("net.renvilin.WiteWulfMod", Dist.DEDICATED_SERVER);
    }

    static boolean place(Feature<NoneFeatureConfiguration> f, ServerLevel level, int x, int z) {
        // The origin sits at the height the level returns for WORLD_SURFACE_WG at x and z.
        BlockPos origin = new BlockPos(x, level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z), z);
        return f.m_142674_(new FeaturePlaceContext<>(new WorldGenRegion(level), RandomSource.m_216335_(7), origin, new NoneFeatureConfiguration()));
    }

    static boolean is(ServerLevel l, int x, int y, int z, Block b) {
        return l.m_8055_(new BlockPos(x, y, z)).m_60713_(b);
    }

    static ServerLevel level(Object biome) {
        ServerLevel level = Launcher.startServer().m_284548_();
        // The level answers true only for the one tag given, so level(null) matches no tag.
        level.biome = tag -> tag == biome;
        return level;
    }

    @Test
    void wulfMountain() {
        ServerLevel level = level(null);
        // The block at 4, 63, 2 is set to f_50016_ beforehand and must hold f_50069_ afterwards.
        level.m_7731_(new BlockPos(4, 63, 2), Blocks.f_50016_.m_49966_(), 3);
        assertTrue(place(WULF_MOUNTAIN.get(), level, 0, 0));
        // top is the lowest y from 63 up that holds f_50652_ in column 0, 0, and must sit 35 to 59
        // above 64.
        int top = IntStream.range(63, 320).filter(y -> is(level, 0, y, 0, Blocks.f_50652_)).findFirst().orElseThrow();
        assertTrue(top - 64 >= 35 && top - 64 <= 59);
        // y 62 keeps f_50440_, and every y from 63 up to top in column 0, 0 is f_50069_.
        assertTrue(is(level, 0, 62, 0, Blocks.f_50440_) && is(level, 4, 63, 2, Blocks.f_50069_));
        assertTrue(IntStream.range(63, top).allMatch(y -> is(level, 0, y, 0, Blocks.f_50069_)));
        // For i from 0 to 8, i / 3 - 1 and i % 3 - 1 give every x and z offset from -1 to 1, for
        // example i = 5 gives 0, 1, so the whole 3x3 cap at top is checked.
        for (int i = 0; i < 9; i++) assertTrue(is(level, i / 3 - 1, top, i % 3 - 1, Blocks.f_50652_));
        // Every f_50125_ block must lie 0 to 5 below top, and at least one must exist.
        var snow = level.blocks.entrySet().stream().filter(e -> e.getValue().m_60713_(Blocks.f_50125_))
                .mapToInt(e -> top - e.getKey().m_123342_()).summaryStatistics();
        assertTrue(snow.getCount() > 0 && snow.getMin() >= 0 && snow.getMax() <= 5);
        // The boss stands above the centre of the cap at top + 1, is not passive and must report
        // m_21532_.
        WiteWulfEntity boss = (WiteWulfEntity) level.entities.get(1);
        assertFalse(boss.isPassive());
        assertEquals(new BlockPos(0, top + 1, 0), boss.m_20183_());
        assertTrue(boss.m_21532_());
    }

    @Test
    void oneBossPer512Blocks() {
        ServerLevel level = level(null);
        // Mountains go at x 0, 400 and 600. Three entities means the one at 400, within 512 blocks
        // of the boss at 0, got none, while 600, 600 blocks from that boss, got one.
        for (int x : new int[] {0, 400, 600}) place(WULF_MOUNTAIN.get(), level, x, 0);
        assertEquals(3, level.entities.size());
    }

    @Test
    void campfireCamp() {
        ServerLevel level = level(BiomeTags.f_207611_);
        assertTrue(place(CAMPFIRE_CAMP.get(), level, 0, 0));
        // The campfire at 0, 64, 0 has f_51227_ set to false.
        assertEquals(Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, false), level.m_8055_(new BlockPos(0, 64, 0)));
        var bench = Blocks.f_50005_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X);
        // The first three benches (i < 3) lie at z -3 and the rest at z 3, each at x -1, 0 and 1,
        // all along the X axis.
        for (int i = 0; i < 6; i++) assertEquals(bench, level.m_8055_(new BlockPos(i % 3 - 1, 64, i < 3 ? -3 : 3)));
        assertEquals(8, level.blocks.size());
    }

    static void refuse(Object biome, int x, int y, int z, Block block) {
        ServerLevel level = level(biome);
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
        // A refused placement must return false and leave the block map exactly as this snapshot.
        var before = new HashMap<>(level.blocks);
        assertFalse(place(CAMPFIRE_CAMP.get(), level, 0, 0));
        assertEquals(before, level.blocks);
    }

    @Test
    void campRefusals() {
        // Tag f_207609_ also allows a camp.
        assertTrue(place(CAMPFIRE_CAMP.get(), level(BiomeTags.f_207609_), 0, 0));
        // Refused with no matching tag, with f_49999_ at 3, 64, 4, and with f_50016_ at 1, 63, 3.
        refuse(null, 0, 0, 0, Blocks.f_50069_);
        refuse(BiomeTags.f_207611_, 3, 64, 4, Blocks.f_49999_);
        refuse(BiomeTags.f_207611_, 1, 63, 3, Blocks.f_50016_);
    }

    static Map<String, JsonObject> read(Path dir) throws Exception {
        Map<String, JsonObject> files = new HashMap<>();
        try (var ls = Files.newDirectoryStream(dir)) {
            // Keys are renvilin: plus the file name with .json removed, matching the ids the other
            // files point to.
            for (Path f : ls) files.put("renvilin:" + f.getFileName().toString().replace(".json", ""), JsonParser.parseString(Files.readString(f)).getAsJsonObject());
        }
        return files;
    }

    static Set<String> all(Map<String, JsonObject> files, String key) {
        // Reads one string field from each file; repeated values collapse into one entry.
        return new HashSet<>(files.values().stream().map(j -> j.get(key).getAsString()).toList());
    }

    @Test
    void worldgenData() throws Exception {
        Path data = Path.of(FeaturesTest.class.getResource("/data/renvilin").toURI());
        var configured = read(data.resolve("worldgen/configured_feature"));
        var placed = read(data.resolve("worldgen/placed_feature"));
        var modifiers = read(data.resolve("forge/biome_modifier"));
        // Configured features must use exactly the two mod feature types. Placed features must
        // name exactly the configured files, and biome modifiers exactly the placed files.
        assertEquals(Set.of(WULF_MOUNTAIN.getId().toString(), CAMPFIRE_CAMP.getId().toString()), all(configured, "type"));
        assertEquals(configured.keySet(), all(placed, "feature"));
        assertEquals(placed.keySet(), all(modifiers, "features"));
        assertEquals(Set.of("forge:add_features"), all(modifiers, "type"));
        // campfire modifiers must use the vegetal_decoration step and every other one
        // surface_structures.
        modifiers.forEach((id, m) -> assertEquals(id.contains("campfire") ? "vegetal_decoration" : "surface_structures", m.get("step").getAsString()));
    }
}
