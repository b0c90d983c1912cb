// Stand-in for Forge 47's ForgeConfigSpec: typed values with comments, defaults and ranges, kept in a TOML file
// (night-config). A missing file is written with the defaults; a missing or wrong-typed value falls back to its
// default, an out-of-range one moves to its nearest bound, and the file is rewritten.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * load(Path) has no match in the Forge class, where Forge itself reads, corrects and saves each
 * config file; here the caller must load it, and until then get() gives the defaults. The file is
 * rewritten only when it was missing or some value came back changed, and the rewrite holds only
 * the defined values and section comments.
 */
public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> sectionComments;

	private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
		this.values = values;
		this.sectionComments = sectionComments;
	}

	public synchronized void load(Path file) {
		try {
			CommentedConfig read = TomlFormat.newConfig(LinkedHashMap::new);
			boolean changed = !Files.exists(file);
			if (!changed)
				new TomlParser().parse(file, read, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
			CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
			for (ConfigValue<?> value : values)
				changed |= value.load(read, out);
			sectionComments.forEach(out::setComment);
			if (changed) {
				Files.createDirectories(file.toAbsolutePath().getParent());
				new TomlWriter().write(out, file, WritingMode.REPLACE);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			path.addAll(Arrays.asList(name.split("\\.")));
			if (comment != null)
				sectionComments.put(List.copyOf(path), comment);
			comment = null;
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}

		private List<String> path(String name) {
			List<String> full = new ArrayList<>(path);
			full.addAll(Arrays.asList(name.split("\\.")));
			return full;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(new BooleanValue(path(name), comment, defaultValue));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(path(name), range(comment, min, max), defaultValue, min, max));
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return add(new DoubleValue(path(name), range(comment, min, max), defaultValue, min, max));
		}

		private static String range(String comment, Object min, Object max) {
			return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final String comment;
		private final T defaultValue;
		private final Function<Object, T> validate; // the usable value, or null
		private volatile T value;

		ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> validate) {
			this.path = path;
			this.comment = comment;
			this.defaultValue = defaultValue;
			this.validate = validate;
		}

		// The loaded value, or the default before any load.
		public T get() {
			return value == null ? defaultValue : value;
		}

		// Takes this value from the read file into out; true when the file had to be corrected.
		boolean load(CommentedConfig read, CommentedConfig out) {
			Object raw = read.get(path);
			T valid = raw == null ? null : validate.apply(raw);
			value = valid == null ? defaultValue : valid;
			out.set(path, value);
			if (comment != null)
				out.setComment(path, comment);
			return !value.equals(raw);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, String comment, boolean defaultValue) {
			super(path, comment, defaultValue, o -> o instanceof Boolean b ? b : null);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
			super(path, comment, defaultValue, o -> o instanceof Integer || o instanceof Long ? (int) Math.max(min, Math.min(max, ((Number) o).longValue())) : null);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
			super(path, comment, defaultValue, o -> o instanceof Number n && !Double.isNaN(n.doubleValue()) ? Math.max(min, Math.min(max, n.doubleValue())) : null);
		}
	}
}
