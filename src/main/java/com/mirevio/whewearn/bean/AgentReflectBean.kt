/*
 * Bundles four read-only values into one immutable-reference data holder.
 */
package com.mirevio.whewearn.bean

/**
 * Generated equals, hashCode and copy cover all four constructor properties.
 */
data class AgentReflectBean(val agent: Agent,
                        val pages: Pages,
                        val tx: Tx,
                        val withdrawal: List<Withdrawal>
)
