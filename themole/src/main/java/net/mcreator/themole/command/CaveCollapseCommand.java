/*
 * Registers the mole_collapse command each time commands are registered, and uses it to start a
 * cave ceiling collapse around a player. The bare command targets the sender, and the form with a
 * player argument targets the named player. Both forms resolve a ServerPlayer and hand it to
 * doCollapse, which asks CaveCeilingCollapseProcedure to force the collapse and reports the
 * outcome to the sender.
 */
package net.mcreator.themole.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.themole.procedures.CaveCeilingCollapseProcedure;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CaveCollapseCommand {

	/**
	 * The class-level subscriber annotation hooks this static method to the event bus, so the
	 * command is added to the dispatcher carried by each RegisterCommandsEvent.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		register(event.getDispatcher());
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// /mole_collapse
		dispatcher.register(Commands.m_82127_("mole_collapse").requires(src -> src.m_6761_(2)) // OP level 2
				// без аргумента: на себя
				.executes(ctx -> collapseOnSelf(ctx))
				// с аргументом: /mole_collapse <player>
				.then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> collapseOnTarget(ctx))));
	}

	/**
	 * Uses the command source as the target; the declared CommandSyntaxException lets Brigadier
	 * report a failed lookup to the sender instead of running doCollapse.
	 */
	private static int collapseOnSelf(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().m_81375_();
		return doCollapse(ctx.getSource(), player);
	}

	/**
	 * The argument name must match the "player" argument declared in register, or the lookup
	 * fails.
	 */
	private static int collapseOnTarget(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(ctx, "player");
		return doCollapse(ctx.getSource(), player);
	}

	/**
	 * Returns 1 when forceCollapse succeeds and 0 otherwise, and Brigadier hands that value back
	 * as the command result; the failure text says no suitable ceiling was found near the player.
	 */
	private static int doCollapse(CommandSourceStack source, ServerPlayer target) {
		boolean ok = CaveCeilingCollapseProcedure.forceCollapse(target);
		if (ok) {
			// The success text is passed as a supplier rather than as a finished component.
			source.m_288197_(() -> Component.m_237113_(
					"§6[TheMole]§r Обрушение потолка запущено для §e" + target.m_7755_().getString()
							+ "§r — тряска 3 сек, затем обрушение."),
					true);
			return 1;
		} else {
			source.m_81352_(Component.m_237113_(
					"§c[TheMole] Не удалось запустить обрушение для " + target.m_7755_().getString()
							+ ": не найден подходящий потолок рядом с позицией игрока."));
			return 0;
		}
	}
}
