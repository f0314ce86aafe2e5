/*
 * Handles an operator-only command whose one implemented action is reloading configurations, and
 * supplies matching tab completion. The command path calls the plugin's initialiseConfigs, then
 * sends one line per entry of registeredConfigurations, naming each by a shortened class name, and
 * ends with a summary line. Completion offers "reload" for the first argument and "configurations"
 * for the second. Non-operators get a false result from the command and an empty list from
 * completion.
 */
package dev.dornevan.persist.command;

import dev.dornevan.persist.PersistencePlugin;
import dev.dornevan.persist.configuration.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class Sh99Command implements CommandExecutor, TabCompleter {

    private PersistencePlugin persistence;

    public Sh99Command(PersistencePlugin persistence) {
        this.persistence = persistence;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage message instead of acting.
        if (!sender.isOp()) {
            return false;
        }
        if(args.length <= 0){
            return false;
        }

        // Only the exact input "reload configurations" does any work; any other input of one, two
        // or more arguments falls through and still returns true, so no usage message is shown.
        if(args.length == 2){
            switch(args[0]){
                case "reload":
                    switch (args[1]){
                        case "configurations":
                            // Configurations are reinitialised first, and the loop then reports
                            // whatever is registered afterwards.
                            persistence.initialiseConfigs();
                            for(Configuration config : persistence.registeredConfigurations().values()){
                                // The class name is shortened by removing "sh99." and
                                // "configuration." substrings, so a name like
                                // "x.sh99.configuration.Foo" is printed as "x.Foo".
                                sender.sendMessage(
                                        "§7Configuration "+
                                        "§6§l"+
                                        config.getClass().getName()
                                                .replace("class ","")
                                                .replace("sh99.","")
                                                .replace("configuration.","")+"§r§7 reloaded.");
                            }
                            sender.sendMessage("§7" +
                                    "Finished reloading configurations for all " +
                                    "§6§lSh99 §r§7 plugins. Enjoy your work!");
                            return true;
                    }
                    return true;
            }
            return true;
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        if (!sender.isOp()) {
            return list;
        }

        // With zero or one argument typed, "reload" is suggested whatever the partial text is.
        if (args.length <= 1) {
            list.add("reload");
            return list;
        }

        // "configurations" is suggested only after "reload"; any third or later argument gets an
        // empty list.
        if (args.length <= 2) {
            switch (args[0]) {
                case "reload": {
                    list.add("configurations");
                    return list;
                }
            }
        }

        return list;
    }
}
