/*
 * Holds an immutable named group of Entry values, created through GroupBuilder. Its tags are 1 for
 * the name and 2 for the entries.
 */
package proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import protoannotations.ProtoField;

public final class Group2 {
    /**
     * Has an empty name and an empty entry list.
     */
    private static final Group2 DEFAULT_INSTANCE = new GroupBuilder().build();

    private final String name;
    private final List<Entry> entries;

    Group2(String name, List<Entry> entries) {
        this.name = name;
        this.entries = entries;
    }

    public static GroupBuilder newBuilder() {
        return new GroupBuilder();
    }

    @ProtoField(tag = 2)
    public List<Entry> getEntries() {
        return entries;
    }

    @ProtoField(tag = 1)
    public String getName() {
        return name;
    }

    public static final class GroupBuilder {
        private String name = "";
        private List<Entry> entries = new ArrayList<>();

        GroupBuilder() {
        }

        public Group2 build() {
            return new Group2(name, Collections.unmodifiableList(entries));
        }

        /**
         * Keeps the caller's list itself. build only wraps it in a read-only view, so later
         * changes to that list show through in the built group.
         */
        public GroupBuilder setEntries(List<Entry> entries) {
            this.entries = entries;
            return this;
        }

        public GroupBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
