package net.mcreator.themole.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mole mod config.
 */
public class MoleConfiguration {

    /**
     * Every value below is defined through this single builder, and the path is set by push/pop,
     * so the order of statements in the static block decides where each key lives in the file.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block, after every define call; a value defined after build()
     * would not be part of this spec.
     */
    public static final ForgeConfigSpec SPEC;

    // ----------------------------------------------------------------
    // Entity spawn toggles
    // ----------------------------------------------------------------

    /** Enable/disable spawning of the main mole (ThemoleEntity). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_THEMOLE_SPAWN;

    /** Enable/disable spawning of the cave mole (ThemolecaveEntity). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_THEMOLECAVE_SPAWN;

    /** Enable/disable spawning of the trap mole (ThemoletrapEntity). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_THEMOLETRAP_SPAWN;

    /** Enable/disable spawning of the jumpscare mole (ThemolecavejumpscareEntity). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_THEMOLECAVEJUMPSCARE_SPAWN;

    // ----------------------------------------------------------------
    // Re-aggro cooldown (ticks before mole can re-target a player)
    // ----------------------------------------------------------------

    /**
     * Ticks to wait after losing a target before the mole can re-aggro.
     * Prevents the mole from instantly switching targets in multiplayer.
     * Default: 300 ticks = 15 seconds.
     */
    public static final ForgeConfigSpec.IntValue REAGGRO_COOLDOWN_TICKS;

    /** Spawn weight multiplier for ThemoleEntity via natural mob spawning (default 1.0). */
    public static final ForgeConfigSpec.DoubleValue MOLE_SPAWN_WEIGHT;

    // ----------------------------------------------------------------
    // Surface mole spawn event (custom manual spawn)
    // ----------------------------------------------------------------

    /** Enable surface spawning of ThemoleEntity at night (16-32 blocks from player). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SURFACE_MOLE_SPAWN;

    /** Surface mole spawn: 1 in N chance per tick (default 12000 = roughly once per 10 min at 20 TPS). */
    public static final ForgeConfigSpec.IntValue SURFACE_MOLE_SPAWN_CHANCE;

    /** Minimum distance from player for surface mole spawn (blocks). */
    public static final ForgeConfigSpec.DoubleValue SURFACE_MOLE_SPAWN_MIN_DIST;

    /** Maximum distance from player for surface mole spawn (blocks). */
    public static final ForgeConfigSpec.DoubleValue SURFACE_MOLE_SPAWN_MAX_DIST;

    /** Radius to check for existing moles (blocks). If mole exists within this radius, no new spawn. */
    public static final ForgeConfigSpec.DoubleValue SURFACE_MOLE_CHECK_RADIUS;

    // ----------------------------------------------------------------
    // Screamer spawn event
    // ----------------------------------------------------------------

    /** Enable/disable cave screamer spawn event. */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SCREAMER_CAVE;

    /** Cave screamer spawn: 1 in N chance per tick (default 2400 = roughly once per 2 min at 20 TPS). */
    public static final ForgeConfigSpec.IntValue SCREAMER_CAVE_CHANCE;

    /** Enable/disable surface screamer spawn event (spawns at a random distance from player at night). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SCREAMER_SURFACE;

    /** Surface screamer spawn: 1 in N chance per tick (default 4000). */
    public static final ForgeConfigSpec.IntValue SCREAMER_SURFACE_CHANCE;

    /** Probability (0.0–1.0) that the screamer event repeats after completion. */
    public static final ForgeConfigSpec.DoubleValue SCREAMER_REPEAT_CHANCE;

    // ----------------------------------------------------------------
    // Block destruction events
    // ----------------------------------------------------------------

    /** Enable/disable mole spawn explosion (destroys surrounding blocks when spawning). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SPAWN_BLOCK_DESTROY;

    /** Enable/disable mole destroying trees while targeting player. */
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOLE_TREE_DESTROY;

