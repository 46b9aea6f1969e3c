/*
 * Builds a hash by folding each value as 31 × hash + value, starting from 1. A null object adds 0,
 * and booleans add 1 or 0. For example, append(null) then appendBoolean(true) gives 31, then 962.
 */
package app.session;

public class HashCodeBuilder {
    static int PRIME = 31;
    private int hash = 1;

    public HashCodeBuilder append(Object obj) {
        this.hash = (PRIME * this.hash) + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    public int build() {
        return this.hash;
    }

    public final HashCodeBuilder appendBoolean(boolean value) {
        this.hash = (PRIME * this.hash) + (value ? 1 : 0);
        return this;
    }
}
