/*
 * Exercises the mod's client-side behaviour with the mod loaded for the client: the katana drawn
 * on a player's back, boss music driven by client ticks, entity renderers and the katana's item
 * model properties. JUnit builds a new ClientTest for each test, so the Level and LocalPlayer
 * fields are fresh each time, while the Minecraft instance in MC is shared by all tests.
 * Server-side wulves reach the client level only through received, which copies position and
 * synched data onto a new client-side wulf. render and renderBack capture output through buffers
 * and lists that the test reads afterwards.
 */
package net.renvilin.client;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.renvilin.ModSounds;
import net.renvilin.entity.ModEntityTypes;
import net.renvilin.entity.WiteWulfEntity;
import net.renvilin.entity.projectile.StarProjectile;
import net.renvilin.item.ModItems;
import net.renvilin.item.custom.WiteWulfKatana;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ClientTest {
    /**
     * Fetched once and shared by every test, so fields set on it, such as the client player, carry
     * over from one test to the next.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    private final Level level = new Level(true, Level.f_46428_);
    private final LocalPlayer player = new LocalPlayer(level);

    @BeforeAll
    static void load() throws Exception {
        Launcher.load("net.renvilin.WiteWulfMod", Dist.CLIENT);
    }

    @Test
    void katanaOnTheBack() {
        ItemStack katana = new ItemStack(ModItems.WITE_KATANA.get());
        // A sheathed katana in inventory slot 5, not held, is the one case drawn on the back.
        player.m_150109_().f_35974_.set(5, katana);
        assertEquals(List.of(katana), renderBack());
        WiteWulfKatana.setUnsheathed(katana, true);
        // Unsheathing it takes it off the back.
        assertEquals(List.of(), renderBack());
        WiteWulfKatana.setUnsheathed(katana, false);
        player.m_150109_().f_35974_.set(5, ItemStack.f_41583_);
        // Held in the main hand, even when sheathed, it is not drawn on the back.
        player.m_21008_(InteractionHand.MAIN_HAND, katana);
        assertEquals(List.of(), renderBack());
    }

    @Test
    void bossMusic() {
        ServerPlayer host = Launcher.startServer();
        ServerLevel server = host.m_284548_();
        host.f_19796_ = RandomSource.m_216335_(1676); // the wandering wulf 27 blocks away
        server.m_7654_().m_129892_().m_230957_(host.m_20203_(), "/witewulf walking");
        // The client player stands where the host stands, so distances on the client match those
        // on the server.
        player.m_6034_(host.m_20185_(), host.m_20186_(), host.m_20189_());
        player.m_6853_(true);
        MC.f_91074_ = player;
        List<SoundInstance> playing = MC.m_91106_().playing;
        // The wandering wulf from the command, once copied to the client, starts no music.
        received(server.entities.stream().filter(WiteWulfEntity.class::isInstance).findFirst().orElseThrow());
        clientTick();
        assertEquals(List.of(), playing);
        // A boss built on the server but never added there; only its copy in the client level
        // matters for the music check.
        WiteWulfEntity sent = ModEntityTypes.WITE_WULF.get().m_20615_(server);
        sent.m_7678_(8, 64, 0, 0, 0);
        WiteWulfEntity boss = received(sent);
        clientTick();
        clientTick();
        // After two ticks exactly one sound is playing, so a second tick with the boss still close
        // does not start a duplicate.
        assertEquals(1, playing.size());
        assertEquals(ModSounds.WULF_MUSIC.get().m_11660_(), playing.get(0).m_7904_());
        // Moving the client copy away stops the music on the next tick, and moving it back to 8,
        // 64, 0 starts it again.
        boss.m_6034_(25, 64, 25);
        clientTick();
        assertEquals(List.of(), playing);
        boss.m_6034_(8, 64, 0);
        clientTick();
        assertEquals(1, playing.size());
        // Removing the boss also stops the music.
        boss.m_146870_();
        clientTick();
        assertEquals(List.of(), playing);
    }

    @Test
    void rendering() throws Exception {
        List<RenderType> types = new ArrayList<>();
        player.m_6034_(10, 0, 0);
        // The idle wulf's vertices are kept as arrays so that each animated pose below can be
        // compared with Arrays.deepEquals.
        float[][] idle = render(act(null), types).toArray(float[][]::new);
        assertNotEquals(0, idle.length);
        // All of the wulf's geometry goes to a single render type built from its texture.
        assertEquals(List.of(RenderType.m_110458_(new ResourceLocation("renvilin", "textures/entity/wite_wulf.png"))), types);
        WiteWulfEntity walking = act(null);
        // Velocity alone, with no tick, must change the pose.
        walking.m_20334_(0.3, 0, 0);
        assertFalse(Arrays.deepEquals(idle, render(walking, types).toArray(float[][]::new)), "walking");
        // Each private action is invoked by reflection against the shared player, and each must
        // leave the model in a pose other than idle.
        for (String action : List.of("doDashAttack", "doBlock", "doDoubleJumpProjectile")) {
            assertFalse(Arrays.deepEquals(idle, render(act(action), types).toArray(float[][]::new)), action);
        }
        StarProjectile star = ModEntityTypes.STAR_PROJECTILE.get().m_20615_(level);
        // The tick count is set to 0, 2, 4 and 6. The fifth float of every vertex must span one
        // third, starting at row frame % 3. Frame 1 (tick 2) gives 1/3 to 2/3, and frame 3 (tick
        // 6) wraps back to 0 to 1/3.
        for (int frame = 0; frame < 4; frame++) {
            star.f_19797_ = frame * 2;
            List<float[]> quad = render(star, types);
            DoubleSummaryStatistics v = quad.stream().mapToDouble(x -> x[4]).summaryStatistics();
            // The star draws as a single quad of four vertices.
            assertEquals(4, quad.size());
            assertEquals(frame % 3 / 3.0, v.getMin(), 1e-6);
            assertEquals((frame % 3 + 1) / 3.0, v.getMax(), 1e-6);
        }
    }

    @Test
    void katanaModelFollowsStack() {
        ItemStack katana = new ItemStack(ModItems.WITE_KATANA.get());
        // Properties are read in the order unsheathed, blocking; a new katana gives 0 and 0.
        assertEquals(List.of(0f, 0f), katanaProperties(katana));
        WiteWulfKatana.setUnsheathed(katana, true);
        assertEquals(List.of(1f, 0f), katanaProperties(katana));
        // Setting the Blocking key to true turns the second property to 1.
        katana.m_41784_().m_128379_("Blocking", true);
        assertEquals(List.of(1f, 1f), katanaProperties(katana));
    }

    private List<Float> katanaProperties(ItemStack stack) {
        // Each property is looked up by name in the renvilin namespace and evaluated with null for
        // the other two object arguments and 0, so it can depend only on the stack.
        return List.of("unsheathed", "blocking").stream().map(name -> ItemProperties
                .m_117829_(ModItems.WITE_KATANA.get(), new ResourceLocation("renvilin", name)).m_141951_(stack, null, null, 0)).toList();
    }

    private List<ItemStack> renderBack() {
        List<ItemStack> rendered = MC.m_91291_().rendered;
        // The renderer's record is cleared first so that only items drawn by this one post are
        // returned; the list returned is that live record.
        rendered.clear();
        // Every buffer request gets a fresh builder, so nothing drawn here is read back; only the
        // item record matters.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, 0.5F, new PoseStack(), type -> new BufferBuilder(256), 15728880));
        return rendered;
    }

    private static void clientTick() {
        // Posts only the END phase of a client tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // A client's copy of a server's wulf: its type, position and synched data
    private WiteWulfEntity received(Entity sent) {
        WiteWulfEntity wulf = ModEntityTypes.WITE_WULF.get().m_20615_(level);
        // Rotation is not copied; both angles are set to zero.
        wulf.m_7678_(sent.m_20185_(), sent.m_20186_(), sent.m_20189_(), 0, 0);
        List<SynchedEntityData.DataValue<?>> data = sent.m_20088_().m_252804_();
        // A null result leaves the copy with its own default data.
        if (data != null) wulf.m_20088_().m_135356_(data);
        level.m_7967_(wulf);
        return wulf;
    }

    private WiteWulfEntity act(String action) throws Exception {
        WiteWulfEntity wulf = ModEntityTypes.WITE_WULF.get().m_20615_(level);
        if (action != null) {
            // Actions are private methods taking a Player, so they are looked up by exact
            // signature and made accessible; a missing one fails the test with the reflection
            // exception.
            Method method = WiteWulfEntity.class.getDeclaredMethod(action, Player.class);
            method.setAccessible(true);
            method.invoke(wulf, player);
        }
        return wulf;
    }

    private static <T extends Entity> List<float[]> render(T entity, List<RenderType> types) {
        BufferBuilder buffer = new BufferBuilder(256);
        // Cleared on every call, so after rendering it holds only the render types this entity
        // requested, one entry per request.
        types.clear();
        // The same buffer is handed back for every render type, so the vertices from all types end
        // up in one list.
        MC.m_91290_().m_114382_(entity).m_7392_(entity, 0, 0, new PoseStack(), type -> {
            types.add(type);
            return buffer;
        }, 15728880);
        return buffer.vertices;
    }
}
