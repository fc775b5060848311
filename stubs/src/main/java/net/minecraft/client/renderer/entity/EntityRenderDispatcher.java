// Stand-in for Minecraft 1.20.1: builds the registered renderers, with the baked model layers, on first use.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
    private Map<EntityType<?>, EntityRenderer<?>> renderers;

    /**
     * This is always the identity rotation here, whereas Minecraft returns the camera's current
     * orientation.
     */
    public Quaternionf m_253208_() { return new Quaternionf(); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (renderers == null) renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(this, layers));
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
