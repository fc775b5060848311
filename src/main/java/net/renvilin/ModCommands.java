/*
 * Registers a /witewulf command with two player-only subcommands: walking spawns a passive Wite
 * Wulf a short distance from the caller, and locate reports the nearest Wite Wulf in a 512-block
 * box with its position, distance and health. Both handlers share the same player check and return
 * 1 on success and 0 on failure as the Brigadier command result.
 */
package net.renvilin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.renvilin.entity.ModEntityTypes;
import net.renvilin.entity.WiteWulfEntity;

public class ModCommands {
    /**
     * Both subcommands carry the same requires predicate with argument 2, so a source failing it
     * can neither see nor run them; the bare witewulf literal has no executes of its own.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("witewulf")
                .then(Commands.m_82127_("walking")
                    .requires(s -> s.m_6761_(2))
                    .executes(ModCommands::spawnWalkingWulf))
                .then(Commands.m_82127_("locate")
                    .requires(s -> s.m_6761_(2))
                    .executes(ModCommands::locateNearest))
        );
    }

    private static int spawnWalkingWulf(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        // Sources whose entity is not a ServerPlayer get an error and result 0 before any world
        // access.
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("Only players can use this command."));
            return 0;
        }

        ServerLevel level = player.m_284548_();
        BlockPos pos = player.m_20183_();
        // Each offset is 4 to 27 blocks and then gets a random sign, so 10 and 22 may become -10
        // and 22; the wulf is always at least 4 blocks off on both axes.
        int dx = player.m_217043_().m_188503_(24) + 4;
        int dz = player.m_217043_().m_188503_(24) + 4;
        if (player.m_217043_().m_188499_()) dx = -dx;
        if (player.m_217043_().m_188499_()) dz = -dz;
        BlockPos spawnPos = pos.m_7918_(dx, 0, dz);
        // Only x and z come from the offset; y is replaced by the heightmap surface ignoring
        // leaves, so the wulf stands on the ground rather than at the player's height.
        spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);

        WiteWulfEntity wulf = ModEntityTypes.WITE_WULF.get().m_20615_(level);
        if (wulf != null) {
            wulf.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
            wulf.setPassive(true);
            // Rotation is set to the player's value plus 180 degrees.
            wulf.m_146922_(player.m_146908_() + 180);
            level.m_7967_(wulf);
            source.m_288197_(() -> Component.m_237113_("Summoned a wandering Wite Wulf."), true);
        } else {
            source.m_81352_(Component.m_237113_("Failed to spawn Wite Wulf."));
            return 0;
        }
        return 1;
    }

    private static int locateNearest(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("Only players can use this command."));
            return 0;
        }

        ServerLevel level = player.m_284548_();
        // The box grows by 512 on every side, so a wulf in a corner can be up to about 887 blocks
        // away (512 times the square root of 3).
        List<WiteWulfEntity> wulves = level.m_45976_(WiteWulfEntity.class, player.m_20191_().m_82400_(512));
        
        if (wulves.isEmpty()) {
            source.m_81352_(Component.m_237113_("No Wite Wulves found within 512 blocks."));
            return 0;
        } else {
            WiteWulfEntity nearest = wulves.stream()
                .min(Comparator.comparingDouble(e -> e.m_20280_(player)))
                .orElse(null);
            if (nearest != null) {
                BlockPos wulfPos = nearest.m_20183_();
                double dist = Math.sqrt(nearest.m_20280_(player));
                // Any wulf that is not passive is labelled boss.
                String type = nearest.isPassive() ? "wandering" : "boss";
                source.m_288197_(() -> Component.m_237113_("Nearest " + type + " Wite Wulf at " + 
                    wulfPos.m_123341_() + ", " + wulfPos.m_123342_() + ", " + wulfPos.m_123343_() + 
                    " (" + String.format("%.0f", dist) + " blocks away)"), true);
                source.m_288197_(() -> Component.m_237113_("Health: " + String.format("%.0f", nearest.m_21223_()) + "/" + String.format("%.0f", nearest.m_21233_())), false);
            }
        }
        return 1;
    }
}
