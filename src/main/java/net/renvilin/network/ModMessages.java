/*
 * Creates the mod's network channel and registers DashPacket on it as message 0, sent only from
 * client to server, and sendToServer forwards messages through that channel. register() must run
 * first, since INSTANCE stays null until then. Both sides must report protocol version "1" to
 * connect, because both version checks compare against that string.
 */
package net.renvilin.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.renvilin.network.packet.DashPacket;

public class ModMessages {

    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("renvilin", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        INSTANCE.registerMessage(0, DashPacket.class, DashPacket::toBytes, DashPacket::new, DashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
