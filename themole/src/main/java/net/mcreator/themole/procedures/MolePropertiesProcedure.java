/*
 * Static helpers for mole setup. apply sets the mob's path penalty for the LEAVES and OPEN path
 * types to 0.0 through m_21441_. isImmuneToDamage reports true for four damage types, or when a
 * FallingBlockEntity is the source's m_7640_ or m_7639_ entity.
 */
package net.mcreator.themole.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class MolePropertiesProcedure {

    public static void apply(Mob mole) {
        mole.m_21441_(BlockPathTypes.LEAVES, 0.0F);
        mole.m_21441_(BlockPathTypes.OPEN, 0.0F);
    }

    public static boolean isImmuneToDamage(DamageSource source) {
        if (source.m_276093_(DamageTypes.f_268612_)) return true;
        if (source.m_276093_(DamageTypes.f_268659_)) return true;
        if (source.m_276093_(DamageTypes.f_268526_)) return true;
        if (source.m_276093_(DamageTypes.f_268669_)) return true;

        if (source.m_7640_() instanceof FallingBlockEntity) return true;
        if (source.m_7639_() instanceof FallingBlockEntity) return true;

        // Falls back to m_7639_ only when m_7640_ is null.
        Entity entity = source.m_7640_();
        if (entity == null) entity = source.m_7639_();
        if (entity instanceof FallingBlockEntity) return true;

        return false;
    }
}
