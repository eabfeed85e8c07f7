/*
 * Declares EmptyBean, a class with no fields, methods or constructor parameters.
 */
package com.mirevio.whewearn.bean

class EmptyBean {
}
