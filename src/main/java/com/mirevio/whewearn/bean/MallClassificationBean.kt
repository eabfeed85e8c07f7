/*
 * Gives a named list type for MallClassificationBeanItem entries.
 */
package com.mirevio.whewearn.bean

/**
 * Declares no members of its own, so it behaves as its ArrayList base.
 */
class MallClassificationBean : ArrayList<MallClassificationBeanItem>()
