// Stand-in for Minecraft 1.20.1: an entity's data values by accessor, and the values a client copy is given.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> defaults = new HashMap<>();

    public record DataValue<T>(EntityDataAccessor<T> key, T value) {
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        // One global counter supplies the ids here, whereas Minecraft counts them per entity
        // class.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        // Redefining a key overwrites it here, while Minecraft throws on a duplicate.
        values.put(key, value);
        defaults.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key, value); }

    // The values that differ from their defaults, or null when none does
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<DataValue<?>> m_252804_() {
        List<DataValue<?>> changed = new ArrayList<>();
        values.forEach((key, value) -> {
            if (!value.equals(defaults.get(key))) changed.add(new DataValue(key, value));
        });
        return changed.isEmpty() ? null : changed;
    }

    public void m_135356_(List<DataValue<?>> received) {
        received.forEach(v -> values.put(v.key(), v.value()));
    }
}
