package com.prilavia.view;

/**
 * 标识接口
 * 
 */
public interface ViewMarker {
}
