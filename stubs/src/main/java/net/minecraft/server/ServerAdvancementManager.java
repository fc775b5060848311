// Stand-in for Minecraft 1.20.1: knows the advancements whose data files are on the classpath.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public Advancement m_136041_(ResourceLocation id) {
        // Reads and parses the data file on every call here, while Minecraft looks up advancements
        // it has already loaded.
        InputStream in = getClass().getResourceAsStream("/data/" + id.namespace() + "/advancements/" + id.path() + ".json");
        if (in == null) return null;
        return new Advancement(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("criteria").keySet());
    }
}
