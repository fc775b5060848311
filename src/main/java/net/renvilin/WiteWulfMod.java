/*
 * Mod entry point: the constructor attaches the content registers and setup listeners to the mod
 * bus and puts the instance on the Forge bus. Server-side handlers spawn wandering Wite Wulfs near
 * overworld players, register commands, reset dropped katanas, grant an advancement for killing a
 * non-passive wulf and let a katana in use block hits. Client-only nested classes register
 * renderers and katana model properties, draw a sheathed katana on the player and trigger the
 * bandana dash.
 */
package net.renvilin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.renvilin.block.ModBlocks;
import net.renvilin.client.renderer.StarProjectileRenderer;
import net.renvilin.client.renderer.WiteWulfRenderer;
import net.renvilin.client.renderer.model.WiteWulfModel;
import net.renvilin.client.sound.WiteWulfMusicController;
import net.renvilin.entity.ModEntityTypes;
import net.renvilin.entity.WiteWulfEntity;
import net.renvilin.item.ModCreativeModTabs;
import net.renvilin.item.ModItems;
import net.renvilin.item.custom.RedBandanaItem;
import net.renvilin.item.custom.WiteWulfKatana;
import net.renvilin.network.ModMessages;
import net.renvilin.network.packet.DashPacket;
import net.renvilin.world.feature.ModFeatures;

import org.slf4j.Logger;

@Mod(WiteWulfMod.MOD_ID)
public class WiteWulfMod {

    public static final String MOD_ID = "renvilin";

    private static final Logger LOGGER = LogUtils.getLogger();

