package com.prilavia.utils.crop;

/**
 * Names shared by the picture editor and CropImage.
 */
public final class CropConstants {
    /**
     * File name, under /prilaviaMarry/cache/prilavia_photo, of the picture PrettifyActivity
     * composes and of the picture CropImage cuts from it.
     */
    public static final String fileName = "prilavia_crop.png";
}
