// Stand-in for Brigadier's CommandSyntaxException: a command error carrying its message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
