package com.mirevio.whewearn.bean

/**
 * Subclasses ArrayList to give a list of EmptyBean a named type; it adds no members.
 */
class EmptyArrayBean : ArrayList<EmptyBean>()
