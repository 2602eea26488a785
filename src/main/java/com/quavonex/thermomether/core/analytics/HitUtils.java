/*
 * Declares an empty package-private class with no members.
 */
package com.quavonex.thermomether.core.analytics;

class HitUtils {
}
