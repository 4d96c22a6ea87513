// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.entity): an item
// whose sub-items the adapter inserts after it when it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
