/*
 * Declares an empty final class with no fields or methods.
 */
package uk.co.sollatia.trouserbomb;

public final class Helpers {}
