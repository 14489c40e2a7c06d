package com.prilavia.marry;

/**
 * 选项选择回调接口。
 *
 * <p>在对话框中用户点击某项时触发。
 *
 */
public interface OnItemSelectedListener {

    /**
     * 当某项被选中时回调。
     *
     * @param itemIndex 被选中项的索引位置
     */
    public void onSelected(int itemIndex);
}
