/*
 * Edit states held by CropWindow.mode and changed through setMode.
 */
package com.prilavia.utils.crop;

enum EditMode {
    None,
    Move,
    Grow
}
