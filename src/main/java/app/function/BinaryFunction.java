/*
 * Generic contract for a function that maps two typed arguments to one result.
 */
package app.function;

public interface BinaryFunction<P1, P2, R> {

    R apply(P1 p1, P2 p2);
}