    public WiteWulfMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        ModCreativeModTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModFeatures.register(modEventBus);
        ModSounds.register(modEventBus);
        ModBlocks.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerAttributes);

        // Without this, none of the instance's @SubscribeEvent methods, such as onServerTick or
        // onLivingAttack, would be called.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs the message registration on the main thread after the parallel setup
        // stage.
        event.enqueueWork(() -> {
            ModMessages.register();
        });
    }

    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // A living entity type needs its attributes supplied here before it can be spawned.
        event.put(ModEntityTypes.WITE_WULF.get(), WiteWulfEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The event fires at both START and END of each tick; keeping only END runs the spawner
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer() == null) return;
        // Spawn passive wandering Wite Wulfs near players in the overworld (server-side)
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (player.m_9236_().m_46472_() != Level.f_46428_) continue;
            ServerLevel level = (ServerLevel) player.m_9236_();
            // Skip players that already have a passive wandering Wite Wulf within 48 blocks (search within 64 blocks)
            List<WiteWulfEntity> existing = level.m_45976_(WiteWulfEntity.class, player.m_20191_().m_82400_(64.0));
            List<WiteWulfEntity> passiveInRange = existing.stream().filter(w -> w.isPassive() && w.m_20270_(player) < 48.0D).toList();
            if (!passiveInRange.isEmpty()) continue;
            // If there are existing wandering wulves >1, remove extra ones
            List<WiteWulfEntity> wandering = existing.stream().filter(WiteWulfEntity::isPassive).toList();
            if (wandering.size() > 1) {
                // keep only the first one found
                for (int i = 1; i < wandering.size(); i++) wandering.get(i).m_146870_();
            }

            // Don't spawn while the player can see an existing wulf
            if (existing.stream().anyMatch(w -> !w.m_213877_() && player.m_142582_(w))) continue;
            // 1/8000 chance per tick to spawn
            if (player.m_217043_().m_188503_(8000) != 0) continue;
            // At 20 ticks per second, the 1-in-8000 roll averages one spawn per player about every
            // 400 seconds.
            BlockPos pos = player.m_20183_();
            int dx = player.m_217043_().m_188503_(48) + 40; // 40-87 blocks away on each axis
            int dz = player.m_217043_().m_188503_(48) + 40;
            // The signs flip independently, so the spot can fall in any of the four diagonal
            // quadrants, at least about 57 blocks away horizontally (40 on both axes).
            if (player.m_217043_().m_188499_()) dx = -dx;
            if (player.m_217043_().m_188499_()) dz = -dz;
            BlockPos spawnPos = pos.m_7918_(dx, 0, dz);
            spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);
            // Move up one block if the surface is water
            if (level.m_6425_(spawnPos).m_205070_(FluidTags.f_13131_)) {
                spawnPos = spawnPos.m_7494_();
            }
            WiteWulfEntity wulf = ModEntityTypes.WITE_WULF.get().m_20615_(level);
            if (wulf != null) {
                // Centres the wulf on the block with a random rotation; the next line draws a
                // second, independent random value for another rotation.
                wulf.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_217043_().m_188501_() * 360.0F, 0);
                wulf.m_146922_(player.m_217043_().m_188501_() * 360.0F);
                wulf.setPassive(true);
                // Passive is set before the entity is added, so it enters the level already as a
                // wandering wulf.
                level.m_7967_(wulf);
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
    }

    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity item) {
            if (item.m_32055_().m_41720_() instanceof WiteWulfKatana) {
                // A katana entering the world as an item entity gets Unsheathed written false, so
                // a dropped drawn blade shows as sheathed through the client model property.
                item.m_32055_().m_41784_().m_128379_("Unsheathed", false);
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Only non-passive wulves count, and the entity from the source's m_7639_ must be a
        // ServerPlayer.
        if (event.getEntity() instanceof WiteWulfEntity wulf && !wulf.isPassive()) {
            Entity killer = event.getSource().m_7639_();
            if (killer instanceof ServerPlayer serverPlayer) {
                // A null lookup for renvilin:defeat_wite_wulf skips the award instead of failing.
                Advancement adv = event.getEntity().m_9236_().m_7654_().m_129889_().m_136041_(new ResourceLocation("renvilin", "defeat_wite_wulf"));
                if (adv != null) {
                    serverPlayer.m_8960_().m_135988_(adv, "defeat_wulf");
                }
            }
        }
    }

    @SubscribeEvent
    public void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (event.getStack().m_41720_() instanceof RedBandanaItem) {
            // Runs on every pickup of a red bandana and passes the wite_wulf_plushie id to the
            // player's m_7902_.
            event.getEntity().m_7902_(new ResourceLocation[]{new ResourceLocation("renvilin", "wite_wulf_plushie")});
        }
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Damage of type f_268722_ returns before any katana check, so it is never cancelled
            // here.
            if (event.getSource().m_276093_(DamageTypes.f_268722_)) {
                return;
            }
            ItemStack blockingStack = player.m_21211_();
            
            // Everything below applies only while m_6117_ is true and the stack from m_21211_ is a
            // katana; otherwise the attack proceeds normally.
            if (blockingStack.m_41720_() instanceof WiteWulfKatana && player.m_6117_()) {
                boolean isFallDamage = event.getSource().m_276093_(DamageTypes.f_268671_);
                
                // Fall damage is absorbed whatever the facing: the blade is drawn, vertical
                // velocity is set to 0.8 with horizontal speed kept, and the damage is cancelled.
                if (isFallDamage) {
                    WiteWulfKatana.setUnsheathed(blockingStack, true);
                    
                    player.m_20334_(player.m_20184_().f_82479_, 0.8, player.m_20184_().f_82481_);
                    player.f_19812_ = true;
                    
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12514_, SoundSource.PLAYERS, 1.0f, 0.8f);
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6f, 1.2f);
                    
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123766_,
                            player.m_20185_() + player.m_20154_().f_82479_ * 1.2,
                            player.m_20186_() + 1.0,
                            player.m_20189_() + player.m_20154_().f_82481_ * 1.2,
                            1, 0, 0, 0, 0);
                    }
                    
                    event.setCanceled(true);
                    return;
                }
                
                Entity directEntity = event.getSource().m_7640_();
                if (directEntity != null) {
                    // The unit vector toward the direct attacker is dotted with the look vector,
                    // and a value below zero means the attacker is more than 90 degrees off.
                    // Looking along +x with the attacker at -x gives -1, so the hit lands. A
                    // source with no direct entity skips this check and is always blocked.
                    Vec3 toSource = directEntity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    double dot = player.m_20154_().m_82526_(toSource);
                    if (dot < 0) {
                        return;
                    }
                }
                
                // The draw sound plays only when the blade changes from sheathed to unsheathed,
                // not on every blocked hit.
                boolean wasUnsheathed = WiteWulfKatana.isUnsheathed(blockingStack);
                WiteWulfKatana.setUnsheathed(blockingStack, true);
                
                if (!wasUnsheathed) {
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12514_, SoundSource.PLAYERS, 1.0f, 0.8f);
                }
                
                // Calls m_41622_ with 1 and a callback using the hand from m_7655_.
                blockingStack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
                
                player.m_5810_();
                
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12516_, SoundSource.PLAYERS, 0.8f, 1.0f);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.1f);
                
                // Only hits above 10 damage with a direct attacker call m_147240_ with 0.6 and the
                // x/z offset to the attacker; an 8-damage hit does not.
                if (event.getAmount() > 10.0f && directEntity != null) {
                    player.m_147240_(0.6, directEntity.m_20185_() - player.m_20185_(), directEntity.m_20189_() - player.m_20189_());
                }
                
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123766_,
                        player.m_20185_() + player.m_20154_().f_82479_ * 1.2,
                        player.m_20186_() + 1.0,
                        player.m_20189_() + player.m_20154_().f_82481_ * 1.2,
                        1, 0, 0, 0, 0);
                }
                
                // Cancelling stops the attack, so a blocked hit deals no damage.
                event.setCanceled(true);
            }
        }
    }

    @Mod.EventBusSubscriber(modid = WiteWulfMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            EntityRenderers.m_174036_(ModEntityTypes.STAR_PROJECTILE.get(), StarProjectileRenderer::new);
            EntityRenderers.m_174036_(ModEntityTypes.WITE_WULF.get(), WiteWulfRenderer::new);
            // Defers the item-property setup to the main thread; each property maps a katana flag
            // to 1.0 or 0.0 for the unsheathed and blocking model overrides.
            event.enqueueWork(() -> {
                ItemProperties.register(ModItems.WITE_KATANA.get(),
                    new ResourceLocation(MOD_ID, "unsheathed"), (stack, level, entity, seed) ->
                        WiteWulfKatana.isUnsheathed(stack) ? 1.0f : 0.0f);
                ItemProperties.register(ModItems.WITE_KATANA.get(),
                    new ResourceLocation(MOD_ID, "blocking"), (stack, level, entity, seed) ->
                        WiteWulfKatana.isBlocking(stack) ? 1.0f : 0.0f);
            });
        }
        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(WiteWulfModel.LAYER_LOCATION, WiteWulfModel::createBodyLayer);
        }
    }

    @Mod.EventBusSubscriber(modid = WiteWulfMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * Static state for the local player kept across client ticks: ticks since leaving the
         * ground, and a countdown after leaving water.
         */
        private static int airborneTicks = 0;
        private static int waterExitTicks = 0;

        @SubscribeEvent
        public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
            Player player = event.getEntity();
            // Draws only the first sheathed katana in the list that is not the same stack object
            // as either held stack; the break stops after one.
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (stack.m_41720_() instanceof WiteWulfKatana) {
                    if (stack == player.m_21205_() || stack == player.m_21206_()) continue;
                    if (WiteWulfKatana.isUnsheathed(stack)) continue;
                    
                    PoseStack poseStack = event.getPoseStack();
                    // The push is paired with the pop below, so these transforms do not carry into
                    // later rendering.
                    poseStack.m_85836_();
                    
                    // Body rotation is interpolated by the partial tick, so the blade follows the
                    // body smoothly between ticks.
                    float bodyRot = Mth.m_14189_(event.getPartialTick(), player.f_20884_, player.f_20883_);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
                    poseStack.m_85837_(-0.27D, 0.55D, -0.10D);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
                    poseStack.m_85841_(0.8F, 0.8F, 0.8F);
                    
                    Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.NONE, event.getPackedLight(), OverlayTexture.f_118083_, poseStack, event.getMultiBufferSource(), player.m_9236_(), 0);
                    poseStack.m_85849_();
                    break;
                }
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            WiteWulfMusicController.tick();
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                boolean grounded = mc.f_91074_.m_20096_();
                if (grounded) {
                    airborneTicks = 0;
                } else {
                    airborneTicks++;
                }
                if (mc.f_91074_.m_20069_()) {
                    // Being in water resets a 15-tick grace (0.75 seconds at 20 ticks per second)
                    // that counts down only after the player leaves the water.
                    waterExitTicks = 15;
                } else if (waterExitTicks > 0) {
                    waterExitTicks--;
                }
                boolean jumpDown = mc.f_91066_.f_92089_.m_90859_();
                // A dash needs jump pressed after more than 4 airborne ticks, an expired water
                // grace, the bandana equipped and a false m_41519_ check on the bandana item.
                if (jumpDown && !grounded && airborneTicks > 4 && waterExitTicks == 0 && RedBandanaItem.isEquipped(mc.f_91074_) && !mc.f_91074_.m_36335_().m_41519_(ModItems.RED_BANDANA.get()) && (!mc.f_91074_.m_20069_() || mc.f_91074_.m_6047_())) {
                    // The server is notified through DashPacket while the jump is also applied
                    // locally at once, with m_6047_ passed as the second argument.
                    ModMessages.sendToServer(new DashPacket());
                    RedBandanaItem.performDoubleJump(mc.f_91074_, mc.f_91074_.m_6047_());
                }
            }
        }
    }
}
