/*
 * Marks a list entry as view type 100 so a multi-type adapter can give it its own layout.
 */
package cn.telbevo.pstch.ui.learn;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
 * 分割线
 */
public class ItemDividerEntity implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 100;
    }
}
