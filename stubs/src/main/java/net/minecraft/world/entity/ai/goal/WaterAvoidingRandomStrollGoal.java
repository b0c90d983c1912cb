// Stand-in for Minecraft 1.20.1's WaterAvoidingRandomStrollGoal: strolls to dry land spots (farther when in water).
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
		super(mob, speedModifier);
	}

	@Override
	@Nullable
	protected Vec3 m_7037_() {
		return LandRandomPos.m_148488_(mob, mob.m_20069_() ? 15 : 10, 7);
	}
}
