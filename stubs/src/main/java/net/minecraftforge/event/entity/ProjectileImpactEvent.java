// Stand-in for Forge 47's ProjectileImpactEvent: a projectile hit something.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
	public ProjectileImpactEvent(Projectile projectile) {
		super(projectile);
	}

	public Projectile getProjectile() {
		return (Projectile) getEntity();
	}
}
