/*
 * Adds a Bukkit plugin in which right-clicking while holding one of two configured items uses up
 * one unit and applies a random potion effect, one or two at a time. Right-clicking with wheat,
 * glowstone dust, brown mushroom, melon seeds or pumpkin seeds clears matching harmful effects.
 * onEnable registers the class as its own event listener, fills in the config, and disables the
 * plugin if either configured item is unknown or on a list of excluded materials. Each interact
 * event rereads the item names and durations from the config. The /dm command only reports which
 * item each key names.
 */
package me.Meltavik.DrugMod;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Acts as both the plugin and its listener, which is why registerEvents receives this twice.
 */
public class DrugMod extends JavaPlugin implements Listener {

    /**
     * Shared static logger named DrugMod, used for the enable, disable and config-rejection
     * messages.
     */
    public static final Logger log = Logger.getLogger("DrugMod");

    @Override
    public void onEnable() {
        log.info("DrugMod is enabled");
        // The plugin object itself receives the PlayerInteractEvent that onSugar handles.
        getServer().getPluginManager().registerEvents(this, this);
        // copyDefaults(true) copies default values into the loaded config wherever a key is
        // missing, and saveConfig writes the result to disk, so the file holds every key that
        // onSugar reads.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // getMaterial returns null when the configured name matches no Material constant, and the
        // test below counts that as an illegal setting.
        Material tocheck = Material.getMaterial(getConfig().getString("DrugType"));
        Material tocheck2 = Material.getMaterial(getConfig().getString("DrugType2"));
        // The listed food and bucket materials are rejected, as is a failed lookup; any other
        // material is accepted as the drug item.
        if (tocheck == null || tocheck == Material.LAVA_BUCKET || tocheck == Material.WATER_BUCKET || tocheck == Material.MILK_BUCKET || tocheck == Material.APPLE
                || tocheck == Material.MELON || tocheck == Material.RAW_BEEF || tocheck == Material.RAW_CHICKEN || tocheck == Material.RAW_FISH
                || tocheck == Material.COOKED_BEEF || tocheck == Material.COOKED_CHICKEN || tocheck == Material.COOKED_FISH
                || tocheck == Material.COOKIE || tocheck == Material.CAKE) {
            // setEnabled(false) turns the plugin off, but the DrugType2 check below still runs, so
            // both bad keys can be logged in one startup.
            setEnabled(false);
            log.info("Illegal item in config detected for drugtype! DrugMod shutting down. Illegal item:" + tocheck);
        }
        // Same exclusion list applied to DrugType2; the two checks are independent, so either key
        // alone can disable the plugin.
        if (tocheck2 == null || tocheck2 == Material.LAVA_BUCKET || tocheck2 == Material.WATER_BUCKET || tocheck2 == Material.MILK_BUCKET || tocheck2 == Material.APPLE
                || tocheck2 == Material.MELON || tocheck2 == Material.RAW_BEEF || tocheck2 == Material.RAW_CHICKEN || tocheck2 == Material.RAW_FISH
                || tocheck2 == Material.COOKED_BEEF || tocheck2 == Material.COOKED_CHICKEN || tocheck2 == Material.COOKED_FISH
                || tocheck2 == Material.COOKIE || tocheck2 == Material.CAKE) {
            setEnabled(false);
            log.info("Illegal item in config detected for drugtype2! DrugMod shutting down. Illegal item:" + tocheck2);
        }
    }

