/*
 * Subclasses ArrayList of TeamAgentListBeanItem as a named type, adding no members.
 */
package com.mirevio.whewearn.bean

class TeamAgentListBean : ArrayList<TeamAgentListBeanItem>()
