// Stand-in for Brigadier's CommandDispatcher: a tree of literal/argument nodes, input split into words. No suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		// Replaces a same-named top-level literal, whereas Brigadier merges the new node's
		// children and command into the existing one.
		root.getArguments().removeIf(c -> c instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(command.getLiteral()));
		root.then(command);
	}

	public LiteralArgumentBuilder<S> getRoot() {
		return root;
	}

	// Runs the command the input names and returns its result; unknown, unpermitted or badly argued input throws.
	public int execute(String input, S source) throws CommandSyntaxException {
		// Strips a leading slash, which Brigadier's execute does not do, and then each node takes
		// exactly one whitespace-separated word.
		String line = input.trim().startsWith("/") ? input.trim().substring(1) : input.trim();
		ArgumentBuilder<S, ?> node = root;
		Map<String, Object> args = new HashMap<>();
		for (String word : line.split("\\s+")) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = null;
			for (ArgumentBuilder<S, ?> child : node.getArguments()) {
				if (!child.getRequirement().test(source))
					continue;
				if (child instanceof LiteralArgumentBuilder<?> literal) {
					if (literal.getLiteral().equals(word)) {
						next = child;
						break;
					}
				} else if (next == null && child instanceof RequiredArgumentBuilder<?, ?> arg) {
					try {
						args.put(arg.getName(), arg.getType().parse(word));
						next = child;
					} catch (CommandSyntaxException e) {
						error = e;
					}
				}
			}
			if (next == null)
				throw error != null ? error : new CommandSyntaxException(node == root ? "Unknown command: " + word : "Incorrect argument for command: " + word);
			node = next;
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + line);
		return node.getCommand().run(new CommandContext<>(source, args));
	}
}
