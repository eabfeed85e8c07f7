package com.mirevio.whewearn.bean

/**
 * Each override only forwards to ArrayList, so this list behaves exactly like a plain
 * ArrayList<EmptyBean>.
 */
class EmptyArrayBean : ArrayList<EmptyBean>(){
    override fun contains(element: EmptyBean): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size


    override fun indexOf(element: EmptyBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: EmptyBean): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: EmptyBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): EmptyBean {
        return super.removeAt(index)
    }
}
