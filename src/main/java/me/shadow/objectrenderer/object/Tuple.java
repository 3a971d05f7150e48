/*
 * An immutable pair of two values, read through its public final fields.
 */
package me.shadow.objectrenderer.object;

public class Tuple<L, R> {

    public final L left;
    public final R right;

    public Tuple(L left, R right) {
        this.left = left;
        this.right = right;
    }

}
