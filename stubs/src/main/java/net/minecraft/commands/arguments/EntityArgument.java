// Stand-in for Minecraft 1.20.1's EntityArgument: a player named by one word, found in the server's player list.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps the typed word as a plain player name and finds that player in the server's list, unlike
 * Minecraft, which parses entity selectors.
 */
public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument m_91466_() {
		return new EntityArgument();
	}

	@Override
	public String parse(String word) {
		return word;
	}

	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String playerName = context.getArgument(name, String.class);
		ServerPlayer player = context.getSource().m_81377_().m_6846_().m_11255_(playerName);
		if (player == null)
			throw new CommandSyntaxException("No player was found: " + playerName);
		return player;
	}
}
