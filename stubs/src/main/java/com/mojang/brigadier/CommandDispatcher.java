// Stand-in for Brigadier's dispatcher: registered literal trees, and the input walked down them
// (literal children before arguments) to the command of the node it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // A second root with the same name is added apart and never reached, because the first
        // always matches that word; Brigadier instead merges it into the existing node.
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        while (reader.canRead()) {
            node = next(options, reader, context);
            options = node.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(context);
    }

    private ArgumentBuilder<S, ?> next(List<ArgumentBuilder<S, ?>> options, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
        List<ArgumentBuilder<S, ?>> ordered = new ArrayList<>(options);
        ordered.sort(Comparator.comparing(option -> !(option instanceof LiteralArgumentBuilder)));
        for (ArgumentBuilder<S, ?> option : ordered) {
            try {
                option.parse(reader, context);
                return option;
            } catch (CommandSyntaxException e) {
                if (!(option instanceof LiteralArgumentBuilder)) failure = e;
                reader.setCursor(start);
            }
        }
        throw failure;
    }
}
