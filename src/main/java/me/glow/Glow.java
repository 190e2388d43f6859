/*
 * Handles the /glow command for players. With no arguments it prints a help list; otherwise the
 * first argument picks one branch: toggling the sender's own glowing, toggling another online
 * player's glowing, joining a coloured scoreboard team, opening a 54-slot chest GUI, or reloading
 * the config files. Each branch except test first checks its own simpleglow.* permission. Texts,
 * sounds and item names are read from the plugin's main, messages and items configs at the moment
 * the command runs, so edited files take effect after a reload. Replies go through msg, which
 * prepends the configured prefix and text colour; colorize translates '&' codes in any other text.
 */
package me.glow;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;

public class Glow implements CommandExecutor {
	
	/**
	 * Plugin instance through which every config lookup goes, set in the constructor from the
	 * static Main.getPlugin lookup.
	 */
	private Main plugin;
	/**
	 * Title given to the GUI inventory built for each command, dark aqua and bold.
	 */
	public static final String INV_NAME = (ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "Glow GUI");
	
    public Glow(Main pl) {
    	
    	// Field initializers run before this body, so this assigns the same main scoreboard the
    	// declaration below already holds.
    	this.scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();
    	this.plugin = Main.getPlugin(Main.class);
    }
    
    /**
     * Scoreboard on which the colour branches look up their teams by name, for example
     * SimpleGlowRed.
     */
    public Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();
    /**
     * Drawn twice before the help title and once after the prefix in every msg line.
     */
    char leftarrow = '\u25B6';
    /**
     * Drawn twice after the help title.
     */
    char rightarrow = '\u25C0';
    
