// Stand-in for Minecraft 1.20.1's ThrownTrident: a thrown trident (8 damage of the trident type).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * An entity hit removes it here; the game's trident bounces off and stays.
 */
public class ThrownTrident extends AbstractArrow {
	private static final EntityType<ThrownTrident> TYPE = EntityType.Builder.<ThrownTrident>m_20704_(ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("trident");

	public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
	}

	public ThrownTrident(Level level, LivingEntity shooter) {
		super(TYPE, shooter, level);
	}

	@Override
	protected float damage() {
		return 8.0F;
	}

	@Override
	protected DamageSource damageSource() {
		return m_269291_().source(DamageTypes.f_268714_, this, m_19749_());
	}
}
