/*
 * Declares an empty package-private class with no fields or methods.
 */
package prinonia.nc.chat.adapter;

class Placeholder {
}
