/*
 * Declares an empty package-private class with no members.
 */
package com.common.utils;

class Placeholder {
}
