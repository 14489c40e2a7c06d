/*
 * Empty interface declaring no methods, usable only as a type tag.
 */
package com.prilavia.utils.crop;

public interface CropMarker {
}