    /** Enable/disable screamer breaking stone/dripstone while running. */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SCREAMER_BREAK_BLOCKS;

    // ----------------------------------------------------------------
    // Cave ceiling collapse event
    // ----------------------------------------------------------------

    /** Enable/disable cave ceiling collapse event (only in caves, Y <= 55). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_CAVE_COLLAPSE;

    /** Cave collapse chance: 1 in N per tick (default 6000 = roughly once per 5 min at 20 TPS). */
    public static final ForgeConfigSpec.IntValue CAVE_COLLAPSE_CHANCE;

    // ----------------------------------------------------------------
    // Ambient mole sounds
    // ----------------------------------------------------------------

    /** Enable/disable ambient mole sounds (plays when no mole is within 128 blocks). */
    public static final ForgeConfigSpec.BooleanValue ENABLE_AMBIENCE;

    /** Minimum interval between ambient sounds, in seconds. */
    public static final ForgeConfigSpec.IntValue AMBIENCE_INTERVAL_MIN;

    /** Maximum interval between ambient sounds, in seconds. */
    public static final ForgeConfigSpec.IntValue AMBIENCE_INTERVAL_MAX;

    /** Volume of ambient sounds (0.0–2.0). */
    public static final ForgeConfigSpec.DoubleValue AMBIENCE_VOLUME;