    @Override
    public void onDisable() {
        log.info("DrugMod is disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String arg[]) {
        // The raw config strings are shown as typed, not resolved to a Material.
        String dt = getConfig().getString("DrugType");
        String dt2 = getConfig().getString("DrugType2");
        if (cmd.getName().equalsIgnoreCase("dm")) {
            // The prompt lines go out on each /dm call, even when a valid argument follows; /dm
            // drugtype prints both prompt lines and then the DrugType lines, since the match
            // ignores case.
            sender.sendMessage(ChatColor.GOLD + "Please enter one of these arguements");
            sender.sendMessage(ChatColor.GOLD + "DrugType, or DrugType2");
            // Only a single argument is matched; /dm DrugType extra falls through and shows just
            // the prompt.
            if (arg.length == 1 && arg[0].equalsIgnoreCase("DrugType")) {
                sender.sendMessage(ChatColor.RED + "DrugType (1) is: " + dt);
                sender.sendMessage(ChatColor.RED + "It's effects are speed, blindness, slowness, poison, weakness or increase damage!");
            } else if (arg.length == 1 && arg[0].equalsIgnoreCase("DrugType2")) {
                sender.sendMessage(ChatColor.RED + "DrugType (2) is: " + dt2);
                sender.sendMessage(ChatColor.RED + "It's effects are fast digging, hunger, confusion, harm, weakness, slowness or water breathing!");
            }
        }
        return true;
    }

    @EventHandler
    public void onSugar(PlayerInteractEvent event) {
        // The config is reread on each event rather than cached at enable.
        Material drug = Material.getMaterial(getConfig().getString("DrugType"));
        Material drug2 = Material.getMaterial(getConfig().getString("DrugType2"));
        // Durations go straight into PotionEffect, which counts in server ticks (20 per second),
        // so a value of 600 gives thirty seconds.
        int speed = getConfig().getInt("Speed-Duration");
        int blindness = getConfig().getInt("Blindness-Duration");
        int slow = getConfig().getInt("Slow-Duration");
        int poison = getConfig().getInt("Poison-Duration");
        int weakness = getConfig().getInt("Weakness-Duration");
        int increasedam = getConfig().getInt("IncreaseDamage-Duration");
        int fastdig = getConfig().getInt("FastDigging-Duration");
        int hunger = getConfig().getInt("Hunger-Duration");
        int confusion = getConfig().getInt("Confusion-Duration");
        int harm = getConfig().getInt("Harm-Duration");
        int waterb = getConfig().getInt("WaterBreathing-Duration");

        Player player = event.getPlayer();
        PlayerInventory playerinvent = player.getInventory();
        // Each removal stack has amount 1, so removeItem takes one unit of that material from
        // anywhere in the inventory, not necessarily from the held stack.
        ItemStack drugremove = new ItemStack(drug, 1);
        ItemStack drug2remove = new ItemStack(drug2, 1);
        ItemStack bmushremove = new ItemStack(Material.BROWN_MUSHROOM, 1);
        ItemStack gsremove = new ItemStack(Material.GLOWSTONE_DUST, 1);
        ItemStack wheatremove = new ItemStack(Material.WHEAT, 1);
        ItemStack msremove = new ItemStack(Material.MELON_SEEDS, 1);
        ItemStack psremove = new ItemStack(Material.PUMPKIN_SEEDS, 1);
        // Two generators are created per event, one for each drug roll.
        Random dice = new Random();
        Random dice2 = new Random();
        int number = 0;
        int number2 = 0;
        // getItem is null for an empty hand; the comparison uses == because Material is an enum.
        if (event.getItem() != null && event.getItem().getType() == (drug)) {
            if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
                // The item is removed before the roll, so every right-click with the drug consumes
                // one unit whatever the outcome.
                playerinvent.removeItem(drugremove);
                // nextInt(6) yields 0 to 5 with equal odds, so each case has a one-in-six chance
                // and the default is never reached; a roll of 1, for example, gives blindness that
                // wheat can clear.
                number = dice.nextInt(6);
                switch (number) {
                    case 0:
                        // Amplifier 1 is level II in game terms; every drug effect here uses it.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speed, 1));
                        player.sendMessage(ChatColor.GREEN + "The drugs increased your speed!");
                        break;
                    case 1:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, blindness, 1));
                        player.sendMessage(ChatColor.RED + "The drugs made you blind! You can cure it by eatting some wheat!");
                        break;
                    case 2:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, slow, 1));
                        player.sendMessage(ChatColor.RED + "The drugs made you slow! You can cure it by eatting some glowstone dust");
                        break;
                    case 3:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, poison, 1));
                        player.sendMessage(ChatColor.RED + "The drugs have poisoned you! You can cure it by drinking milk!");
                        break;
                    case 4:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, weakness, 1));
                        player.sendMessage(ChatColor.RED + "The drugs have made you weak! You can cure it by eatting a brown mushroom");
                        break;
                    case 5:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, increasedam, 1));
                        player.sendMessage(ChatColor.GREEN + "The drugs have increased your damage!");
                        break;
                    default:
                        break;
                }
            }
        }
        // This is a separate if, not an else-if: if DrugType and DrugType2 name the same material,
        // one click runs both blocks, rolling twice and removing two units.
        if (event.getItem() != null && event.getItem().getType() == (drug2)) {
            if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
                playerinvent.removeItem(drug2remove);
                // Same one-in-six split as the first drug; case 4 applies two effects, and pumpkin
                // seeds clear them only while both are present.
                number2 = dice2.nextInt(6);
                switch (number2) {
                    case 0:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, fastdig, 1));
                        player.sendMessage(ChatColor.GREEN + "The drugs increased your digging speed!");
                        break;
                    case 1:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, hunger, 1));
                        player.sendMessage(ChatColor.RED + "The drugs made you hungry! You can cure it by eatting some wheat!");
                        break;
                    case 2:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, confusion, 1));
                        player.sendMessage(ChatColor.RED + "The drugs have made you nauseous! You can cure it by eatting some glowstone dust.");
                        break;
                    case 3:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.HARM, harm, 1));
                        player.sendMessage(ChatColor.RED + "The drugs are starting to harm you! You can eat some melon seeds to cure.");
                        break;
                    case 4:
                        // Reuses the first drug's weakness and slowness durations; this drug has
                        // no keys of its own for them.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, weakness, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, slow, 1));
                        player.sendMessage(ChatColor.RED + "The drugs have made you weak and slow! You can cure it by eatting pumpkin seeds to cure.");
                        break;
                    case 5:
                        player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, waterb, 1));
                        player.sendMessage(ChatColor.GREEN + "The drugs are allowing you to breath underwater!");
                        break;
                    default:
                        break;
                }
            }
        }
        // Cures work by force-replacing the effect with a zero-length one
        if (event.getItem() != null) {
            // Each cure condition pairs the item check with either right-click action, and the
            // else-if chain tests at most one cure item per click.
            if (((event.getItem().getType() == (Material.WHEAT) && (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) || ((event.getItem().getType()) == (Material.WHEAT) && (event.getAction().equals(Action.RIGHT_CLICK_AIR))))) {
                // Blindness is checked before hunger, so a player with both spends one wheat per
                // click: the first clears blindness, the second clears hunger.
                if (player.hasPotionEffect(PotionEffectType.BLINDNESS)) {
                    // Wheat is consumed only when an effect is actually cleared; with neither
                    // effect the player gets the message below and keeps the wheat.
                    playerinvent.removeItem(wheatremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "Your blindness has been cured!");
                } else if (player.hasPotionEffect(PotionEffectType.HUNGER)) {
                    playerinvent.removeItem(wheatremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "Your hunger has been cured!");
                } else {
                    player.sendMessage(ChatColor.RED + "You don't have the hunger effect nor are you blind!");
                }
            } else if (((event.getItem().getType() == (Material.GLOWSTONE_DUST) && (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) || ((event.getItem().getType()) == (Material.GLOWSTONE_DUST) && (event.getAction().equals(Action.RIGHT_CLICK_AIR))))) {
                // Slowness takes priority over confusion, so glowstone dust clears slowness,
                // whether from the first drug or from case 4 of the second, before it clears
                // nausea.
                if (player.hasPotionEffect(PotionEffectType.SLOW)) {
                    playerinvent.removeItem(gsremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "You're no longer slow!");
                } else if (player.hasPotionEffect(PotionEffectType.CONFUSION)) {
                    playerinvent.removeItem(gsremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "You're no longer confused!");
                } else {
                    player.sendMessage(ChatColor.RED + "You're not confused nor slow!");
                }
            } else if (((event.getItem().getType() == (Material.BROWN_MUSHROOM) && (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) || ((event.getItem().getType()) == (Material.BROWN_MUSHROOM) && (event.getAction().equals(Action.RIGHT_CLICK_AIR))))) {
                // Clears weakness from either drug; after case 4 of the second drug, slowness
                // remains, and pumpkin seeds no longer match because they need both effects.
                if (player.hasPotionEffect(PotionEffectType.WEAKNESS)) {
                    playerinvent.removeItem(bmushremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "Your weakness has been cured!");
                } else {
                    player.sendMessage(ChatColor.RED + "You're not weak!");
                }
            } else if (((event.getItem().getType() == (Material.MELON_SEEDS) && (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) || ((event.getItem().getType()) == (Material.MELON_SEEDS) && (event.getAction().equals(Action.RIGHT_CLICK_AIR))))) {
                // Matches the HARM effect set by case 3 of the second drug.
                if (player.hasPotionEffect(PotionEffectType.HARM)) {
                    playerinvent.removeItem(msremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "You're no longer being harmed!");
                } else {
                    player.sendMessage(ChatColor.RED + "You're not being harmed!");
                }
            } else if (((event.getItem().getType() == (Material.PUMPKIN_SEEDS) && (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) || ((event.getItem().getType()) == (Material.PUMPKIN_SEEDS) && (event.getAction().equals(Action.RIGHT_CLICK_AIR))))) {
                // Requires both effects at once; a player with only one of them gets the refusal
                // and keeps the seeds, and brown mushroom or glowstone dust handles the single
                // effect.
                if (player.hasPotionEffect(PotionEffectType.WEAKNESS) && player.hasPotionEffect(PotionEffectType.SLOW)) {
                    playerinvent.removeItem(psremove);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 0, 0), true);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 0, 0), true);
                    player.sendMessage(ChatColor.GOLD + "You're no longer weak or slow!");
                } else {
                    player.sendMessage("You're not weak and slow!");
                }
            }
        }
    }
}
