package com.mirevio.whewearn.bean

/**
 * Subclasses ArrayList to give a list of TaskRecommendBeanItem a named type; it adds no members.
 */
class TaskRecommendBean : ArrayList<TaskRecommendBeanItem>()
