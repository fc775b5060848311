/*
 * Renders the wite wulf mob using its own model and one fixed texture.
 */
package net.renvilin.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.renvilin.client.renderer.model.WiteWulfModel;
import net.renvilin.entity.WiteWulfEntity;

public class WiteWulfRenderer extends MobRenderer<WiteWulfEntity, WiteWulfModel<WiteWulfEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("renvilin", "textures/entity/wite_wulf.png");

    public WiteWulfRenderer(EntityRendererProvider.Context context) {
        // The model is built from the part baked for its layer location, and 0.8 is the shadow
        // radius passed to the mob renderer.
        super(context, new WiteWulfModel<>(context.m_174023_(WiteWulfModel.LAYER_LOCATION)), 0.8f);
    }

    @Override
    public ResourceLocation m_5478_(WiteWulfEntity entity) {
        // Every entity gets the same texture, whatever its state.
        return TEXTURE;
    }
}
