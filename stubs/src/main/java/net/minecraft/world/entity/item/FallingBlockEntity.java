// Stand-in for Minecraft 1.20.1's FallingBlockEntity: a block that falls, may hurt what it lands on, and
// becomes a block again where it lands (if that spot is air or fluid).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
	private static final EntityType<FallingBlockEntity> TYPE = EntityType.Builder.<FallingBlockEntity>m_20704_(FallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98F, 0.98F).m_20712_("falling_block");
	private BlockState blockState = Blocks.f_49994_.m_49966_();
	public int f_31942_;
	public boolean f_31943_ = true;
	private boolean hurtEntities;
	private float fallDamagePerDistance;
	private int fallDamageMax = 40;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
		this(TYPE, level);
		blockState = state;
		m_7678_(x, y, z, 0, 0);
	}

	@Override
	protected void m_8097_() {
	}

	public BlockState m_31980_() {
		return blockState;
	}

	public void m_149656_(float fallDamagePerDistance, int fallDamageMax) {
		hurtEntities = true;
		this.fallDamagePerDistance = fallDamagePerDistance;
		this.fallDamageMax = fallDamageMax;
	}

	@Override
	public void m_8119_() {
		if (blockState.m_60795_()) {
			m_146870_();
			return;
		}
		super.m_8119_();
		f_31942_++;
		if (!m_20068_())
			m_20256_(m_20184_().m_82520_(0, -0.04, 0));
		move(m_20184_());
		if (m_20096_()) {
			BlockPos pos = m_20183_();
			BlockState at = f_19853_.m_8055_(pos);
			// Vanilla drops the block as an item when it cannot be placed and f_31943_ is set;
			// here it is just discarded.
			if (at.m_60795_() || !at.m_60819_().m_76178_())
				f_19853_.m_7731_(pos, blockState, 3);
			m_146870_();
		} else if (f_31942_ > 600 || f_31942_ > 100 && m_20186_() < f_19853_.m_141937_())
			m_146870_();
		m_20256_(m_20184_().m_82490_(0.98));
	}

	// Landing hurts the living entities in its box: per-distance damage up to the cap.
	@Override
	protected void fall(float distance) {
		int blocks = (int) Math.ceil(distance - 1);
		if (!hurtEntities || blocks < 0)
			return;
		float dmg = Math.min((int) Math.floor(blocks * fallDamagePerDistance), fallDamageMax);
		DamageSource src = m_269291_().source(DamageTypes.f_268659_, this, this);
		for (LivingEntity e : f_19853_.m_6443_(LivingEntity.class, m_20191_(), e -> e.m_6084_() && !e.m_5833_() && !(e instanceof Player p && p.m_150110_().f_35937_)))
			e.m_6469_(src, dmg);
	}
}