	/**
	 * Returning false also makes Bukkit send the command's usage text from the plugin description,
	 * so denials and bad input show that text after the plugin's own reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		// These texts are read once per call, before any branch runs; in the reload branch this
		// means the confirmation sent later is the text read before the files were reread.
		String prefix = plugin.getMessagesConfig().getString("prefix");
		String sound = plugin.getConfig().getString("sound");
		String textColor = plugin.getMessagesConfig().getString("text-color");
		String permission = plugin.getMessagesConfig().getString("no-permission");
		String Colorsound = plugin.getConfig().getString("color-sound");
		String reload = plugin.getMessagesConfig().getString("reload");

		// Console and command-block senders are turned away because every branch acts on the
		// sender as a Player.
		if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You must be a player ingame to execute this command!");
                return false;
		}
       
		Player player = (Player) sender;
    	// Built on every call with no holder and six rows of nine slots, but only filled and
    	// opened by the gui branch.
    	Inventory inv = Bukkit.createInventory(null, 54, INV_NAME);
    
        // The help list has its own permission; its header wraps the configured prefix in two
        // arrows on each side, and each line is '&'-translated after the text colour is prepended.
        if (args.length == 0) {
        	
            if (!player.hasPermission("simpleglow.help")) {
				
				msg(player, permission);
				return false;
        	}
        	player.sendMessage("");
        	player.sendMessage(colorize(ChatColor.GRAY + "    " + leftarrow + leftarrow + " " + prefix + " Help Commands" + ChatColor.GRAY + " " + rightarrow + rightarrow + "    "));
        	player.sendMessage("");
        	player.sendMessage(colorize(textColor + "/glow - the base command for SimpleGlow"));
            player.sendMessage(colorize(textColor + "/glow toggle - enables/disables glowing"));
            player.sendMessage(colorize(textColor + "/glow player (name) - enables/disables glowing for others"));
            player.sendMessage(colorize(textColor + "/glow gui - loads the glow gui"));
            player.sendMessage(colorize(textColor + "/glow reload - reloads the config"));
        	player.sendMessage("");
            player.sendMessage(colorize(textColor + " SimpleGlow v1.3 created by SampleDev"));
            return true;
        }   
        
        if (args.length > 0 && args[0].equalsIgnoreCase("test")) {

        	player.hasPermission("simpleglow.test");
        	
        } else if (args.length > 0 && args[0].equalsIgnoreCase("toggle")) {
        	
        	if (!player.hasPermission("simpleglow.toggle")) {
				
				msg(player, permission);
				return false;
        	}	
        		// The current glowing flag decides the direction, so repeated /glow toggle
        		// alternates between off and on.
        		if (player.isGlowing()) {
        	
        	        				player.setGlowing(false);
        	
        	        				// The sound plays only when toggle-sound is true, and its name
        	        				// comes from the sound key.
        	        				if (plugin.getConfig().getBoolean("toggle-sound")) {
        			
        				                // Sound.valueOf throws IllegalArgumentException unless the
        				                // configured text is an exact Sound constant name, such as
        				                // BLOCK_LEVER_CLICK used by the reload branch; volume 10.0
        				                // and pitch 1.0 are fixed.
        				                player.playSound(player.getLocation(), Sound.valueOf(sound), 10.0F, 1.0F);
        			
        	        				}
   
        	        				msg(player, plugin.getMessagesConfig().getString("disable-glow-message"));
        	        				return true;

        				} else {
        	        				
        					player.setGlowing(true);
        			
        					 if (plugin.getConfig().getBoolean("toggle-sound")) {
        			
                                player.playSound(player.getLocation(), Sound.valueOf(sound), 10.0F, 1.0F);
        			
        					 }
        					 
        	        			msg(player, plugin.getMessagesConfig().getString("enable-glow-message"));
        	        			return true;
        				}
        	
        } else if (args.length > 0 && args[0].equalsIgnoreCase("player")) {

        				// Toggling someone else needs a separate permission from
        				// simpleglow.toggle, plus a second argument naming the target.
        				if (!player.hasPermission("simpleglow.toggle.others")) {
        					
        					msg(player, permission);
        					return false;
        				}
        				
        				if (args.length < 2) {
        					
        					msg(player, "Invalid usage of the command. Use /glow for a help menu.");
        					return false;
        				}
        				
        				// Bukkit.getPlayer looks only at online players and returns null when none
        				// matches, which leads to the not-online reply.
        				final Player target = Bukkit.getPlayer(args[1]);
        				
        				if (target == null) {
        					
        					player.sendMessage(colorize(prefix + ChatColor.GRAY + leftarrow + textColor + args[1] + " is not online"));
        				} else {
        				
        					if(target.isOnline()) {
        						
        						// Only the target's flag changes, not the sender's. The target
        						// hears the sound and gets the plain enable or disable message.
        						// The sender gets the matching -others message followed by the
        						// name exactly as typed in args[1].
        						if (target.isGlowing()) {
        						
        							if (plugin.getConfig().getBoolean("toggle-sound")) {
        							
        								target.playSound(target.getLocation(), Sound.valueOf(sound), 10.0F, 1.0F);
        							}
        							target.setGlowing(false);
        							msg(target, plugin.getMessagesConfig().getString("disable-glow-message"));
        							msg(player, plugin.getMessagesConfig().getString("disable-glow-others") + " " + args[1]);
        						
        						} else {
        							
        							if (plugin.getConfig().getBoolean("toggle-sound")) {
    									
    									target.playSound(target.getLocation(), Sound.valueOf(sound), 10.0F, 1.0F);
    								}
    								target.setGlowing(true);
    								msg(target, plugin.getMessagesConfig().getString("enable-glow-message"));
    								msg(player, plugin.getMessagesConfig().getString("enable-glow-others") + " " + args[1]);
        						}
        						// The same return covers both directions of the toggle.
        						return true;
        					}
        				}	
        	
        		} else if (args.length > 0 && args[0].equalsIgnoreCase("red")) {
        	
        			// Every colour branch has this shape: its own permission, then adding the
        			// sender to the matching team and forcing glowing on. A scoreboard entry
        			// belongs to at most one team, so joining this team takes the player off
        			// whichever colour team they were on. The colour-sound plays every time,
        			// without the toggle-sound check used by toggle.
        			if (player.hasPermission("simpleglow.red")) {
        	 
        				// getTeam returns null for a name that is not registered, so this team
        				// must already exist on the main scoreboard when the command runs.
        				scoreboard.getTeam("SimpleGlowRed").addPlayer(player);
        				player.setGlowing(true); 		
        				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
        				return true;

        			} else {
        	
        	        	// Refusals here send the no-permission text without the prefix that msg
        	        	// adds, then fall through to the final return false.
        	        	player.sendMessage(colorize(permission));	

        			}				
        					
        	} else if (args.length > 0 && args[0].equalsIgnoreCase("orange")) {
    	
    			if (player.hasPermission("simpleglow.orange")) {
    	 
    				scoreboard.getTeam("SimpleGlowOrange").addPlayer(player);
    				player.setGlowing(true); 		
    				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
    				return true;

    			} else {
    	
    	        	player.sendMessage(colorize(permission));	

    			}	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("yellow")) {
    		
    			if (player.hasPermission("simpleglow.yellow")) {
    	 
    				scoreboard.getTeam("SimpleGlowYellow").addPlayer(player);
    				player.setGlowing(true); 		
    				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
    				return true;

    			} else {
    	
    	        	player.sendMessage(colorize(permission));	

    			}	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("green")) {
		
    			if (player.hasPermission("simpleglow.green")) {
    	 
    				scoreboard.getTeam("SimpleGlowGreen").addPlayer(player);
    				player.setGlowing(true); 		
    				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
    				return true;

    			} else {
    	
    	        	player.sendMessage(colorize(permission));	

    			}	
		
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("darkgreen")) {
			
			if (player.hasPermission("simpleglow.darkgreen")) {
	 
				// The team name shortens the colour, so the argument darkgreen joins
				// SimpleGlowDGreen; darkaqua, lightgray and darkgray follow the same pattern.
				scoreboard.getTeam("SimpleGlowDGreen").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("aqua")) {
			
			if (player.hasPermission("simpleglow.aqua")) {
	 
				scoreboard.getTeam("SimpleGlowAqua").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("darkaqua")) {
			
			if (player.hasPermission("simpleglow.darkaqua")) {
	 
				scoreboard.getTeam("SimpleGlowDAqua").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("blue")) {
			
			if (player.hasPermission("simpleglow.blue")) {
	 
				scoreboard.getTeam("SimpleGlowBlue").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("pink")) {
			
			if (player.hasPermission("simpleglow.pink")) {
	 
				scoreboard.getTeam("SimpleGlowPink").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("purple")) {
			
			if (player.hasPermission("simpleglow.purple")) {
	 
				scoreboard.getTeam("SimpleGlowPurple").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("lightgray")) {
			
			if (player.hasPermission("simpleglow.lightgray")) {
	 
				scoreboard.getTeam("SimpleGlowLGray").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("darkgray")) {
			
			if (player.hasPermission("simpleglow.darkgray")) {
	 
				scoreboard.getTeam("SimpleGlowDGray").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("black")) {
			
			if (player.hasPermission("simpleglow.black")) {
	 
				scoreboard.getTeam("SimpleGlowBlack").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("white")) {
			
			if (player.hasPermission("simpleglow.white")) {
	 
				scoreboard.getTeam("SimpleGlowWhite").addPlayer(player);
				player.setGlowing(true); 		
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);			        			             			
				return true;
	
			} else {
	
	        	player.sendMessage(colorize(permission));	

			}	
    	
    	} else if (args.length > 0 && args[0].equalsIgnoreCase("gui")) {
        	
            // Opening the GUI needs its own permission, separate from the permissions for the
            // colours shown inside it.
            if (!player.hasPermission("simpleglow.gui")) {
				
				msg(player, permission);
				return false;
        	} 
            
            // Display names are '&'-translated later through colorize, when each item's meta is
            // set.
            String disablename = plugin.getItemsConfig().getString("disable-name");
            String enablename = plugin.getItemsConfig().getString("enable-name");
            String redName = plugin.getItemsConfig().getString("red");
            String orangeName = plugin.getItemsConfig().getString("orange");
            String yellowName = plugin.getItemsConfig().getString("yellow");
            String greenName = plugin.getItemsConfig().getString("green");
            String darkgreenName = plugin.getItemsConfig().getString("darkgreen");
            String aquaName = plugin.getItemsConfig().getString("aqua");
            String blueName = plugin.getItemsConfig().getString("blue");
            String pinkName = plugin.getItemsConfig().getString("pink");
            String purpleName = plugin.getItemsConfig().getString("purple");
            String whiteName = plugin.getItemsConfig().getString("white");
            String grayName = plugin.getItemsConfig().getString("gray");
            String blackName = plugin.getItemsConfig().getString("black");
            // The hasPermission and noPermission lore lists are shared by all twelve colour items;
            // each item gets one or the other depending on whether the viewer holds that colour's
            // permission.
            List<String> hasPermission = plugin.getItemsConfig().getStringList("hasPermission");
            // getStringList gives a list whose entries are translated in place, one at a time, so
            // each list is ready to pass to setLore.
            hasPermission.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));
            List<String> noPermission = plugin.getItemsConfig().getStringList("noPermission");
            noPermission.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));
            List<String> enabledLore = plugin.getItemsConfig().getStringList("enable-lore");
            enabledLore.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));
            List<String> disableLore = plugin.getItemsConfig().getStringList("disable-lore");
            disableLore.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));   
            
            /**
             Setting Items to Inventory
             **/
            
