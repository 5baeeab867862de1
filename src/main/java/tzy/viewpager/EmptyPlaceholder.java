/*
 * Declares a package-private class with no fields or methods.
 */
package tzy.viewpager;

class EmptyPlaceholder {
}
