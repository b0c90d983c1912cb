// Stand-in for Minecraft 1.20.1's ThrownPotion (a splash potion; its effects are not applied here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * Extends ThrowableProjectile directly, so it holds no potion item; vanilla's extends
 * ThrowableItemProjectile.
 */
public class ThrownPotion extends ThrowableProjectile {
	private static final EntityType<ThrownPotion> TYPE = EntityType.Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("potion");

	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
		super(type, level);
	}

	public ThrownPotion(Level level, LivingEntity shooter) {
		super(TYPE, level, shooter);
	}

	@Override
	protected float gravity() {
		return 0.05F;
	}
}
