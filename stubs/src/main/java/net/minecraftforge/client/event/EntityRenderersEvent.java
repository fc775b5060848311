// Stand-in for Forge 47.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        public RegisterLayerDefinitions(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }

        /**
         * The supplier runs at once here; Forge stores it and calls it later.
         */
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) { layers.put(layer, definition.get()); }
    }
}
