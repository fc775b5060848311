/*
 * Draws a star projectile as one textured square that spins over time and cycles through three
 * animation frames stacked vertically in a single texture. The render method builds a time value
 * from the projectile's tick count plus the partial tick, and uses it for both the spin angle and
 * the frame choice. It then passes the four corners through the vertex helper, which writes the
 * same color, overlay, light and normal data for each.
 */
package net.renvilin.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.renvilin.entity.projectile.StarProjectile;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class StarProjectileRenderer extends EntityRenderer<StarProjectile> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("renvilin", "textures/item/star_projectile.png");
    /**
     * Half the side of the square, so the quad spans 0.7 units on each axis.
     */
    private static final float HALF_SIZE = 0.35f;
    private static final int FRAME_COUNT = 3;
    /**
     * Ticks each frame stays on screen; with three frames, a full cycle takes six ticks.
     */
    private static final int FRAMETIME = 2;

    public StarProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(StarProjectile projectile, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(this.f_114476_.m_253208_());
        // Adding partialTick gives a value that moves smoothly between ticks, so the spin and
        // frame changes don't jump once per tick.
        float time = projectile.f_19797_ + partialTick;
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 20f));
        poseStack.m_85841_(1f, -1f, 1f);

        // pick the current frame from the vertically stacked texture strip
        int frame = ((int)(time / FRAMETIME)) % FRAME_COUNT;
        // For example, time 7.5 gives 7.5 / 2 = 3.75, which truncates to 3, and 3 % 3 = 0, so v
        // runs from 0 to 1/3: the top third of the strip.
        float vTop = frame / (float) FRAME_COUNT;
        float vBottom = (frame + 1) / (float) FRAME_COUNT;

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        VertexConsumer vertices = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // The corners go around the square in order; the negative-y edge takes vBottom, and u runs
        // from 0 on the left to 1 on the right.
        vertex(vertices, matrix, normal, packedLight, -HALF_SIZE, -HALF_SIZE, 0f, 0f, vBottom);
        vertex(vertices, matrix, normal, packedLight,  HALF_SIZE, -HALF_SIZE, 0f, 1f, vBottom);
        vertex(vertices, matrix, normal, packedLight,  HALF_SIZE,  HALF_SIZE, 0f, 1f, vTop);
        vertex(vertices, matrix, normal, packedLight, -HALF_SIZE,  HALF_SIZE, 0f, 0f, vTop);

        poseStack.m_85849_();
        super.m_7392_(projectile, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Writes one corner in opaque white, so the texture colors show unchanged, with a fixed
     * overlay value, the given light, and an upward normal passed through the pose's normal
     * matrix.
     */
    private static void vertex(VertexConsumer vertices, Matrix4f matrix, Matrix3f normal,
                               int packedLight, float x, float y, float z, float u, float v) {
        vertices.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normal, 0f, 1f, 0f)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(StarProjectile projectile) {
        return TEXTURE;
    }
}
