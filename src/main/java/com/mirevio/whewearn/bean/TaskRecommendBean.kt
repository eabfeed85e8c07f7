package com.mirevio.whewearn.bean

/**
 * Each override only calls ArrayList's own version, so contains, indexOf and remove behave as a
 * plain list using the items' equals.
 */
class TaskRecommendBean : ArrayList<TaskRecommendBeanItem>() {
    override fun contains(element: TaskRecommendBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TaskRecommendBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TaskRecommendBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TaskRecommendBeanItem): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size

}
