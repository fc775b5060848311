/*
 * Defines a block-based model for a wulf-type entity and drives its pose each frame.
 * createBodyLayer builds a part tree whose root holds only the torso, with head, tail, arms, legs,
 * bandana and fluff hung beneath it. The constructor looks up the animated parts by the same
 * string names. m_6973_ first restores base angles, then applies a walk cycle, then dash, block
 * and star-throw overrides in that fixed order. m_7695_ draws the whole tree by rendering the
 * torso alone.
 */
package net.renvilin.client.renderer.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.renvilin.entity.WiteWulfEntity;

/**
 * Accepts any Entity, but the dash, block and star-throw poses only switch on for a
 * WiteWulfEntity; any other type gets only the walk, head and tail motion.
 */
public class WiteWulfModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs namespace renvilin and path wite_wulf with the layer name main; whatever registers or
	 * bakes createBodyLayer has to use this same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("renvilin", "wite_wulf"), "main");
	/**
	 * Handles to the only parts m_6973_ poses; they are filled once by the constructor and then
	 * mutated on every m_6973_ call.
	 */
	private final ModelPart torso;
	private final ModelPart head;
	private final ModelPart tail;
	private final ModelPart rightArm;
	private final ModelPart leftArm;
	private final ModelPart rightLeg;
	private final ModelPart leftLeg;

	/**
	 * Head, tail, arms and legs are children of torso in createBodyLayer, not of the root, so they
	 * are looked up through torso; each string must match a name used there, or the lookup fails
	 * when the model is built.
	 */
	public WiteWulfModel(ModelPart root) {
		this.torso = root.m_171324_("torso");
		this.head = this.torso.m_171324_("head");
		this.tail = this.torso.m_171324_("tail");
		this.rightArm = this.torso.m_171324_("right_arm");
		this.leftArm = this.torso.m_171324_("left_arm");
		this.rightLeg = this.torso.m_171324_("right_leg");
		this.leftLeg = this.torso.m_171324_("left_leg");
	}

	/**
	 * Most groups are added with an empty cube list and a pivot, and their geometry sits in
	 * rotated children, so turning a group in m_6973_ swings its boxes about that pivot. The
	 * fluff, bandana and foot parts are not held as fields and are never posed directly.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Torso is the only child of the root, so every later part hangs below it and moves with
		// any torso rotation.
		PartDefinition torso = partdefinition.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 9.5F, -1.5F));
		torso.m_171599_("torso_r1", CubeListBuilder.m_171558_().m_171514_(22, 14).m_171488_(-6.0F, -9.0F, -1.0F, 6.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, 4.0F, 0.0F, 0.048F, 0.0F, 0.0F));
		PartDefinition chestFluff = torso.m_171599_("chest_fluff", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 6.75F, -1.5F));
		chestFluff.m_171599_("fluffbottom_r1", CubeListBuilder.m_171558_().m_171514_(12, 38).m_171488_(-4.0F, -6.0F, -5.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.025F, 1.25F, 3.5F, -0.2182F, 0.0F, 0.0F));
		chestFluff.m_171599_("flufftop_r1", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.0F, -6.0F, -5.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, -0.5F, -0.829F, 0.0F, 0.0F));
		// The head cube sits 5.25 above the torso pivot, so head yaw and pitch turn the ears,
		// cheek fluff and hair fluff added beneath it.
		PartDefinition head = torso.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -7.0F, -3.25F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -5.25F, 0.0F));
		PartDefinition bigCheekFluffRight = head.m_171599_("bigcheekfluff_right", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 0.0F, -3.25F));
		bigCheekFluffRight.m_171599_("base_r1", CubeListBuilder.m_171558_().m_171514_(44, 58).m_171488_(-8.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -4.75F, 0.5F, -0.1128F, 0.2368F, -0.4498F));
		bigCheekFluffRight.m_171599_("base_r2", CubeListBuilder.m_171558_().m_171514_(12, 35).m_171488_(-7.0F, -3.0F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -0.25F, 0.5F, -0.1128F, 0.2368F, -0.4498F));
		bigCheekFluffRight.m_171599_("base_r3", CubeListBuilder.m_171558_().m_171514_(54, 21).m_171488_(-8.0F, -4.0F, -1.0F, 2.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.2618F, 0.0F));
		bigCheekFluffRight.m_171599_("base_r4", CubeListBuilder.m_171558_().m_171514_(24, 40).m_171488_(-9.0F, -3.0F, 0.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.15F, -0.75F, 0.0F, 0.2618F, 0.0F));
		PartDefinition bigCheekFluffLeft = head.m_171599_("bigcheekfluff_left", CubeListBuilder.m_171558_(), PartPose.m_171423_(11.25F, 0.0F, -0.25F, 0.0F, -0.4363F, 0.0F));
		bigCheekFluffLeft.m_171599_("base_r5", CubeListBuilder.m_171558_().m_171514_(52, 59).m_171488_(-1.9971F, -5.6252F, 1.3294F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.5F, 0.0F, 0.5F, 0.1128F, 0.2368F, 0.4498F));
		bigCheekFluffLeft.m_171599_("base_r6", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(0.6933F, -1.0F, 1.3294F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, 0.0F, 0.5F, 0.1128F, 0.2368F, 0.4498F));
		bigCheekFluffLeft.m_171599_("base_r7", CubeListBuilder.m_171558_().m_171514_(24, 55).m_171488_(-8.0F, -4.0F, -1.0F, 2.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.2618F, 0.0F));
		bigCheekFluffLeft.m_171599_("base_r8", CubeListBuilder.m_171558_().m_171514_(36, 47).m_171488_(-9.0F, -3.15F, 0.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 0.0F, -0.75F, 0.0F, 0.2618F, 0.0F));
		PartDefinition hairFluff = head.m_171599_("hairfluff", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.0F, -0.75F, -3.75F));
		hairFluff.m_171599_("base_r9", CubeListBuilder.m_171558_().m_171514_(12, 58).m_171488_(-5.0F, -7.0F, -5.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.025F, 1.0F, 3.25F, -0.2182F, 0.0F, 0.0F));
		hairFluff.m_171599_("base_r10", CubeListBuilder.m_171558_().m_171514_(34, 55).m_171488_(-5.0F, -7.0F, -5.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.829F, 0.0F, 0.0F));
		head.m_171599_("ear_left", CubeListBuilder.m_171558_().m_171514_(12, 40).m_171488_(-1.0F, -9.0F, -3.0F, 4.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(56, 48).m_171488_(0.5F, -10.0F, -3.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(44, 46).m_171488_(-0.5F, -6.0F, -2.5F, 4.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(40, 13).m_171488_(-1.5F, -8.0F, -3.5F, 4.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -3.0F, 2.25F));
		head.m_171599_("ear_right", CubeListBuilder.m_171558_().m_171514_(32, 37).m_171488_(-3.0F, -9.0F, -3.0F, 4.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(56, 44).m_171488_(-2.5F, -10.0F, -3.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(0, 45).m_171488_(-3.5F, -6.0F, -2.5F, 4.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(0, 35).m_171488_(-2.5F, -8.0F, -3.5F, 4.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, -3.0F, 2.25F));
		// Three tail segments and the tailfur02 group share this pivot, so the single yaw set on
		// tail in m_6973_ swings them together.
		PartDefinition tail = torso.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 3.225F, 2.1F));
		tail.m_171599_("tail_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-6.0F, -6.0F, -1.0F, 6.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.25F, -1.5F, -0.432F, 0.0F, 0.0F));
		tail.m_171599_("tail_r2", CubeListBuilder.m_171558_().m_171514_(40, 23).m_171488_(-5.0F, -5.0F, 0.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.55F, 9.425F, 3.375F, -0.3883F, 0.0F, 0.0F));
		tail.m_171599_("tail_r3", CubeListBuilder.m_171558_().m_171514_(0, 25).m_171488_(-5.0F, -6.0F, -1.0F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.5F, 0.0F, -0.9119F, 0.0F, 0.0F));
		PartDefinition tailFur = tail.m_171599_("tailfur02", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.425F, -1.3F));
		tailFur.m_171599_("tailfur02_r1", CubeListBuilder.m_171558_().m_171514_(56, 36).m_171488_(-4.0F, -6.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.2313F, 0.0F, 0.0F));
		tailFur.m_171599_("tailfur01_r1", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-4.0F, -6.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.35F, 0.2F, -0.5629F, 0.0F, 0.0F));
		// The third rotation value 0.0698 here is the same one m_6973_ writes back to
		// rightArm.f_104205_ each frame; the forearm group beneath follows the upper arm.
		PartDefinition rightArm = torso.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.225F, -2.925F, 0.45F, 0.0F, 0.0F, 0.0698F));
		rightArm.m_171599_("upper_r1", CubeListBuilder.m_171558_().m_171514_(24, 47).m_171488_(-3.0F, -9.0F, -1.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0045F, 7.1975F, 0.0F, 0.048F, 0.0F, 0.0F));
		PartDefinition rightLower = rightArm.m_171599_("lower", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.7455F, 3.0475F, 0.7F));
		rightLower.m_171599_("lower_r1", CubeListBuilder.m_171558_().m_171514_(12, 50).m_171488_(-3.0F, -9.0F, -1.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.75F, 9.0F, -1.0F, -0.0087F, 0.0F, 0.0F));
		PartDefinition leftArm = torso.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.075F, -2.775F, 0.55F, 0.0F, 0.0F, -0.0698F));
		leftArm.m_171599_("upper_r2", CubeListBuilder.m_171558_().m_171514_(0, 54).m_171488_(-3.0F, -9.0F, -1.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0056F, 7.1573F, 0.0F, 0.048F, 0.0F, 0.0F));
		PartDefinition leftLower = leftArm.m_171599_("lower2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.7556F, 3.0073F, 0.7F));
		leftLower.m_171599_("lower_r2", CubeListBuilder.m_171558_().m_171514_(52, 13).m_171488_(-3.0F, -9.0F, -1.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 9.0F, -1.0F, -0.0087F, 0.0F, 0.0F));
		// Bandana hangs from torso rather than head, so it tilts with the torso but does not
		// follow head yaw or pitch.
		PartDefinition bandana = torso.m_171599_("bandana", CubeListBuilder.m_171558_().m_171514_(29, 1).m_171488_(-3.0F, -1.0F, -3.0F, 7.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(18, 26).m_171488_(-3.0F, -2.0F, -3.0F, 7.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, -3.25F, 1.0F));
		bandana.m_171599_("ear_r1", CubeListBuilder.m_171558_().m_171514_(44, 55).m_171488_(2.0F, -1.0F, -3.0F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 1.0F, 3.75F, -0.3271F, 0.2564F, -0.1678F));
		bandana.m_171599_("ear_r2", CubeListBuilder.m_171558_().m_171514_(54, 10).m_171488_(2.0F, -1.0F, -3.0F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 1.0F, 2.0F, -0.5672F, 0.0F, 0.0F));
		bandana.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(34, 33).m_171488_(-1.0F, -2.0F, -2.0F, 5.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -0.05F, -0.75F, 0.0131F, 0.0F, 0.0F));
		bandana.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(50, 32).m_171488_(0.0F, -2.0F, -2.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 1.5F, -0.5F, 0.0131F, 0.0F, 0.0F));
		bandana.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(58, 42).m_171488_(2.0F, 0.0F, -2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.575F, 2.275F, -0.3F, 0.0785F, 0.0F, 0.0F));
		// Legs keep a yaw of -0.3927 (left) and 0.3927 (right), which m_6973_ restates; the foot
		// groups are children and swing with the legs.
		PartDefinition leftLeg = torso.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.75F, 3.75F, 1.0F, 0.0F, -0.3927F, 0.0F));
		leftLeg.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(28, 4).m_171488_(-4.0F, -6.0F, -1.0F, 4.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1997F, 5.0F, -3.537F, -0.4363F, 0.0F, 0.0F));
		PartDefinition leftFoot = leftLeg.m_171599_("bone4", CubeListBuilder.m_171558_().m_171514_(54, 5).m_171488_(-1.425F, 3.8F, 0.33F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.8003F, 5.0F, -2.537F));
		leftFoot.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(42, 4).m_171488_(-3.0F, -5.95F, -0.92F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, -1.25F, 0.0F, -2.7053F, 0.0F, 0.0F));
		PartDefinition rightLeg = torso.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.5F, 3.425F, 0.0F, 0.0F, 0.3927F, 0.0F));
		rightLeg.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(18, 31).m_171488_(-4.0F, -6.0F, -1.0F, 4.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.8459F, 5.2901F, -3.1863F, -0.4363F, 0.0F, 0.0F));
		PartDefinition rightFoot = rightLeg.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(54, 0).m_171488_(-1.525F, 4.05F, 0.33F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.1541F, 5.0401F, -2.1863F));
		rightFoot.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(44, 37).m_171488_(-3.0F, -5.95F, -0.92F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, -1.0F, 0.0F, -2.7053F, 0.0F, 0.0F));
		// The whole mesh is returned with the two dimensions 128 and 128.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Base angles are rebuilt first and the dash, block and star-throw branches run after, so when
	 * flags overlap the later branch overwrites the earlier one's absolute assignments, while the
	 * head pitch adjustments add up.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Only the dash, block and star branches tilt the torso, so zeroing it here keeps a
		// previous frame's tilt from staying on once a flag clears.
		this.torso.f_104203_ = 0.0F;
		this.torso.f_104204_ = 0.0F;
		this.torso.f_104205_ = 0.0F;

		// Degrees to radians: a netHeadYaw of 90 gives 90 × 0.017453292 ≈ 1.571.
		this.head.f_104204_ = netHeadYaw * 0.017453292F;
		this.head.f_104203_ = headPitch * 0.017453292F;

		// Blocking sets arm yaw to ±0.35, so it is cleared here for frames where blocking has
		// ended.
		this.rightArm.f_104204_ = 0.0F;
		this.leftArm.f_104204_ = 0.0F;

		// Each test binds its own wulf variable; any non-WiteWulfEntity makes all three flags
		// false.
		boolean dashing = entity instanceof WiteWulfEntity wulf && wulf.isDashing();
		boolean blocking = entity instanceof WiteWulfEntity wulf && wulf.m_21254_();
		boolean throwingStar = entity instanceof WiteWulfEntity wulf && wulf.isThrowingStar();
		// While dashing, the gait runs on ageInTicks at full strength, so it keeps cycling
		// whatever limbSwing and limbSwingAmount are; otherwise a limbSwingAmount of 0 gives a
		// walk of 0.
		float animationSpeed = dashing ? ageInTicks * 1.05F : limbSwing * 0.6662F;
		float animationAmount = dashing ? 1.0F : limbSwingAmount;
		// Example while dashing: walk is Mth.m_14089_(ageInTicks × 1.05) × 1.7, and the arms below
		// get 0.9 of that, about 1.53 times the same Mth value.
		float walk = Mth.m_14089_(animationSpeed) * (dashing ? 1.7F : 1.2F) * animationAmount;

		// Legs and arms take opposite signs, so one side swings forward as the other swings back,
		// and each arm mirrors its leg.
		this.rightLeg.f_104203_ = walk;
		this.leftLeg.f_104203_ = -walk;
		this.rightArm.f_104203_ = -walk * (dashing ? 0.9F : 0.6F);
		this.leftArm.f_104203_ = walk * (dashing ? 0.9F : 0.6F);
		// These restate the rest angles from createBodyLayer, because the dash, block and star
		// branches overwrite these fields and nothing else would restore them.
		this.rightArm.f_104205_ = 0.0698F;
		this.leftArm.f_104205_ = -0.0698F;
		this.rightLeg.f_104204_ = 0.3927F;
		this.leftLeg.f_104204_ = -0.3927F;
		// Tail yaw sums a slow term driven by ageInTicks (rate 0.12 and amplitude 0.12, or 0.5 and
		// 0.35 while dashing) and a gait term at amplitude 0.35 scaled by animationAmount.
		this.tail.f_104204_ = Mth.m_14089_(ageInTicks * (dashing ? 0.5F : 0.12F)) * (dashing ? 0.35F : 0.12F) + Mth.m_14089_(animationSpeed) * 0.35F * animationAmount;

		// Dash leans the torso forward, adds 0.12 to head pitch and flips the arm roll to ±0.15 on
		// top of the faster walk.
		if (dashing) {
			this.torso.f_104203_ = 0.18F;
			this.head.f_104203_ += 0.12F;
			this.rightArm.f_104205_ = -0.15F;
			this.leftArm.f_104205_ = 0.15F;
		}

		// Blocking replaces the walk for arms and legs with a fixed guard pose; any torso tilt or
		// arm roll set by the dash branch is overwritten, but head pitch only shifts by -0.12.
		if (blocking) {
			this.torso.f_104203_ = -0.12F;
			this.head.f_104203_ -= 0.12F;
			this.rightArm.f_104203_ = -1.25F;
			this.leftArm.f_104203_ = -1.25F;
			this.rightArm.f_104204_ = -0.35F;
			this.leftArm.f_104204_ = 0.35F;
			this.rightArm.f_104205_ = -0.55F;
			this.leftArm.f_104205_ = 0.55F;
			this.rightLeg.f_104203_ = 0.25F;
			this.leftLeg.f_104203_ = -0.15F;
			// Damps whatever sway the tail already has instead of replacing it.
			this.tail.f_104204_ *= 0.4F;
		}

		// Runs last, so with blocking or dashing also set it wins for torso, arms, legs and tail,
		// and only head pitch keeps the earlier offsets.
		if (throwingStar) {
			// Worked values: flip 0 gives torso 0.45, right arm -2.35, left arm 0.85, tail 0; flip
			// 1 gives torso 0.9, right arm -2.0, left arm 0.6, tail 0.45.
			float flip = Mth.m_14031_(ageInTicks * 0.8F);
			this.torso.f_104203_ = 0.45F + flip * 0.45F;
			this.head.f_104203_ += 0.25F;
			this.rightArm.f_104203_ = -2.35F + flip * 0.35F;
			this.leftArm.f_104203_ = 0.85F - flip * 0.25F;
			this.rightArm.f_104205_ = -0.45F;
			this.leftArm.f_104205_ = 0.25F;
			this.rightLeg.f_104203_ = -0.8F;
			this.leftLeg.f_104203_ = 0.8F;
			this.tail.f_104204_ = flip * 0.45F;
		}
	}

	/**
	 * Passes light, overlay and colour straight through to the torso.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every part in createBodyLayer is a descendant of torso, so drawing torso alone covers
		// the full model with the angles set in m_6973_.
		torso.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