            if (player.isGlowing()) {
            
            	// Slot 13 is the centre of the second row (13 = 1 × 9 + 4, counting from zero). It
            	// holds red terracotta with the disable texts while the player glows.
            	ItemStack disable = new ItemStack(Material.RED_TERRACOTTA, 1);
            	ItemMeta disableMeta = disable.getItemMeta();
            	disableMeta.setDisplayName(colorize(disablename));
            	disableMeta.setLore(disableLore);
            	disable.setItemMeta(disableMeta);
            	inv.setItem(13, disable);
            	
            } else {
            	
            	// When the player is not glowing, the same slot holds lime terracotta with the
            	// enable texts instead.
            	ItemStack enable = new ItemStack(Material.LIME_TERRACOTTA, 1);
            	ItemMeta enableMeta = enable.getItemMeta();
            	enableMeta.setDisplayName(colorize(enablename));
            	enableMeta.setLore(enabledLore);
            	enable.setItemMeta(enableMeta);
            	inv.setItem(13, enable);
            	
            }       
            // Colour slots are 27 to 35 (fourth row) and 39 to 41 (fifth row), within the 54-slot
            // inventory. The items carry the Material names of the 1.17 API that this is built
            // against.
            ItemStack red = new ItemStack(Material.RED_DYE, 1);
        	ItemMeta redMeta = red.getItemMeta();
        	redMeta.setDisplayName(colorize(redName));
        	// The item is shown whether or not the viewer may use the colour; only its lore
        	// changes.
        	if (player.hasPermission("simpleglow.red")) {
        		
        		redMeta.setLore(hasPermission);
        	} else {
        		
        		redMeta.setLore(noPermission);
        	}
        	red.setItemMeta(redMeta);
        	// Slot 27 is the first column of the fourth row; the following colours take the next
        	// slots one by one, up to 35.
        	inv.setItem(27, red);
        	ItemStack orange = new ItemStack(Material.ORANGE_DYE, 1);
        	ItemMeta orangeMeta = orange.getItemMeta();
        	orangeMeta.setDisplayName(colorize(orangeName));
        	if (player.hasPermission("simpleglow.orange")) {
        		
        		orangeMeta.setLore(hasPermission);
        	} else {
        		
        		orangeMeta.setLore(noPermission);
        	}
        	orange.setItemMeta(orangeMeta);
        	inv.setItem(28, orange);
        	ItemStack yellow = new ItemStack(Material.YELLOW_DYE, 1);
        	ItemMeta yellowMeta = yellow.getItemMeta();
        	yellowMeta.setDisplayName(colorize(yellowName));
        	if (player.hasPermission("simpleglow.yellow")) {
        		
        		yellowMeta.setLore(hasPermission);
        	} else {
        		
        		yellowMeta.setLore(noPermission);
        	}
        	yellow.setItemMeta(yellowMeta);
        	inv.setItem(29, yellow);
        	ItemStack green = new ItemStack(Material.LIME_DYE, 1);
        	ItemMeta greenMeta = green.getItemMeta();
        	greenMeta.setDisplayName(colorize(greenName));
        	if (player.hasPermission("simpleglow.green")) {
        		
        		greenMeta.setLore(hasPermission);
        	} else {
        		
        		greenMeta.setLore(noPermission);
        	}
        	green.setItemMeta(greenMeta);
        	inv.setItem(30, green);
        	ItemStack darkgreen = new ItemStack(Material.GREEN_DYE, 1);
        	ItemMeta darkgreenMeta = darkgreen.getItemMeta();
        	darkgreenMeta.setDisplayName(colorize(darkgreenName));
        	if (player.hasPermission("simpleglow.darkgreen")) {
        		
        		darkgreenMeta.setLore(hasPermission);
        	} else {
        		
        		darkgreenMeta.setLore(noPermission);
        	}
        	darkgreen.setItemMeta(darkgreenMeta);
        	inv.setItem(31, darkgreen);
        	ItemStack aqua = new ItemStack(Material.LIGHT_BLUE_DYE, 1);
        	ItemMeta aquaMeta = aqua.getItemMeta();
        	aquaMeta.setDisplayName(colorize(aquaName));
        	if (player.hasPermission("simpleglow.aqua")) {
        		
        		aquaMeta.setLore(hasPermission);
        	} else {
        		
        		aquaMeta.setLore(noPermission);
        	}
        	aqua.setItemMeta(aquaMeta);
        	inv.setItem(32, aqua);
        	ItemStack blue = new ItemStack(Material.LAPIS_LAZULI, 1);
        	ItemMeta blueMeta = blue.getItemMeta();
        	blueMeta.setDisplayName(colorize(blueName));
        	if (player.hasPermission("simpleglow.blue")) {
        		
        		blueMeta.setLore(hasPermission);
        	} else {
        		
        		blueMeta.setLore(noPermission);
        	}
        	blue.setItemMeta(blueMeta);
        	inv.setItem(33, blue);
        	ItemStack pink = new ItemStack(Material.PINK_DYE, 1);
        	ItemMeta pinkMeta = pink.getItemMeta();
        	pinkMeta.setDisplayName(colorize(pinkName));
        	if (player.hasPermission("simpleglow.pink")) {
        		
        		pinkMeta.setLore(hasPermission);
        	} else {
        		
        		pinkMeta.setLore(noPermission);
        	}
        	pink.setItemMeta(pinkMeta);
        	inv.setItem(34, pink);
        	ItemStack purple = new ItemStack(Material.PURPLE_DYE, 1);
        	ItemMeta purpleMeta = purple.getItemMeta();
        	purpleMeta.setDisplayName(colorize(purpleName));
        	if (player.hasPermission("simpleglow.purple")) {
        		
        		purpleMeta.setLore(hasPermission);
        	} else {
        		
        		purpleMeta.setLore(noPermission);
        	}
        	purple.setItemMeta(purpleMeta);
        	inv.setItem(35, purple);
        		// The last three colour items fill slots 39 to 41, centred in their row under slot
        		// 31, the middle of the row above.
        		ItemStack white = new ItemStack(Material.BONE_MEAL, 1);
        		ItemMeta whiteMeta = white.getItemMeta();
        		whiteMeta.setDisplayName(colorize(whiteName));
        		if (player.hasPermission("simpleglow.white")) {
    		
        			whiteMeta.setLore(hasPermission);
        		} else {
    	
        			whiteMeta.setLore(noPermission);
        		}
        		white.setItemMeta(whiteMeta);
        		inv.setItem(39, white);
        		ItemStack gray = new ItemStack(Material.GRAY_DYE, 1);
        		ItemMeta grayMeta = gray.getItemMeta();
        		grayMeta.setDisplayName(colorize(grayName));
        		if (player.hasPermission("simpleglow.gray")) {
    		
        			grayMeta.setLore(hasPermission);
        		} else {
    	
        			grayMeta.setLore(noPermission);
        		}
        		gray.setItemMeta(grayMeta);
        		inv.setItem(40, gray);
        		ItemStack black = new ItemStack(Material.INK_SAC, 1);
        		ItemMeta blackMeta = black.getItemMeta();
        		blackMeta.setDisplayName(colorize(blackName));
        		if (player.hasPermission("simpleglow.black")) {
    		
        			blackMeta.setLore(hasPermission);
        		} else {
    	
        			blackMeta.setLore(noPermission);
        		}
        		black.setItemMeta(blackMeta);
        		inv.setItem(41, black);
            
