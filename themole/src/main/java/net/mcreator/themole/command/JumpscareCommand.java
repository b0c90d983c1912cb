/*
 * Registers the mole_jumpscare command and uses it to force a cave jumpscare spawn for a player.
 * The bare command targets the sender, and the player-argument form targets the named player. Both
 * pass the resolved ServerPlayer to doSpawn, which calls CaveJumpscareSpawnerProcedure.forceSpawn
 * and tells the sender whether it worked.
 */
package net.mcreator.themole.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.themole.procedures.CaveJumpscareSpawnerProcedure;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JumpscareCommand {

	/**
	 * Subscribed through the class annotation, this runs for each RegisterCommandsEvent and adds
	 * the command to that event's dispatcher.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		register(event.getDispatcher());
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// /mole_jumpscare
		dispatcher.register(Commands.m_82127_("mole_jumpscare")
				.requires(src -> src.m_6761_(2)) // OP level 2
				// без аргумента: на себя
				.executes(ctx -> spawnOnSelf(ctx))
				// с аргументом: /mole_jumpscare <player>
				.then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.executes(ctx -> spawnOnTarget(ctx))));
	}

	/**
	 * The sender is the target here, and any CommandSyntaxException from resolving it goes back to
	 * Brigadier as an error for the sender.
	 */
	private static int spawnOnSelf(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().m_81375_();
		return doSpawn(ctx.getSource(), player);
	}

	/**
	 * Reads the argument under the same "player" name that register declares.
	 */
	private static int spawnOnTarget(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(ctx, "player");
		return doSpawn(ctx.getSource(), player);
	}

	/**
	 * Yields 1 when the spawn succeeds and 0 when forceSpawn returns false; the error text
	 * attributes failure to a jumpscare that is already active or to an unusable position.
	 */
	private static int doSpawn(CommandSourceStack source, ServerPlayer target) {
		boolean ok = CaveJumpscareSpawnerProcedure.forceSpawn(target);
		if (ok) {
			// Feedback is supplied lazily through a lambda, with the target's display name
			// appended.
			source.m_288197_(() -> Component.m_237113_(
					"§6[TheMole]§r Скример заспавнен для §e" + target.m_7755_().getString()),
					true);
			return 1;
		} else {
			source.m_81352_(Component.m_237113_(
					"§c[TheMole] Не удалось заспавнить скример для " + target.m_7755_().getString()
							+ " (уже активен или некорректная позиция)"));
			return 0;
		}
	}
}
