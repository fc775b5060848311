// Stand-in for Brigadier: runs the literal path that a typed line names, if its source may use it.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.literal, command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        // Only literal words are matched here, whereas Brigadier also parses argument nodes.
        for (String word : input.trim().split(" +")) {
            node = nodes.get(word);
            if (node == null || !node.requirement.test(source)) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            nodes = node.children;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source));
    }
}
