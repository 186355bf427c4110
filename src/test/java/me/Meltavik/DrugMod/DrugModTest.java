/*
 * Drives the DrugMod plug-in through the stub Server. Each test writes a config.yml into a
 * temporary folder, then starts a server that loads and enables the plug-in. It then feeds console
 * lines such as "give SUGAR 2", "right SUGAR" or "/dm DrugType". The printed output and the
 * player's active effects are checked, covering saved defaults, refused drug items, the /dm
 * report, each drug's effects and durations, and the cures that end effects.
 */
package me.Meltavik.DrugMod;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import org.bukkit.Server;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DrugModTest {
    @TempDir
    File root;
    /**
     * Collects all server and player output; run clears it first, so each result covers only its
     * own lines.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    /**
     * Building the Server enables the plug-in at once, so the config file must be written before
     * it; a second call overwrites the file and replaces server.
     */
    void start(String config) throws Exception {
        File file = new File(root, "plugins/DrugMod/config.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes());
        server = new Server(root, new PrintStream(out, true));
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString();
    }

    Collection<PotionEffect> effects() {
        return server.player.getActivePotionEffects();
    }

    @Test
    void enablesWithDefaultsAndRefusesIllegalDrugs() throws Exception {
        start("");
        assertTrue(server.plugin.isEnabled());
        String config = new String(Files.readAllBytes(root.toPath().resolve("plugins/DrugMod/config.yml")));
        assertTrue(config.contains("DrugType: SUGAR\nDrugType2: SULPHUR\nSpeed-Duration: 600"), config);
        server.stop();
        assertFalse(server.plugin.isEnabled());
        for (String illegal : new String[] {"DrugType: APPLE", "DrugType2: CAKE"}) {
            start(illegal);
            assertFalse(server.plugin.isEnabled());
            String item = illegal.split(" ")[1];
            String shown = run("give " + item + " 1", "right " + item, "/dm DrugType");
            // The item stays at 1 because no handler of a disabled plug-in runs, and "disabled" is
            // the server's answer to the refused /dm.
            assertTrue(shown.contains(item + "=1") && shown.contains("disabled") && effects().isEmpty(), shown);
        }
        for (String typo : new String[] {"DrugType: SUGER", "DrugType2: SULFUR"}) {
            start(typo);
            assertFalse(server.plugin.isEnabled(), typo);
        }
    }

    @Test
    void dmShowsTheConfiguredDrugs() throws Exception {
        start("DrugType: WHEAT\n");
        String shown = run("/dm DrugType");
        assertTrue(shown.contains("Please enter one of these arguements") && shown.contains("DrugType (1) is: WHEAT"), shown);
        // The argument's case is ignored, and DrugType2 keeps its SULPHUR default.
        assertTrue(run("/dm drugtype2").contains("DrugType (2) is: SULPHUR"));
        shown = run("/dm");
        // The plug-in's output plus the Inventory line that handle always prints must make three
        // lines.
        assertEquals(3, shown.split("\n").length, shown);
    }

    // Each effect gets a duration of its own from its key, SPEED's Speed-Duration being 100
    void takeDrug(String item, PotionEffectType... kinds) throws Exception {
        StringBuilder config = new StringBuilder();
        // Camel-cases each type name into its key, with a value of 100 plus the ordinal, e.g.
        // FastDigging-Duration: 102.
        for (PotionEffectType type : values()) {
            for (String word : type.name().split("_")) {
                config.append(word.charAt(0)).append(word.substring(1).toLowerCase());
            }
            config.append("-Duration: ").append(100 + type.ordinal()).append('\n');
        }
        start(config.toString());
        String shown = run("give " + item + " 2", "left " + item);
        assertTrue(shown.contains(item + "=2") && effects().isEmpty(), shown);
        shown = run("right " + item);
        // One item is used up, and "The drugs" occurs once, so splitting on it gives two parts.
        assertTrue(shown.contains(item + "=1") && shown.split("The drugs").length == 2, shown);
        boolean pair = shown.contains("weak and slow");
        assertEquals(pair ? 2 : 1, effects().size(), shown);
        for (PotionEffect effect : effects()) {
            // Read as a || (pair && b): SLOW counts only as the second effect of the weak-and-slow
            // pair, which drug two's list lacks.
            assertTrue(Arrays.asList(kinds).contains(effect.getType()) || pair && effect.getType() == SLOW, shown);
            // Every effect must carry its own key's value, so one shared duration would fail here.
            assertEquals(100 + effect.getType().ordinal(), effect.getDuration(), shown);
        }
    }

    @Test
    void drugOneGivesOneOfItsEffects() throws Exception {
        takeDrug("SUGAR", SPEED, BLINDNESS, SLOW, POISON, WEAKNESS, INCREASE_DAMAGE);
    }

    @Test
    void drugTwoGivesOneOfItsEffects() throws Exception {
        takeDrug("SULPHUR", FAST_DIGGING, HUNGER, CONFUSION, HARM, WEAKNESS, WATER_BREATHING);
    }

    @Test
    void curesEndTheirEffects() throws Exception {
        start("");
        server.player.addPotionEffect(new PotionEffect(BLINDNESS, 600, 1));
        String shown = run("give WHEAT 2", "right WHEAT");
        assertTrue(shown.contains("Your blindness has been cured!") && shown.contains("WHEAT=1") && effects().isEmpty(), shown);
        shown = run("right WHEAT");
        assertTrue(shown.contains("You don't have the hunger effect") && shown.contains("WHEAT=1"), shown);
        server.player.addPotionEffect(new PotionEffect(WEAKNESS, 600, 1));
        shown = run("give PUMPKIN_SEEDS 1", "right PUMPKIN_SEEDS");
        // Weakness alone does not use up the seeds; once SLOW is added, both effects end.
        assertTrue(shown.contains("You're not weak and slow!") && shown.contains("PUMPKIN_SEEDS=1"), shown);
        server.player.addPotionEffect(new PotionEffect(SLOW, 600, 1));
        shown = run("right PUMPKIN_SEEDS");
        assertTrue(shown.contains("no longer weak or slow") && !shown.contains("PUMPKIN") && effects().isEmpty(), shown);
        for (String[] cure : new String[][] {{"GLOWSTONE_DUST", "CONFUSION"}, {"BROWN_MUSHROOM", "WEAKNESS"}, {"MELON_SEEDS", "HARM"}}) {
            server.player.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(cure[1]), 600, 1));
            run("give " + cure[0] + " 1");
            shown = run("right " + cure[0]);
            // The player holds one of each cure and the inventory drops empty entries, so the name
            // vanishing means it was used up.
            assertTrue(!shown.contains(cure[0]) && effects().isEmpty(), shown);
        }
    }
}
