/*
 * Holds the key of a boolean game rule named moleGriefing, filed under MOBS and built from
 * m_46250_(true); it is created when this class loads.
 */
package net.mcreator.themole.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mole", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMoleModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> MOLE_GRIEFING = GameRules.m_46189_("moleGriefing", GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(true));
}