    static {
        // ----------------------------------------------------------------
        // ENTITY SPAWN TOGGLES
        // ----------------------------------------------------------------
        BUILDER.push("entitySpawnToggles");

        // Path is entitySpawnToggles.enableThemole, default true.
        ENABLE_THEMOLE_SPAWN = BUILDER
                .comment(
                        "Enable/disable spawning of ThemoleEntity (main mole).",
                        "Set to false to completely disable this mole type spawning.")
                .define("enableThemole", true);

        ENABLE_THEMOLECAVE_SPAWN = BUILDER
                .comment(
                        "Enable/disable spawning of ThemolecaveEntity (cave mole).",
                        "Set to false to completely disable cave mole spawning.")
                .define("enableThemolecave", true);

        ENABLE_THEMOLETRAP_SPAWN = BUILDER
                .comment(
                        "Enable/disable spawning of ThemoletrapEntity (trap mole).",
                        "Set to false to completely disable trap mole spawning.")
                .define("enableThemoletrap", true);

        ENABLE_THEMOLECAVEJUMPSCARE_SPAWN = BUILDER
                .comment(
                        "Enable/disable spawning of ThemolecavejumpscareEntity (jumpscare mole).",
                        "Set to false to completely disable jumpscare mole spawning.")
                .define("enableThemolecavejumpscare", true);

        // Every push needs a matching pop, or later sections would nest under the wrong path.
        BUILDER.pop();

        // ----------------------------------------------------------------
        // RE-AGGRO COOLDOWN
        // ----------------------------------------------------------------
        BUILDER.push("reaggroCooldown");

        // At 20 ticks per second, the default of 300 ticks is 15 s, and the allowed 0–1200 range
        // is 0–60 s. A value of 0 means no wait.
        REAGGRO_COOLDOWN_TICKS = BUILDER
                .comment(
                        "Cooldown in ticks before the mole can re-aggro after losing its target.",
                        "Prevents the mole from instantly switching to another player in multiplayer.",
                        "200 ticks = 10 seconds. Default: 300 (15 seconds).")
                .defineInRange("ticks", 300, 0, 1200);

        BUILDER.pop();

        // ----------------------------------------------------------------
        // MOLE SPAWN WEIGHT (natural spawning)
        // ----------------------------------------------------------------
        BUILDER.push("spawn");

        // The range is 0.0–10.0. At 0.0 the weight is multiplied to nothing, and 10.0 is the cap.
        MOLE_SPAWN_WEIGHT = BUILDER
                .comment(
                        "Spawn weight multiplier for the main mole (ThemoleEntity) via natural mob spawning.",
                        "1.0 = default, 0.0 = disabled, 2.0 = twice as common.",
                        "This affects biome-based spawning only.")
                .defineInRange("moleSpawnWeight", 1.0, 0.0, 10.0);

        BUILDER.pop();

        // ----------------------------------------------------------------
        // SURFACE MOLE SPAWN EVENT
        // ----------------------------------------------------------------
        BUILDER.push("surfaceMole");

        // The key "enabled" is reused in several sections; the paths differ (surfaceMole.enabled,
        // screamer.cave.enabled and so on) because of the surrounding push calls.
        ENABLE_SURFACE_MOLE_SPAWN = BUILDER
                .comment(
                        "Enable manual surface spawning of ThemoleEntity at night.",
                        "When enabled, one mole can spawn 16-32 blocks from the player on the surface at night.",
                        "Only one mole can exist within the check radius.")
                .define("enabled", true);

        // This is the N in a 1/N roll each tick. The default of 12000 ticks divided by 20 TPS is
        // 600 s, about 10 min on average. The lower bound of 10 allows up to about 2 rolls per
        // second.
        SURFACE_MOLE_SPAWN_CHANCE = BUILDER
                .comment(
                        "Surface mole spawn chance per tick: 1 / N.",
                        "12000 ≈ once per 10 minutes at 20 TPS. Higher = rarer.",
                        "Set very high (e.g. 24000) for 0-1 spawns per night.",
                        "Lower values make moles appear more frequently.")
                .defineInRange("spawnChance", 12000, 10, 1_000_000);

        // Min and max are separate entries with overlapping ranges (4–128 and 8–256).
        SURFACE_MOLE_SPAWN_MIN_DIST = BUILDER
                .comment(
                        "Minimum distance from player for surface mole spawn (blocks).",
                        "Mole will not spawn closer than this.")
                .defineInRange("minDistance", 16.0, 4.0, 128.0);

        SURFACE_MOLE_SPAWN_MAX_DIST = BUILDER
                .comment(
                        "Maximum distance from player for surface mole spawn (blocks).",
                        "Mole will not spawn farther than this.")
                .defineInRange("maxDistance", 32.0, 8.0, 256.0);

        // The default of 512 is also the upper bound, so this setting can only shrink the radius,
        // never widen it.
        SURFACE_MOLE_CHECK_RADIUS = BUILDER
                .comment(
                        "Radius to check for existing moles (blocks).",
                        "If a mole already exists within this radius, a new one will not spawn.",
                        "Ensures only one mole is active near the player.")
                .defineInRange("checkRadius", 512.0, 16.0, 512.0);

        BUILDER.pop();

        // ----------------------------------------------------------------
        // SCREAMER SPAWN EVENT
        // ----------------------------------------------------------------
        BUILDER.push("screamer");
        // This section is nested, so the key paths are screamer.cave.*. The pop at the "surface"
        // push closes only "cave", and the later pop closes "screamer".
        BUILDER.push("cave");

        ENABLE_SCREAMER_CAVE = BUILDER
                .comment("Enable the cave screamer (spawns during daytime in caves at Y <= 55).")
                .define("enabled", true);

        // With a default of N = 2400, the wait is 2400 / 20 = 120 s, or about 2 min on average.
        SCREAMER_CAVE_CHANCE = BUILDER
                .comment(
                        "Cave screamer spawn chance per tick: 1 / N.",
                        "6000 ≈ once per 5 minutes. Higher = rarer, lower = more frequent.")
                .defineInRange("spawnChance", 2400, 100, 1_000_000);

        BUILDER.pop();
        BUILDER.push("surface");

        ENABLE_SCREAMER_SURFACE = BUILDER
                .comment("Enable the surface screamer (spawns at night on the surface, 16–32 blocks from player).")
                .define("enabled", false);

        SCREAMER_SURFACE_CHANCE = BUILDER
                .comment(
                        "Surface screamer spawn chance per tick: 1 / N.",
                        "4000 ≈ once per 3.5 minutes.")
                .defineInRange("spawnChance", 4000, 100, 1_000_000);

        BUILDER.pop();

        // Defined after the inner pop, so its path is screamer.repeatChance, shared by the cave
        // and surface screamer. At 0.5, each completion has an even chance to repeat.
        SCREAMER_REPEAT_CHANCE = BUILDER
                .comment(
                        "Chance (0.0–1.0) for the screamer event to repeat after completion.",
                        "0.5 = 50%. Set to 0.0 to disable repeats.")
                .defineInRange("repeatChance", 0.5, 0.0, 1.0);

        // Closes "screamer"; without it, blockDestruction would nest under screamer.
        BUILDER.pop();

        // ----------------------------------------------------------------
        // BLOCK DESTRUCTION
        // ----------------------------------------------------------------
        BUILDER.push("blockDestruction");

        ENABLE_SPAWN_BLOCK_DESTROY = BUILDER
                .comment("Allow the mole to explode surrounding blocks when spawning.")
                .define("enableSpawnExplosion", true);

        ENABLE_MOLE_TREE_DESTROY = BUILDER
                .comment("Allow the mole to destroy trees while chasing a target.")
                .define("enableTreeDestroy", true);

        ENABLE_SCREAMER_BREAK_BLOCKS = BUILDER
                .comment("Allow the screamer mole to break stone/dripstone while running.")
                .define("enableScreamerBreakBlocks", true);

        BUILDER.pop();

        // ----------------------------------------------------------------
        // CAVE CEILING COLLAPSE EVENT
        // ----------------------------------------------------------------
        BUILDER.push("caveCollapse");

        ENABLE_CAVE_COLLAPSE = BUILDER
                .comment("Enable the cave ceiling collapse event (only in caves at Y <= 55).")
                .define("enabled", true);

        // With a default of N = 6000, the wait is 6000 / 20 = 300 s, or about 5 min on average.
        CAVE_COLLAPSE_CHANCE = BUILDER
                .comment(
                        "Ceiling collapse chance per tick: 1 / N.",
                        "9000 ≈ once per 7.5 minutes. Higher = rarer.")
                .defineInRange("chance", 6000, 100, 1_000_000);

        BUILDER.pop();

        // ----------------------------------------------------------------
        // AMBIENT MOLE SOUNDS
        // ----------------------------------------------------------------
        BUILDER.push("ambience");

        ENABLE_AMBIENCE = BUILDER
                .comment(
                        "Enable ambient mole sounds when no mole is nearby (radius 128 blocks).",
                        "Plays a random sound from mole_noice_ambience04 / mole_noice_ambience05.")
                .define("enabled", true);

        // The interval is given in seconds, not ticks. The default of 180 s equals 3600 ticks at
        // 20 TPS.
        AMBIENCE_INTERVAL_MIN = BUILDER
                .comment(
                        "Minimum interval between ambient sounds, in seconds.",
                        "Default: 180 (3 minutes).")
                .defineInRange("intervalMinSeconds", 180, 10, 3600);

        // Min and max share the range 10–3600 and are not checked against each other here.
        AMBIENCE_INTERVAL_MAX = BUILDER
                .comment(
                        "Maximum interval between ambient sounds, in seconds.",
                        "Default: 300 (5 minutes). Must be greater than intervalMinSeconds.")
                .defineInRange("intervalMaxSeconds", 300, 10, 3600);

        // The range is 0.0–2.0, and 0.0 silences ambience without turning the event off.
        AMBIENCE_VOLUME = BUILDER
                .comment("Volume of ambient sounds (0.0–2.0). 1.0 = normal.")
                .defineInRange("volume", 1.0, 0.0, 2.0);

        BUILDER.pop();

        // build() must come after the final pop so that the builder is back at the root path.
        SPEC = BUILDER.build();
    }
}
