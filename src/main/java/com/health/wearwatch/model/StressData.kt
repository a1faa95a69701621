/*
 * Holds StressDataItem entries as a plain ArrayList; each override only calls super, so behaviour
 * matches ArrayList.
 */
package com.health.wearwatch.model

class StressData : ArrayList<StressDataItem>(){
    /**
     * Matching uses StressDataItem's data class equals, so items with equal fields count as the
     * same.
     */
    override fun contains(element: StressDataItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: StressDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: StressDataItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: StressDataItem): Boolean {
        return super.remove(element)
    }

    /**
     * Shifts later items left and throws IndexOutOfBoundsException for an index outside the list.
     */
    override fun removeAt(index: Int): StressDataItem {
        return super.removeAt(index)
    }

}
