// Stand-in for Minecraft 1.20.1: a posed part that emits the corners of its boxes, then its children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        f_104200_ = pose.x(); f_104201_ = pose.y(); f_104202_ = pose.z();
        f_104203_ = pose.xRot(); f_104204_ = pose.yRot(); f_104205_ = pose.zRot();
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        pose.m_85836_();
        pose.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normal = pose.m_85850_().m_252943_();
        for (float[] c : cubes) {
            // Each box yields its eight corners with zero texture coordinates and an upward
            // normal, unlike Minecraft, which emits six textured faces with their own normals.
            for (int i = 0; i < 8; i++) {
                buffer.m_252986_(matrix, (c[0] + (i & 1) * c[3]) / 16.0F, (c[1] + (i >> 1 & 1) * c[4]) / 16.0F, (c[2] + (i >> 2 & 1) * c[5]) / 16.0F)
                        .m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                        .m_7421_(0, 0).m_86008_(overlay).m_85969_(light).m_252939_(normal, 0, 1, 0).m_5752_();
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, red, green, blue, alpha);
        pose.m_85849_();
    }
}
