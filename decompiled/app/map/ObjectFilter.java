/*
 * Single-method predicate that decides whether an element from the given source is accepted.
 */
package app.map;

import L3.e_2;

import y4.r_2;

public interface ObjectFilter {
    boolean accept(e_2 element, r_2 source);
}
