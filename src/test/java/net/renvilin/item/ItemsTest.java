/*
 * Checks the mod's items with the mod loaded for the server: the katana's block against wulf hits
 * and falls, its Blocking and unsheathed tags, the plushie recipe unlock and its data files, and
 * the creative tab. A test first holds and uses a katana, then has a wulf hit the player. That
 * wulf is created but never added to the level, so only its position and facing decide where the
 * hit comes from.
 */
package net.renvilin.item;

import static net.renvilin.item.custom.WiteWulfKatana.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import net.renvilin.entity.ModEntityTypes;
import net.renvilin.entity.WiteWulfEntity;
import org.junit.jupiter.api.*;
import standin.Launcher;

class ItemsTest {
    @BeforeAll
    static void load() throws Exception {
        Launcher.load("net.renvilin.WiteWulfMod", Dist.DEDICATED_SERVER);
    }

    static ItemStack block(ServerPlayer p, ItemStack katana) {
        // The stack is put in the main hand before use, so the use call finds it there.
        p.m_21008_(InteractionHand.MAIN_HAND, katana);
        katana.m_41682_(p.m_284548_(), p, InteractionHand.MAIN_HAND);
        return katana;
    }

    static boolean attack(ServerPlayer p, double z, float amount) {
        WiteWulfEntity wulf = ModEntityTypes.WITE_WULF.get().m_20615_(p.m_284548_());
        // The wulf faces yaw 180 at x 0.5 and the given z; in these tests a positive z is blocked
        // and a negative z is not.
        wulf.m_7678_(0.5, 64, z, 180, 0);
        return p.m_6469_(p.m_284548_().m_269111_().m_269333_(wulf), amount);
    }

    @Test
    void witeKatana() {
        ServerPlayer p = Launcher.startServer();
        ItemStack katana = block(p, new ItemStack(ModItems.WITE_KATANA.get()));
        // A front hit of 5 is fully blocked: health stays 20, m_41773_ reads 1, the katana
        // unsheathes and the player gets no z motion.
        assertFalse(attack(p, 3.5, 5));
        assertEquals(20, p.m_21223_());
        assertEquals(1, katana.m_41773_());
        assertTrue(isUnsheathed(katana) && p.m_20184_().f_82481_ == 0);
        assertTrue(p.m_284548_().sounds.containsAll(List.of(SoundEvents.f_12514_, SoundEvents.f_12516_, SoundEvents.f_12317_)));
    }

    @Test
    void katanaBlocksOnlyFrontAttacksAndFalls() {
        ServerPlayer p = Launcher.startServer();
        ItemStack katana = block(p, new ItemStack(ModItems.WITE_KATANA.get()));
        // A hit from behind at z -2.5 lands, and so does one with no attacker; neither unsheathes
        // the katana.
        assertTrue(attack(p, -2.5, 5));
        assertTrue(p.m_6469_(p.m_284548_().m_269111_().m_269063_(), 2));
        assertFalse(isUnsheathed(katana));
        // With f_19789_ at 6, one player tick sends the player upward faster than 0.7.
        p.f_19789_ = 6;
        p.m_8119_();
        assertTrue(p.m_20184_().f_82480_ > 0.7);
        // A front hit of 12 is blocked and pushes the player toward -z. Health is 20 - 5 - 2 = 13,
        // and m_41773_ still shows one use.
        assertFalse(attack(p, 3.5, 12));
        assertTrue(p.m_20184_().f_82481_ < -0.5);
        assertEquals(13, p.m_21223_());
        assertEquals(1, katana.m_41773_());
    }

    @Test
    void katanaTagsFollowUseAndHands() {
        ServerPlayer p = Launcher.startServer();
        ServerLevel level = p.m_284548_();
        ItemStack katana = block(p, new ItemStack(ModItems.WITE_KATANA.get()));
        p.m_8119_();
        // One tick while held and in use sets Blocking.
        assertTrue(isBlocking(katana));
        attack(p, 3.5, 5);
        // After the hit and m_5810_, the next tick clears Blocking, but the katana stays
        // unsheathed.
        p.m_5810_();
        p.m_8119_();
        assertFalse(isBlocking(katana));
        assertTrue(isUnsheathed(katana));
        // Moving the katana from slot 0 to slot 5 sheathes it on the next tick.
        p.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        p.m_150109_().f_35974_.set(5, katana);
        p.m_8119_();
        assertFalse(isUnsheathed(katana));
        ItemStack dropped = new ItemStack(ModItems.WITE_KATANA.get());
        setUnsheathed(dropped, true);
        // An unsheathed stack added to the level as an item entity is sheathed at once, with no
        // tick.
        level.m_7967_(new ItemEntity(level, 0, 64, 5, dropped));
        assertFalse(isUnsheathed(dropped));
    }

    @Test
    void plushieRecipe() throws Exception {
        ServerPlayer p = Launcher.startServer();
        ServerLevel level = p.m_284548_();
        ResourceLocation plushie = ModItems.WITE_WULF_PLUSHIE.getId();
        // The recipe stays locked after the first item is picked up and unlocks only after both.
        // Each drop must be collected within 11 calls, leaving one entity.
        for (Item item : List.of(Items.f_42410_, ModItems.RED_BANDANA.get())) {
            assertFalse(p.m_8952_().m_12711_(plushie));
            level.m_7967_(new ItemEntity(level, 1, 64, 0.5, new ItemStack(item)));
            for (int i = 0; i < 11; i++) level.m_8793_(() -> true);
            assertEquals(1, level.entities.size());
        }
        assertTrue(p.m_8952_().m_12711_(plushie));
        JsonObject recipe = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/data/renvilin/recipes/wite_wulf_plushie.json"))).getAsJsonObject();
        // The recipe key must name the bandana's full id in quotes and its result must be the
        // plushie; the loot table's first entry must name the plushie too.
        assertTrue(recipe.get("key").toString().contains('"' + ModItems.RED_BANDANA.getId().toString() + '"'));
        assertEquals(plushie.toString(), recipe.getAsJsonObject("result").get("item").getAsString());
        JsonObject loot = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/data/renvilin/loot_tables/blocks/wite_wulf_plushie.json"))).getAsJsonObject();
        assertEquals(plushie.toString(), loot.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    void creativeTab() {
        CreativeModeTab tab = ModCreativeModTabs.WITE_WULF_TAB.get();
        // Contents are built first; then exactly three items in any order are expected, and
        // m_40787_ must hold the katana.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        List<Item> items = tab.m_260957_().stream().map(ItemStack::m_41720_).toList();
        assertEquals(3, items.size());
        assertTrue(items.containsAll(List.of(ModItems.WITE_KATANA.get(), ModItems.RED_BANDANA.get(), ModItems.WITE_WULF_PLUSHIE.get())));
        assertSame(ModItems.WITE_KATANA.get(), tab.m_40787_().m_41720_());
    }
}