                // The freshly built inventory replaces whatever view the player had open.
                player.openInventory(inv);
                return true;
      
        } else if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
    		
    		// Reloading needs simpleglow.reload; the denial line is assembled here directly rather
    		// than through msg.
    		if (!player.hasPermission("simpleglow.reload")) {
    			
    			player.sendMessage(prefix + " " + ChatColor.GRAY + leftarrow + " " + textColor + permission);
    			return false;
    		}
    		
    		
    		// saveDefaultConfig writes the bundled config.yml only when the file is absent, so
    		// reloadConfig always has a file to read. The messages and items files are then reread
    		// through the plugin's helper.
    		plugin.saveDefaultConfig();
    		plugin.reloadConfig();
    		plugin.reloadCustomYml(plugin.messagesConf, plugin.messagesYml);
    		plugin.reloadCustomYml(plugin.itemsConf, plugin.itemsYml);
    		
    		// The confirmation waits 30 ticks, which is 1.5 seconds at the normal 20 ticks per
    		// second. msg reads the prefix and colour fresh at that point, but the message body is
    		// the reload text captured at the start of the call.
    		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
    			
    			public void run() {
    				
    				msg(player, reload);
    				
    			// reload-sound is read when the task runs, after the reload, so a changed value
    			// applies at once.
    			if (plugin.getConfig().getBoolean("reload-sound")) {
    					
    					player.playSound(player.getLocation(), Sound.BLOCK_LEVER_CLICK, 10.0F, 1.0F);
    					}
    				}
            	}, 30L);
    		
    		
    		return true;
    	
    	} else {
    	
    	// Any first argument not matched above gets this reply.
    	msg(player, "Invalid usage of the command. Use /glow for a help menu.");
		return false;
	}
    
    		// Only "test", "player" without an online target and a refused colour reach this line.
    		return false;
	}

	
		/**
		 * Builds one chat line from the prefix, a space, the gray arrow, a space, the text colour,
		 * a space and the message, then translates '&' codes across the whole line, including any
		 * in the message. Prefix and text colour are read again on every call. With prefix
		 * &b[Glow], text colour &7 and message Glow enabled, the player sees [Glow], the arrow,
		 * then Glow enabled in gray, with two spaces before it because the invisible colour code
		 * sits between two spaces.
		 */
		public void msg(Player player, String message) {
		
		String prefix = plugin.getMessagesConfig().getString("prefix");
		String textColor = plugin.getMessagesConfig().getString("text-color");
			
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + ChatColor.GRAY + leftarrow + " " + textColor + " " + message)); 
	}
		
		/**
		 * Turns '&' followed by a valid colour or format code into the section-sign form the
		 * client renders; any other '&' is left as it is.
		 */
		public String colorize(String message) {
			return ChatColor.translateAlternateColorCodes('&', message);
		}
}
