/*
 * Is itself an ArrayList of LifeBean with no added members, so callers can change its contents.
 */
package com.mirevio.whewearn.bean

class LifeServiceListBean : ArrayList<LifeBean>()
