/*
 * Declares an empty final class with no fields or methods.
 */
package com.torritec.flatty.iconpack;

public final class IconPackInfo {
}
