package com.pelteza.bba.widget;

/**
 * One view type in a multi-type list: its layout, which items it matches, and how it binds them.
 */
public interface ItemViewDelegate<T>
{
    /**
     * item布局
     * @return 布局Id
     */
    int getItemViewLayoutId();

    /**
     * 检测当前item是否是与传入的内容匹配
     * @param item 传入的对象
     * @param position 索引下标
     * @return true - 这个item使用的是当前的视图
     */
    boolean isForViewType(T item, int position);

    /**
     * 给控件赋值
     * @param holder 控件基类对象
     * @param t 传入控件的对象
     */
    void convert(ViewHolder holder, T t, int position);
}
