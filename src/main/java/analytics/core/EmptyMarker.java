/*
 * Declares an empty package-private class with no members.
 */
package analytics.core;

class EmptyMarker
{




}
