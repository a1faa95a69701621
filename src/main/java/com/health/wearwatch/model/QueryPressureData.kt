/*
 * An ArrayList of QueryPressureDataItem under its own type name; every override only calls the
 * ArrayList version, so it behaves like a plain list.
 */
package com.health.wearwatch.model

class QueryPressureData :ArrayList<QueryPressureDataItem>(){
    override fun contains(element: QueryPressureDataItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: QueryPressureDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: QueryPressureDataItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: QueryPressureDataItem): Boolean {
        return super.remove(element)
    }

    /**
     * Removes by position and returns the item; an out-of-range index throws, as in ArrayList.
     */
    override fun removeAt(index: Int): QueryPressureDataItem {
        return super.removeAt(index)
    }


}
